/* Stand-in for Dynmap's shader state: what the host calls while it traces a ray. */
package org.dynmap.hdmap;

import org.dynmap.Color;

public interface HDShaderState {
    void reset(HDPerspectiveState ps);

    boolean processBlock(HDPerspectiveState ps);

    void getRayColor(Color c, int index);
}
