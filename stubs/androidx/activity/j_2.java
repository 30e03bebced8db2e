// Stand-in for the activity library's fully-drawn reporter: the pending report runnable n.
package androidx.activity;

public final class j_2 {
    public Runnable n;
}
