/* Stand-in for the Bukkit server: one world held in memory, its players, plugins and scheduler. */
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * One world named world, players by name, one plugin manager and one scheduler, all kept in
 * memory.
 */
public class Server {
    private final World world = new World("world");
    private final Map<String, Player> players = new LinkedHashMap<String, Player>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public Player[] getOnlinePlayers() {
        return players.values().toArray(new Player[0]);
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    public Player join(String name, Location location) {
        Player player = new Player(name, location);
        players.put(name, player);
        location.getChunk();
        return player;
    }

    /** Runs a command line as Bukkit does: the plugin that owns the label, then its usage when it returns false */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        String[] args = new String[words.length - 1];
        System.arraycopy(words, 1, args, 0, args.length);
        for (Plugin plugin : pluginManager.getPlugins()) {
            Map<?, ?> commands = (Map<?, ?>) ((JavaPlugin) plugin).getDescription().get("commands");
            // Only the exact label matches, unlike Bukkit, which also tries aliases and checks the
            // command's permission first.
            if (plugin.isEnabled() && commands != null && commands.containsKey(words[0])) {
                Map<?, ?> command = (Map<?, ?>) commands.get(words[0]);
                if (!((JavaPlugin) plugin).onCommand(sender, new Command(words[0]), words[0], args) && command != null && command.get("usage") != null) {
                    sender.sendMessage(command.get("usage").toString().replace("<command>", words[0]));
                }
                return;
            }
        }
        sender.sendMessage("Unknown command.");
    }
}
