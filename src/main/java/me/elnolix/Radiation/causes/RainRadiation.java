/*
 * Gives the configured "rainRadiation" amount to a player standing above the highest block of
 * their column while the public weather flag is true, and 0 otherwise. init must load the amount
 * before getRainRadiation is used.
 */
package me.elnolix.Radiation.causes;

import me.elnolix.Radiation.Radiation;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class RainRadiation {
    private Radiation core;
    
    private float rr;
    public boolean weather;


    /**
     * Constructor
     */
    public RainRadiation(Radiation instance) {
        core = instance;
    }


    /**
     * Load settings
     */
    public void init() {
        rr = Float.valueOf(core.plugin.getConfig().getString("rainRadiation"));
    }

    /**
     * Get the amount of rain radiation
     *
     * @param player
     * @return r
     */
    public float getRainRadiation(Player player) {
        float r = 0;
        if (weather) {
            Block maxy = player.getWorld().getHighestBlockAt(player.getLocation());
            // Only a player Y strictly greater than the block's Y counts, so with the block at 64
            // a player at 65.0 gets rr.
            if (maxy.getY() < player.getLocation().getY()) {
                r = rr;
            }
        }
        return r;
    }
}
