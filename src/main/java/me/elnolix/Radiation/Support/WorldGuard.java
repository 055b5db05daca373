/*
 * Reports whether a player stands in a WorldGuard region listed in the plugin config. isInSafeZone
 * finds the WorldGuard plugin through the server's plugin manager, gets the region manager for the
 * player's world, collects the regions covering the player's location and compares each region ID
 * with the comma-separated "safeRegions" setting, which it rereads on every call.
 */
package me.elnolix.Radiation.Support;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import me.elnolix.Radiation.Radiation;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class WorldGuard {
    private Radiation core;

    /**
     * Constructor
     */
    public WorldGuard(Radiation instance) {
        core = instance;
    }


    /**
     * Check if player is in safe zone
     */
    public boolean isInSafeZone(Player player) {
        WorldGuardPlugin WorldGuard = this.getWorldGuard();
        RegionManager regionManager = WorldGuard.getRegionManager(player.getWorld());
        ApplicableRegionSet set = regionManager.getApplicableRegions(player.getLocation());
        // Entries are split on commas without trimming, so "spawn, base" yields " base", which
        // will not match a region with ID base.
        String[] safeRegions = core.plugin.getConfig().getString("safeRegions").split(",");
        for (ProtectedRegion r : set) {
            String id = r.getId();
            for (String Sregion : safeRegions) {
                // The match is exact and case-sensitive, and the first match ends the search.
                if (Sregion.equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Get WorldGuard Plugin
     */
    private WorldGuardPlugin getWorldGuard() {
        Plugin worldGuard = Bukkit.getServer().getPluginManager().getPlugin("WorldGuard");

        // Returns null both when no plugin is registered under that name and when the registered
        // plugin is of another type.
        if (worldGuard == null || !(worldGuard instanceof WorldGuardPlugin)) {
            return null;
        }

        return (WorldGuardPlugin) worldGuard;
    }
}
