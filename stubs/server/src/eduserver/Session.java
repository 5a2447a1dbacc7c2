// Stands in for the app's server: one client session, kept by cookie.
package eduserver;

import java.util.HashMap;
import java.util.Map;

public final class Session {

    public final String id;
    /** The logged-in user's id, or null. */
    public String userId;
    /** Anything an area keeps for this session. */
    public final Map<String, Object> values = new HashMap<>();

    Session(String id) {
        this.id = id;
    }
}
