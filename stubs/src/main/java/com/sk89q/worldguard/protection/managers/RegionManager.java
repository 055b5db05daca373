/* Stand-in for WorldGuard's region manager of one world. */
package com.sk89q.worldguard.protection.managers;

import java.util.ArrayList;
import java.util.List;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import org.bukkit.Location;

public class RegionManager {
    private final List<ProtectedRegion> regions = new ArrayList<ProtectedRegion>();

    /**
     * Keeps duplicate ids; WorldGuard replaces a region with the same id.
     */
    public void addRegion(ProtectedRegion region) {
        regions.add(region);
    }

    /** The regions that hold loc */
    public ApplicableRegionSet getApplicableRegions(Location loc) {
        List<ProtectedRegion> found = new ArrayList<ProtectedRegion>();
        for (ProtectedRegion region : regions) if (region.contains(loc)) found.add(region);
        return new ApplicableRegionSet(found);
    }
}
