// Stand-in for the ads SDK's base mediation adapter (a type only here).
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
