package me.elnolix.Radiation.protection;

import me.elnolix.Radiation.Radiation;

import org.bukkit.Location;

public class BlocksProtection {
    private Radiation core;
    
    private String[] bl;

    /**
     * Constructor
     */
    public BlocksProtection(Radiation instance) {
        core = instance;
    }
    
    /**
     * Load settings
     */
    public void init() {
        bl = core.plugin.getConfig().getString("ProtectionBlocks").split(",");
    }

    /**
     * Get the amount of blocks protection
     *
     * @param loc player location
     * @return r
     */
    public float getBlocksProtection(Location loc) {
        Float r = 0F;
        int y = 2;
        int id;
        for (int i=y;i<7;i++) {
            id = loc.getWorld().getBlockTypeIdAt(loc.getBlockX(), loc.getBlockY()+i, loc.getBlockZ());
            for (String b : bl) {
                String s[] = b.split(":");
                if (Integer.valueOf(s[0])==id) {
                    r+=Float.valueOf(s[1]);
                }
            }
        }
        return r;
    }
}
