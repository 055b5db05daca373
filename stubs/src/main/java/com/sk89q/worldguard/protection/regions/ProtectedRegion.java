/* Stand-in for a WorldGuard region: a box X1..X2, Z1..Z2 over the full height. */
package com.sk89q.worldguard.protection.regions;

import org.bukkit.Location;

public class ProtectedRegion {
    private final String id;
    private final int x1, z1, x2, z2;

    public ProtectedRegion(String id, int x1, int z1, int x2, int z2) {
        this.id = id;
        this.x1 = Math.min(x1, x2);
        this.z1 = Math.min(z1, z2);
        this.x2 = Math.max(x1, x2);
        this.z2 = Math.max(z1, z2);
    }

    public String getId() {
        return id;
    }

    /**
     * Ignores Y; WorldGuard cuboid regions bound height too.
     */
    public boolean contains(Location loc) {
        return loc.getBlockX() >= x1 && loc.getBlockX() <= x2 && loc.getBlockZ() >= z1 && loc.getBlockZ() <= z2;
    }
}
