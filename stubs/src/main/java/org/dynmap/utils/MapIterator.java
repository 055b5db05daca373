/* Stand-in for Dynmap's map iterator: the block a ray is at. */
package org.dynmap.utils;

public class MapIterator {
    private final int x, y, z;

    public MapIterator(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }
}
