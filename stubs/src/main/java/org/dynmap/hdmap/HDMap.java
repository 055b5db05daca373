/* Stand-in for a Dynmap map: it gives its lighting. */
package org.dynmap.hdmap;

public class HDMap {
    private final HDLighting lighting = new HDLighting();

    public HDLighting getLighting() {
        return lighting;
    }
}
