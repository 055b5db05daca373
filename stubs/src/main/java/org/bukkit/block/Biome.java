/* Stand-in for Bukkit's biomes. */
package org.bukkit.block;

public enum Biome {
    PLAINS, DESERT, FOREST, OCEAN, SWAMPLAND, JUNGLE, TAIGA, HELL
}
