/* Stand-in for the Minecraft server's start: the in-memory server with WorldGuard, TerrainControl and the plugin of
 * plugin.yml, driven by console lines (one tick passes after each line). */
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import com.khorn.terraincontrol.TerrainControl;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockCanBuildEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.dynmap.DynmapCore;
import org.yaml.snakeyaml.Yaml;

/**
 * Starts the in-memory server, routes root log records to standard output, then runs console
 * script lines: most lines name a verb and a player, fire the matching event and change state, and
 * each line passes one tick plus any asked for. A line opening with a slash runs as a console
 * command, and a player name followed by a slash line runs as that player; main stops at the end
 * of input.
 */
public class Main {
    private final Server server = new Server();
    private final PluginManager pluginManager = server.getPluginManager();
    private final World world = server.getWorld("world");
    private final WorldGuardPlugin worldGuard = new WorldGuardPlugin();
    private final JavaPlugin plugin;
    private final CommandSender console = message -> System.out.println(message);

    /** Starts the server: WorldGuard enabled, TerrainControl disabled, then the plugin of plugin.yml */
    public Main() throws Exception {
        Logger root = Logger.getLogger("");
        for (Handler handler : root.getHandlers()) root.removeHandler(handler);
        root.addHandler(new Handler() {
            public void publish(LogRecord record) {
                String name = record.getLoggerName();
                System.out.println("[" + record.getLevel() + "] " + (name == null || name.isEmpty() || name.equals("Minecraft") ? "" : "[" + name + "] ") + record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        Bukkit.setServer(server);
        worldGuard.init("WorldGuard", new HashMap<String, Object>());
        pluginManager.addPlugin(worldGuard);
        pluginManager.enablePlugin(worldGuard);
        JavaPlugin terrainControl = new JavaPlugin();
        terrainControl.init("TerrainControl", new HashMap<String, Object>());
        pluginManager.addPlugin(terrainControl);

        Map<String, Object> description = new Yaml().load(Main.class.getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init((String) description.get("name"), description);
        pluginManager.addPlugin(plugin);
        pluginManager.enablePlugin(plugin);
    }

    private Location at(String[] words, int from) {
        return new Location(world, Double.parseDouble(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]));
    }

    private Block block(String[] words, int from) {
        return world.getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    /** Runs one console line, then the ticks pass; false after stop */
    public boolean execute(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        Player player = words.length > 1 ? server.getPlayer(words[1]) : null;
        int ticks = 1;
        switch (words[0]) {
            case "join":
                server.join(words[1], at(words, 2));
                break;
            case "deop":
                player.setOp(false);
                break;
            case "gamemode":
                player.setGameMode(GameMode.valueOf(words[2]));
                break;
            case "tp":
                pluginManager.callEvent(new PlayerTeleportEvent(player));
                // The player moves after the event whatever its listeners did, unlike Bukkit,
                // where a cancelled teleport leaves the player in place.
                player.teleport(at(words, 2));
                break;
            case "move":
                pluginManager.callEvent(new PlayerMoveEvent(player));
                player.teleport(at(words, 2));
                break;
            case "place":
                pluginManager.callEvent(new BlockCanBuildEvent(block(words, 2)));
                block(words, 2).setTypeId(Integer.parseInt(words[5]));
                break;
            case "break":
                pluginManager.callEvent(new BlockBreakEvent(block(words, 2)));
                // The block turns to air whatever the listeners did with the event, unlike Bukkit,
                // where a cancelled break keeps the block.
                block(words, 2).setTypeId(0);
                break;
            case "biome":
                world.setBiome(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Biome.valueOf(words[3]));
                break;
            case "give":
                PlayerInventory inventory = player.getInventory();
                inventory.setItem(inventory.firstEmpty(), new ItemStack(Integer.parseInt(words[2]), Integer.parseInt(words[3])));
                pluginManager.callEvent(new PlayerPickupItemEvent(player));
                break;
            case "drop":
                player.getInventory().setItem(0, new ItemStack(0, 0));
                pluginManager.callEvent(new PlayerDropItemEvent(player));
                break;
            case "armor":
                ItemStack[] armor = new ItemStack[4];
                for (int i = 0; i < 4; i++) armor[i] = new ItemStack(Integer.parseInt(words[2 + i]), 1);
                player.getInventory().setArmorContents(armor);
                break;
            case "use":
                pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
                break;
            case "weather":
                pluginManager.callEvent(new WeatherChangeEvent(words[1].equals("rain")));
                break;
            case "region":
                worldGuard.getRegionManager(world).addRegion(new ProtectedRegion(words[1], Integer.parseInt(words[2]),
                        Integer.parseInt(words[3]), Integer.parseInt(words[4]), Integer.parseInt(words[5])));
                break;
            case "enable":
                pluginManager.enablePlugin(pluginManager.getPlugin(words[1]));
                break;
            case "disable":
                pluginManager.disablePlugin(pluginManager.getPlugin(words[1]));
                break;
            case "tcbiome":
                TerrainControl.setBiome(world.getName(), Integer.parseInt(words[1]), Integer.parseInt(words[2]), words[3]);
                break;
            case "tick":
                ticks += Integer.parseInt(words[1]);
                break;
            case "sleep":
                Thread.sleep((long) (Double.parseDouble(words[1]) * 1000));
                break;
            case "render":
                new DynmapCore().render(world, Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
                break;
            case "stop":
                pluginManager.disablePlugin(plugin);
                return false;
            default:
                String command = line.trim().substring(words[0].length()).trim();
                if (words[0].startsWith("/")) {
                    server.dispatchCommand(console, line.trim().substring(1));
                } else if (server.getPlayer(words[0]) != null && command.startsWith("/")) {
                    server.dispatchCommand(server.getPlayer(words[0]), command.substring(1));
                } else {
                    System.out.println("Unknown line: " + line);
                }
        }
        for (int i = 0; i < ticks; i++) server.getScheduler().tick();
        return true;
    }

    public static void main(String[] args) throws Exception {
        Main main = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.trim().isEmpty()) continue;
            try {
                if (!main.execute(line)) return;
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
        main.execute("stop");
    }
}
