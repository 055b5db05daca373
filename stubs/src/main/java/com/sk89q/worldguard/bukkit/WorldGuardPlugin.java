/* Stand-in for the WorldGuard plugin: a region manager for each world. */
package com.sk89q.worldguard.bukkit;

import java.util.HashMap;
import java.util.Map;

import com.sk89q.worldguard.protection.managers.RegionManager;

import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
    private final Map<String, RegionManager> managers = new HashMap<String, RegionManager>();

    /**
     * Never null here; WorldGuard returns null where regions are disabled.
     */
    public RegionManager getRegionManager(World world) {
        if (!managers.containsKey(world.getName())) managers.put(world.getName(), new RegionManager());
        return managers.get(world.getName());
    }
}
