/* Stand-in for Dynmap's JSON helper. */
package org.dynmap;

import org.json.simple.JSONObject;

public class JSONUtils {
    @SuppressWarnings("unchecked")
    public static void s(JSONObject o, String key, Object value) {
        o.put(key, value);
    }
}
