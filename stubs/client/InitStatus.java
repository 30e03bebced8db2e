// Stand-in for the ads SDK's initialization status: each adapter's name and state.
package client;

import java.util.LinkedHashMap;
import java.util.Map;

public final class InitStatus {
    public final Map<String, String> adapterStates = new LinkedHashMap<>();
}
