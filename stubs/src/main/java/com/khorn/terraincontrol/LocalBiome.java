/* Stand-in for a TerrainControl biome. */
package com.khorn.terraincontrol;

public class LocalBiome {
    private final String name;

    public LocalBiome(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
