// Stand-in for the lifecycle library's process lifecycle owner: started (m) and resumed (n)
// counters, the pause-sent (o) and stop-sent (p) flags, and its registry r.
package androidx.lifecycle;

public final class C_2 {
    public int m;
    public int n;
    public boolean o;
    public boolean p;
    public final Registry r = new Registry();

    /** The owner's lifecycle registry: keeps the last event it was handed. */
    public static final class Registry {
        public l_2 state;

        public void d(l_2 event) {
            this.state = event;
        }
    }
}
