/* Stand-in for Dynmap's settings of one shader. */
package org.dynmap;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigurationNode extends LinkedHashMap<String, Object> {
    public ConfigurationNode(Map<String, Object> settings) {
        super(settings);
    }
}
