/* Stand-in for a Bukkit world: 256 high, all air until blocks are set, PLAINS unless a biome is set. */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.event.world.ChunkLoadEvent;

/**
 * Bukkit's World is an interface the server implements. Here, blocks live in a map keyed "x,y,z",
 * unset positions read as air, and no terrain is generated.
 */
public class World {
    private final String name;
    private final Map<String, Integer> blocks = new HashMap<String, Integer>();
    private final Map<String, Biome> biomes = new HashMap<String, Biome>();
    private final Map<String, Chunk> chunks = new HashMap<String, Chunk>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getMaxHeight() {
        return 256;
    }

    /** Chunks load on demand: the first get fires ChunkLoadEvent */
    public Chunk getChunkAt(int x, int z) {
        Chunk chunk = chunks.get(x + "," + z);
        if (chunk == null) {
            chunk = new Chunk(this, x, z);
            chunks.put(x + "," + z, chunk);
            Bukkit.getServer().getPluginManager().callEvent(new ChunkLoadEvent(chunk));
        }
        return chunk;
    }

    public Chunk getChunkAt(Location loc) {
        return getChunkAt(loc.getBlockX() >> 4, loc.getBlockZ() >> 4);
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public int getBlockTypeIdAt(int x, int y, int z) {
        Integer id = blocks.get(x + "," + y + "," + z);
        return id == null ? 0 : id;
    }

    public void setBlockTypeIdAt(int x, int y, int z, int id) {
        if (id == 0) blocks.remove(x + "," + y + "," + z);
        else blocks.put(x + "," + y + "," + z, id);
    }

    /** The highest non-air block of the column (the bottom one when all is air) */
    public Block getHighestBlockAt(Location loc) {
        int y = getMaxHeight() - 1;
        while (y > 0 && getBlockTypeIdAt(loc.getBlockX(), y, loc.getBlockZ()) == 0) y--;
        return getBlockAt(loc.getBlockX(), y, loc.getBlockZ());
    }

    public Biome getBiome(int x, int z) {
        Biome biome = biomes.get(x + "," + z);
        return biome == null ? Biome.PLAINS : biome;
    }

    public void setBiome(int x, int z, Biome biome) {
        biomes.put(x + "," + z, biome);
    }
}
