// Stand-in for the ads SDK's mediation listener interface.
package mediation;

public interface MediationListener {
}
