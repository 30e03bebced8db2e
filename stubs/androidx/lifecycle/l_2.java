// Stand-in for the lifecycle library's events, the two the process owner sends here.
package androidx.lifecycle;

public enum l_2 {
    ON_PAUSE,
    ON_STOP
}
