package me.elnolix.Radiation.protection;

import me.elnolix.Radiation.Radiation;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class InvProtection {
    private Radiation core;
    
    private String ProtectionArmor;

    /**
     * Constructor
     */
    public InvProtection(Radiation instance) {
        core = instance;
    }
    
    /**
     * Load settings
     */
    public void init() {
        ProtectionArmor = core.plugin.getConfig().getString("ProtectionArmor");
    }

    /**
     * Get the amount of protection from inventory
     *
     * @param player
     * @return r
     */
    public float getInvProtection(Player player) {
        String ProtectionArmorList[] = ProtectionArmor.split(",");
        PlayerInventory inv = player.getInventory();

        float r=0;
        for (String i : ProtectionArmorList) {
            String id[] = i.split(":");
            for (ItemStack s : inv.getArmorContents()) {
                if (s.getTypeId() != 0 && s.getTypeId() == Integer.valueOf(id[0])) {
                    r+=Float.valueOf(id[1]);
                }
            }
        }
        if (r>1.0F) r=1.0F; // If r>1.0 set it to 1.0 because we can't reduce more than 100%
        return r;
    }
}
