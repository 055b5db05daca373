/* Stand-in for TerrainControl's entry point: the worlds that have TerrainControl biomes set. */
package com.khorn.terraincontrol;

import java.util.HashMap;
import java.util.Map;

public class TerrainControl {
    private static final Map<String, LocalWorld> worlds = new HashMap<String, LocalWorld>();

    /** The world's TerrainControl view, null for a world with no TerrainControl biome set */
    public static LocalWorld getWorld(String name) {
        return worlds.get(name);
    }

    public static void setBiome(String world, int x, int z, String biome) {
        if (!worlds.containsKey(world)) worlds.put(world, new LocalWorld());
        worlds.get(world).biomes.put(x + "," + z, biome);
    }
}
