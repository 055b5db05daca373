/*
 * Maps the biome at a location to a radiation amount taken from the "biomeRadiation" setting, a
 * comma-separated list of name:value pairs. init caches the setting and must run before
 * getBiomeRadiation, which gets the biome name from core.TerrainControl.
 */
package me.elnolix.Radiation.causes;

import me.elnolix.Radiation.Radiation;

import org.bukkit.Location;

public class BiomeRadiation {
    private Radiation core;
    
    private String br;

    /**
     * Constructor
     */
    public BiomeRadiation(Radiation instance) {
        core = instance;
    }

    /**
     * Load settings
     */
    public void init() {
        br = core.plugin.getConfig().getString("biomeRadiation");
    }

    /**
     * Get the amount of radiation from biome
     *
     * @param loc player location
     * @return r
     */
    public float getBiomeRadiation(Location loc) {
        float r = 0;
        String biomes[] = br.split(",");
        String biome = core.TerrainControl.getBiome(loc);
        if (biome != null) {
            for (String B : biomes) {
                String b[] = B.split(":");
                // The first matching pair wins, so "desert:0.5,desert:2" gives 0.5 for desert.
                if (biome.equals(b[0])) {
                    return Float.valueOf(b[1]);
                }
            }
        } else core.plugin.log.warning("Can't get biome.");
        // Stays 0 when no pair matches or the biome is unknown.
        return r;
    }
}
