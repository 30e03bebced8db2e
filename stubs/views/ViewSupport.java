// Stand-in for the core library's view compat helpers: hands received content to the view.
package views;

import widget.CompatEditText;

public final class ViewSupport {
    /** Returns what the view left unconsumed, or null when it took everything. */
    public static ContentPayload performReceiveContent(CompatEditText view, ContentPayload payload) {
        return view.onReceiveContent(payload);
    }
}
