// Stand-in for the ads SDK's holder of the listeners that wait for the init status.
package ads;

import java.util.ArrayList;

public final class InitStatusCollector {
    public final ArrayList listeners;

    public InitStatusCollector(ArrayList listeners) {
        this.listeners = listeners;
    }
}
