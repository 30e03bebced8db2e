// Stand-in for the ads SDK's request configuration (a type only here).
package config;

public final class AdConfig {
}
