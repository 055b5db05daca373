/* Stand-in for a Bukkit player: op until deop; what reaches the player prints as [NAME] ... */
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

/**
 * Starts as op, and hasPermission answers with op alone, unlike Bukkit, where players start
 * without op; effects, damage and saturation only print a line.
 */
public class Player implements CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean op = true;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public Location getLocation() {
        return location;
    }

    /** Moves the player; the chunk there loads */
    public void teleport(Location location) {
        this.location = location;
        location.getChunk();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public boolean addPotionEffect(PotionEffect effect) {
        sendMessage("potion " + effect.getType() + " " + effect.getDuration() + " " + effect.getAmplifier());
        return true;
    }

    public void playEffect(Location loc, Effect effect, int data) {
        sendMessage("effect " + effect);
    }

    public void damage(int amount) {
        sendMessage("damage " + amount);
    }

    public void setSaturation(float saturation) {
        sendMessage("saturation " + saturation);
    }
}
