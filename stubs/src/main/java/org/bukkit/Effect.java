/* Stand-in for Bukkit's visual effects that a config may name. */
package org.bukkit;

public enum Effect {
    SMOKE, MOBSPAWNER_FLAMES, POTION_BREAK, ENDER_SIGNAL
}
