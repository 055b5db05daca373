package me.elnolix.Radiation.protection;

import me.elnolix.Radiation.Radiation;

import org.bukkit.Location;

public class BlocksProtection {
	private Radiation core;

	/**
	 * Constructor
	 */
	public BlocksProtection(Radiation instance) {
		this.core = instance;
	}

	private String[] bl;

	/**
	 * Load settings
	 */
	public void init() {
		// Entries are id:amount, comma separated. A non-numeric id throws NumberFormatException
		// when protection is read.
		this.bl = core.plugin.getConfig().getString("protection.ProtectionBlocks")
				.split(",");
	}

	/**
	 * Get the amount of blocks protection
	 * Sums the configured protection of the blocks 2 to 6 above the location.
	 *
	 * @param loc player location
	 * @return r
	 */
	public float getBlocksProtection(Location loc) {
		Float protection = 0.0F;
		for (int i = 2; i < 7; i++) {
			int blockTypeId = loc.getWorld().getBlockTypeIdAt(loc.getBlockX(),
					loc.getBlockY() + i, loc.getBlockZ());
			for (String entry : bl) {
				String[] parts = entry.split(":");
				// There is no cap here: a block id listed twice counts twice for every such block.
				if (Integer.valueOf(parts[0]) == blockTypeId) {
					protection += Float.valueOf(parts[1]);
				}
			}
		}
		return protection;
	}
}
