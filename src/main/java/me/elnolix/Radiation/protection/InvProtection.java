package me.elnolix.Radiation.protection;

import me.elnolix.Radiation.Radiation;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class InvProtection {
	private Radiation core;

	/**
	 * Constructor
	 */
	public InvProtection(Radiation instance) {
		this.core = instance;
	}

	private String[] ProtectionArmor;

	/**
	 * Load settings
	 */
	public void init() {
		this.ProtectionArmor = core.plugin.getConfig().getString("protection.ProtectionArmor")
				.split(",");
	}

	/**
	 * Get the amount of protection from inventory
	 *
	 * @param player
	 * @return r
	 */
	public float getInvProtection(Player player) {
		PlayerInventory inv = player.getInventory();
		float r = 0.0F;
		// Every entry is checked against every armor slot, so two pieces of one listed id add its
		// amount twice.
		for (String entry : ProtectionArmor) {
			String[] idParts = entry.split(":");
			ItemStack[] armor = inv.getArmorContents();
			for (ItemStack piece : armor) {
				// Id 0 is an empty slot and never matches, even when 0 is configured.
				if (piece.getTypeId() != 0
						&& piece.getTypeId() == Integer.valueOf(idParts[0])) {
					r += Float.valueOf(idParts[1]);
				}
			}
		}
		// If r>1.0 set it to 1.0 because we can't reduce more than 100%
		if (r > 1) {
			r = 1;
		}

		return r;
	}
}
