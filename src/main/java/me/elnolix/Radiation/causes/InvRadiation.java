/*
 * Sums the radiation a player carries, using the "RadioactiveBlocks" setting of id:value pairs
 * that init caches and that must be loaded before getInvRadiation runs. For each pair, it counts
 * every item of that id in the inventory and adds value times count. Players in creative mode
 * always get 0.
 */
package me.elnolix.Radiation.causes;

import me.elnolix.Radiation.Radiation;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class InvRadiation {
    private Radiation core;
    
    private String RadiationBlocks;

    /**
     * Constructor
     */
    public InvRadiation(Radiation instance) {
        core = instance;
    }

    /**
     * Load settings
     */
    public void init() {
        RadiationBlocks = core.plugin.getConfig().getString("RadioactiveBlocks");
    }

    /**
     * Get the amount of radiation in inventory
     *
     * @param player
     * @return r
     */
    public float getInvRadiation(Player player) {
        float r = 0;
        if (player.getGameMode() == GameMode.CREATIVE) return r;
        String RadiationBlocksList[] = RadiationBlocks.split(",");
        PlayerInventory inv = player.getInventory();
        for (String i : RadiationBlocksList) {
            String id[] = i.split(":");
            if (inv.contains(Integer.valueOf(id[0]))) {
                int c = 0;
                // all() maps slots to stacks of that id, and their amounts are added up across
                // every slot.
                for (ItemStack itemstack : inv.all(Integer.valueOf(id[0])).values()) {
                    if (itemstack != null) {
                        c += itemstack.getAmount();
                    }
                }
                // For example, "46:0.5" with stacks of 64 and 10 adds 74 * 0.5 = 37, and a
                // repeated id in the setting is counted once for each entry.
                r += Float.valueOf(id[1]) * c;
            }
        }
        return r;
    }
}
