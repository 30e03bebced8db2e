package bridge;

import refs.ActivityRef;

/**
 * The lock activity as handed to the pager adapter and the PIN pad.
 */
public class ActivityBridge extends ActivityRef {
}
