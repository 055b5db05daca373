/* Stand-in for Bukkit's PlayerTeleportEvent. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Bukkit's extends PlayerMoveEvent, adding from, to and cause.
 */
public class PlayerTeleportEvent extends PlayerEvent {
    public PlayerTeleportEvent(Player player) {
        super(player);
    }
}
