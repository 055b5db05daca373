/* Stand-in for a Bukkit chunk: 16 x 16 columns of its world. */
package org.bukkit;

import org.bukkit.block.Block;

public class Chunk {
    private final World world;
    private final int x, z;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }

    /** x and z are masked with 15, as the server does */
    public Block getBlock(int x, int y, int z) {
        return world.getBlockAt(this.x * 16 + (x & 15), y, this.z * 16 + (z & 15));
    }
}
