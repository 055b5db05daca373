/*
 * Looks up the biome name at a location and returns the protection value configured for it as
 * comma-separated name:value pairs. init must run before getBiomeProtection, because br is filled
 * only there.
 */
package me.elnolix.Radiation.protection;

import me.elnolix.Radiation.Radiation;

import org.bukkit.Location;

public class BiomeProtection {
	private Radiation core;

	/**
	 * Constructor
	 */
	public BiomeProtection(Radiation instance) {
		this.core = instance;
	}

	private String[] br;

	/**
	 * Load settings
	 */
	public void init() {
		this.br = core.plugin.getConfig().getString("protection.ProtectionBiome")
				.split(",");
	}

	/**
	 * Get the amount of Biome protection
	 *
	 * @param loc player location
	 * @return r
	 */
	public float getBiomeProtection(Location loc) {
		String biomeName = core.TerrainControl.getBiome(loc);
		if (biomeName != null) {
			for (String biomeConfig : br) {
				String[] SbiomeConfig = biomeConfig.split(":");
				// For an entry "DESERT:0.5", a DESERT biome returns 0.5; the first matching entry
				// wins, and unlisted biomes fall through to 0.
				if (biomeName.equals(SbiomeConfig[0])) {
					return Float.valueOf(SbiomeConfig[1]);
				}
			}
			return 0.0F;
		} else {
			core.plugin.log.warning("Can't get biome.");
			return 0.0F;
		}
	}
}
