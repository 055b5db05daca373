/*
 * Runs the Radiation plugin: enabling writes default config, loads chunk radiation from the
 * flat-file store into core.ChunkRadiation.chunks, optionally opens MySQL, registers this class as
 * the event listener, initialises core and optionally starts a repeating async timer. Disabling
 * stops MySQL when configured and saves the chunk map back to the flat file. The "r" command reads
 * a player's radiation, regenerates or smooths chunks, pauses the radiation and edits the
 * comma-separated safeRegions config string. Event handlers pass weather, TerrainControl state and
 * player actions into core, mostly through runUpdate.
 */
package me.elnolix.Radiation;

import java.util.Date;
import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {

    /**
     * Built during plugin construction with a reference to this plugin; core.init() is deferred
     * until onEnable, after config and chunk data are loaded.
     */
    public Radiation core = new Radiation(this);
    public Database database = new Database(this);
    public FlatFileDatabase fileDB = new FlatFileDatabase();
    public help help = new help(this);
    public Logger log = Logger.getLogger("Minecraft");
    public String v = "1.0";
    public String pluginName = "Radiation";

    @Override
    public void onDisable() {
        if (this.getConfig().getBoolean("useMySQL")) database.stop();
        try {
            // A failed save only prints its stack trace, so the disable message is still logged.
            fileDB.save(core.ChunkRadiation.chunks);
        } catch (Exception e) {
            e.printStackTrace();
        }
        log.info("[" + pluginName + "] " + v + " disabled.");
    }

    @Override
    public void onEnable() {

        // Load config
        getConfig().options().copyDefaults(true);
        // Writing the config after copyDefaults puts any missing default keys into the file on
        // disk.
        saveConfig();
        try {
            // If loading throws, the assignment is skipped and chunks keeps whatever value it
            // already had.
            core.ChunkRadiation.chunks = fileDB.load();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.getConfig().getBoolean("useMySQL")) {
            // The connection is opened before checkTable runs against it.
            database.init();
            database.checkTable();
        }

        PluginManager pm = this.getServer().getPluginManager();
        pm.registerEvents(this, this);
        core.init();

        if (this.getConfig().getBoolean("timerEnabled")) {
            // The task first runs after 1 tick and then every timer.time ticks, off the main
            // server thread.
            this.getServer().getScheduler().scheduleAsyncRepeatingTask(this, new Runnable() {
                int c = 0;
                // Read once when the task is created, so changing uCount later needs a restart of
                // the task.
                int uCount = getConfig().getInt("uCount");

                public void run() {
                    core.runApply();
                    c++;
                    // runApply happens on every run and runUpdate on every (uCount+1)th run; with
                    // uCount 3, runs 1 to 3 raise c to 3 and run 4 makes c 4, triggers the update
                    // and resets c to 0.
                    if (c > uCount) {
                        // Passes null instead of a specific player.
                        core.runUpdate(null);
                        c = 0;
                    }
                }
            }, 1L, this.getConfig().getInt("timer.time"));
        }

        log.info("[" + pluginName + "] " + v + " enabled.");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandlabbel, String[] args) {
        // Non-player senders get only a log warning and fall through to return false.
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (commandlabbel.equalsIgnoreCase("r")) {
                if (args.length == 0) {
                    if (player.hasPermission("radiation.get")) {
                        // The value comes from core.players, keyed by the player's name.
                        player.sendMessage("Current radiation is " + core.players.get(player.getName()));
                        return true;
                    }
                } else if (args.length == 1) {
                    if (args[0].equals("update")) {
                        if (player.hasPermission("radiation.update")) {
                            // Uses the chunk coordinates of the chunk the player is standing in.
                            core.ChunkRadiation.updateChunkRadiation(player.getWorld().getName(), player.getLocation().getChunk().getX(), player.getLocation().getChunk().getZ());
                            player.sendMessage("Chunk updated.");
                            return true;
                        }
                    } else if (args[0].equals("pause")) {
                        if (player.hasPermission("radiation.pause")) {
                            core.paused = true;
                            player.sendMessage("Radiation paused.");
                            return true;
                        }
                    } else if (args[0].equals("unpause")) {
                        if (player.hasPermission("radiation.pause")) {
                            core.paused = false;
                            player.sendMessage("Radiation unpaused.");
                            return true;
                        }
                    } else if (args[0].equals("help")) {
                        // A null topic is passed when no help topic is given.
                        help.getHelp(player, null);
                        return true;
                    } else {
                        return false;
                    }
                } else if (args.length == 2) {
                    if (args[0].equals("help")) {
                        help.getHelp(player, args[1]);
                        return true;
                    }
                    return false;
                } else if (args.length == 3) {
                    if (args[0].equals("fullgen")) {
                        if (player.hasPermission("radiation.fullgen")) {
                            String world = player.getWorld().getName();
                            int X = player.getLocation().getChunk().getX(), Z = player.getLocation().getChunk().getZ(), radius;
                            // A non-numeric radius returns false; a negative radius leaves both
                            // loops empty, so nothing is regenerated.
                            try { radius = Integer.valueOf(args[1]); } catch (NumberFormatException e) { return false; }
                            // Covers a square of (2*radius+1)^2 chunks centred on the player's
                            // chunk; radius 1 at chunk (5,5) updates x and z from 4 to 6, nine
                            // chunks.
                            for (int x = X - radius; x <= X + radius; x++) {
                                for (int z = Z - radius; z <= Z + radius; z++) {
                                    core.ChunkRadiation.updateChunkRadiation(world, x, z);
                                }
                            }
                            if (args[2].equals("yes")) {
                                // chunk smoothing: each chunk gets the mean of the 3x3 chunks around it, read before any changes
                                HashMap<String, Float> means = new HashMap<String, Float>();
                                // All means are computed before any chunk is written, so a
                                // smoothed chunk never feeds into its neighbour's mean; the 3x3
                                // reads also reach one chunk beyond the square's edge.
                                for (int x = X - radius; x <= X + radius; x++) {
                                    for (int z = Z - radius; z <= Z + radius; z++) {
                                        float sum = 0;
                                        for (int i = -1; i <= 1; i++) {
                                            for (int j = -1; j <= 1; j++) {
                                                sum += core.ChunkRadiation.getChunkRadiation(world, x + i, z + j);
                                            }
                                        }
                                        // Keyed by "x,z"; nine neighbours summing to 18 store a
                                        // mean of 2.
                                        means.put(x + "," + z, sum / 9);
                                    }
                                }
                                for (int x = X - radius; x <= X + radius; x++) {
                                    for (int z = Z - radius; z <= Z + radius; z++) {
                                        core.ChunkRadiation.setChunkRadiation(world, x, z, means.get(x + "," + z));
                                    }
                                }
                            }
                            player.sendMessage("Chunks updated.");
                            return true;
                        }
                    }
                    // Also reached when a fullgen request lacks permission; that case matches none
                    // of these names and ends in return false.
                    if (args[0].equals("safearea") || args[0].equals("safezone") || args[0].equals("saferegion")) {
                        if (player.hasPermission("radiation.safezone")) {
                            if (args[1].equals("add")) {
                                if (player.hasPermission("radiation.safezone.add")) {
                                    // safeRegions holds region names joined by commas, with no
                                    // comma when only one name is present.
                                    String regions = this.getConfig().getString("safeRegions");
                                    if (regions.length() > 0) {
                                        // The new name is appended as given, so an existing name
                                        // is added a second time.
                                        this.getConfig().set("safeRegions", regions + "," + args[2]);
                                    } else {
                                        this.getConfig().set("safeRegions", args[2]);
                                    }
                                    this.saveConfig();
                                    player.sendMessage("Safe region added.");
                                    return true;
                                }
                            } else if (args[1].equals("remove")) {
                                if (player.hasPermission("radiation.safezone.remove")) {
                                    String regions = this.getConfig().getString("safeRegions");
                                    String regions2 = "";
                                    // Every entry equal to args[2] is dropped and the rest are
                                    // rebuilt with a trailing comma; "a,b,a" minus "a" becomes
                                    // "b,".
                                    String[] mypieces = regions.split(",");
                                    for (String s : mypieces) {
                                        if (!s.equals(args[2])) {
                                            regions2 = regions2 + s + ",";
                                        }
                                    }
                                    if (regions2.length() > 0) {
                                        // Trims the last comma, turning "b," into "b"; an empty
                                        // result stays empty.
                                        regions2 = regions2.substring(0, regions2.length() - 1);
                                    }
                                    this.getConfig().set("safeRegions", regions2);
                                    this.saveConfig();
                                    player.sendMessage("Safe region removed.");
                                    return true;
                                }
                            } else {
                                // Any second word other than add or remove answers with this
                                // message and counts as handled.
                                player.sendMessage("You can only \"add\" or \"remove\" area");
                                return true;
                            }
                        }
                    }
                }
            }
        } else {
            log.warning("Only player can use this command.");
        }
        // Reached for non-player senders, missing permissions and unmatched arguments, so Bukkit
        // shows the command usage.
        return false;
    }

    @EventHandler
    public void WeatherChange(WeatherChangeEvent event) {
        // The new weather state is stored before the update so runUpdate sees it.
        core.RainRadiation.weather = event.toWeatherState();
        core.runUpdate(null);
    }

    @EventHandler
    public void PluginEnabled(PluginEnableEvent event) {
        // Checked on every plugin enable; the flag is only ever set true here.
        if (Bukkit.getServer().getPluginManager().isPluginEnabled("TerrainControl")) {
            core.TerrainControl.isTCenabled = true;
        }
    }

    @EventHandler
    public void PluginDisabled(PluginDisableEvent event) {
        // Only the TerrainControl plugin's own disable clears the flag.
        if ("TerrainControl".equals(event.getPlugin().getName())) {
            core.TerrainControl.isTCenabled = false;
        }
    }

    @EventHandler
    public void PlayerTeleport(final PlayerTeleportEvent event) {
        // Runs one tick later, after this event has been handled, so the update sees the player's
        // state at that point.
        getServer().getScheduler().scheduleAsyncDelayedTask(this, new Runnable() {
            public void run() {
                core.runUpdate(event.getPlayer());
            }
        }, 1L);
    }

    @EventHandler
    public void PlayerDrop(final PlayerDropItemEvent event) {
        // Deferred by one tick like the teleport handler, after the drop event has been handled.
        getServer().getScheduler().scheduleAsyncDelayedTask(this, new Runnable() {
            public void run() {
                core.runUpdate(event.getPlayer());
            }
        }, 1L);
    }

    @EventHandler
    public void PlayerPickup(final PlayerPickupItemEvent event) {
        // Deferred by one tick like the teleport handler, after the pickup event has been handled.
        getServer().getScheduler().scheduleAsyncDelayedTask(this, new Runnable() {
            public void run() {
                core.runUpdate(event.getPlayer());
            }
        }, 1L);
    }

    @EventHandler
    public void PlayerInteract(PlayerInteractEvent event) {
        // Only right-clicks count; the numeric type id of the item in hand decides what core.eat
        // does.
        if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
            core.eat(event.getPlayer().getItemInHand().getTypeId(), event.getPlayer());
        }
    }

    /**
     * Time of each player's last move-triggered update, keyed by name; entries are never removed.
     */
    private HashMap<String, Date> lastMoveUpdate = new HashMap<String, Date>();

    @EventHandler
    public void PlayerMove(PlayerMoveEvent event) {
        String name = event.getPlayer().getName();
        // Limits move-driven updates to one per 10,000 ms per player; a move 9 seconds after the
        // last update is ignored, one 11 seconds after triggers runUpdate.
        if (!lastMoveUpdate.containsKey(name) || lastMoveUpdate.get(name).getTime() + 10000 < new Date().getTime()) {
            core.runUpdate(event.getPlayer());
            lastMoveUpdate.put(name, new Date());
        }
    }

}
