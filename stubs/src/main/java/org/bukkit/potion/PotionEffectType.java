/* Stand-in for Bukkit's potion effect types that a config may name. */
package org.bukkit.potion;

public enum PotionEffectType {
    CONFUSION, POISON, HUNGER, WEAKNESS, SLOW, BLINDNESS;

    /** The type of that name, null when there is none */
    public static PotionEffectType getByName(String name) {
        for (PotionEffectType type : values()) if (type.name().equalsIgnoreCase(name)) return type;
        return null;
    }
}
