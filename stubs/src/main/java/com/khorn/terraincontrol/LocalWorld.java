/* Stand-in for a TerrainControl world: its biome for each column, Plains unless set. */
package com.khorn.terraincontrol;

import java.util.HashMap;
import java.util.Map;

public class LocalWorld {
    final Map<String, String> biomes = new HashMap<String, String>();

    public LocalBiome getCalculatedBiome(int x, int z) {
        String name = biomes.get(x + "," + z);
        return new LocalBiome(name == null ? "Plains" : name);
    }
}
