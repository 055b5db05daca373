/* Stand-in for Dynmap's lighting: it copies the colour unchanged. */
package org.dynmap.hdmap;

import org.dynmap.Color;

public class HDLighting {
    public void applyLighting(HDPerspectiveState ps, HDShaderState ss, Color incolor, Color[] outcolor) {
        for (Color color : outcolor) color.setColor(incolor);
    }
}
