package me.elnolix.Radiation.Support;

import com.khorn.terraincontrol.LocalWorld;

import org.bukkit.Location;

public class TerrainControl {
    /**
     * Set and cleared by main's plugin enable and disable listeners. While false, Bukkit's biome
     * names are used.
     */
    public boolean isTCenabled = false;

    /**
     * Get the biome's name: TerrainControl's when it is enabled, else Bukkit's
     *
     * @param loc player location
     * @return name, null when TerrainControl has no such world
     */
    public String getBiome(Location loc) {
        if (isTCenabled) {
            LocalWorld world = com.khorn.terraincontrol.TerrainControl.getWorld(loc.getWorld().getName());
            if (world == null) return null;
            return world.getCalculatedBiome(loc.getBlockX(), loc.getBlockZ()).getName();
        }
        return loc.getWorld().getBiome(loc.getBlockX(), loc.getBlockZ()).name();
    }
}
