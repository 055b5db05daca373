/* Stand-in for a Bukkit block: a place in its world whose type is read from the world. */
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getTypeId() {
        return world.getBlockTypeIdAt(x, y, z);
    }

    public void setTypeId(int id) {
        world.setBlockTypeIdAt(x, y, z, id);
    }

    public int getY() {
        return y;
    }

    public Chunk getChunk() {
        return world.getChunkAt(x >> 4, z >> 4);
    }
}
