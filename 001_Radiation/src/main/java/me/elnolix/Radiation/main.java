package me.elnolix.Radiation;

import java.util.Date;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockCanBuildEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {

    public Radiation core = new Radiation(this);
    public Database database = new Database(this);
    public FlatFileDatabase fileDB = new FlatFileDatabase();
    public Logger log = Logger.getLogger("Minecraft");
    public String v = "1.0";
    public String pluginName = "Radiation";

    @Override
    public void onDisable() {
        if (this.getConfig().getBoolean("useMySQL")) database.stop();
        try {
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
        saveConfig();
        try {
            core.ChunkRadiation.chunks = fileDB.load();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.getConfig().getBoolean("useMySQL")) {
            database.init();
            database.checkTable();
        }

        PluginManager pm = this.getServer().getPluginManager();
        pm.registerEvents(this, this);
        core.init();

        if (this.getConfig().getBoolean("timerEnabled")) {
            this.getServer().getScheduler().scheduleAsyncRepeatingTask(this, new Runnable() {
                int c = 0;
                int uCount = getConfig().getInt("uCount");

                public void run() {
                    core.runApply();
                    c++;
                    if (c > uCount) {
                        core.runUpdate(null);
                        c = 0;
                    }
                }
            }, 1L, this.getConfig().getInt("time"));
        }

        log.info("[" + pluginName + "] " + v + " enabled.");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandlabbel, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (commandlabbel.equalsIgnoreCase("r")) {
                if (args.length == 0) {
                    if (player.hasPermission("radiation.get")) {
                        player.sendMessage("Current radiation is " + core.players.get(player.getName()));
                        return true;
                    }
                } else if (args.length == 1) {
                    if (args[0].equals("update")) {
                        if (player.hasPermission("radiation.update")) {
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
                    } else {
                        return false;
                    }
                } else if (args.length == 2) {
                    return false;
                } else if (args.length == 3) {
                    if (args[0].equals("safearea") || args[0].equals("safezone") || args[0].equals("saferegion")) {
                        if (player.hasPermission("radiation.safezone")) {
                            if (args[1].equals("add")) {
                                if (player.hasPermission("radiation.safezone.add")) {
                                    String regions = this.getConfig().getString("safeRegions");
                                    if (regions.length() > 0) {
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
                                    String[] mypieces = regions.split(",");
                                    for (String s : mypieces) {
                                        if (!s.equals(args[2])) {
                                            regions2 = regions2 + s + ",";
                                        }
                                    }
                                    if (regions2.length() > 0) {
                                        regions2 = regions2.substring(0, regions2.length() - 1);
                                    }
                                    this.getConfig().set("safeRegions", regions2);
                                    this.saveConfig();
                                    player.sendMessage("Safe region removed.");
                                    return true;
                                }
                            } else {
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
        return false;
    }

    @EventHandler
    public void ChunkGenerate(ChunkLoadEvent event) {
        Chunk chunk = event.getChunk();
        core.ChunkRadiation.onLoadChunk(chunk.getWorld().getName(), chunk.getX(), chunk.getZ());
    }

    @EventHandler
    public void BlockBuild(BlockCanBuildEvent event) {
        Chunk chunk = event.getBlock().getChunk();
        core.ChunkRadiation.updateChunkRadiation(chunk.getWorld().getName(), chunk.getX(), chunk.getZ());
    }

    @EventHandler
    public void BlockDestroy(BlockBreakEvent event) {
        Chunk chunk = event.getBlock().getChunk();
        core.ChunkRadiation.updateChunkRadiation(chunk.getWorld().getName(), chunk.getX(), chunk.getZ());
    }

    @EventHandler
    public void WeatherChange(WeatherChangeEvent event) {
        core.RainRadiation.weather = event.toWeatherState();
        core.runUpdate(null);
    }

    @EventHandler
    public void PluginEnabled(PluginEnableEvent event) {
        if (Bukkit.getServer().getPluginManager().isPluginEnabled("TerrainControl")) {
            core.TerrainControl.isTCenabled = true;
        }
    }

    @EventHandler
    public void PluginDisabled(PluginDisableEvent event) {
        if ("TerrainControl".equals(event.getPlugin().getName())) {
            core.TerrainControl.isTCenabled = false;
        }
    }

    @EventHandler
    public void PlayerTeleport(final PlayerTeleportEvent event) {
        getServer().getScheduler().scheduleAsyncDelayedTask(this, new Runnable() {
            public void run() {
                core.runUpdate(event.getPlayer());
            }
        }, 1L);
    }

    @EventHandler
    public void PlayerDrop(final PlayerDropItemEvent event) {
        getServer().getScheduler().scheduleAsyncDelayedTask(this, new Runnable() {
            public void run() {
                core.runUpdate(event.getPlayer());
            }
        }, 1L);
    }

    @EventHandler
    public void PlayerPickup(final PlayerPickupItemEvent event) {
        getServer().getScheduler().scheduleAsyncDelayedTask(this, new Runnable() {
            public void run() {
                core.runUpdate(event.getPlayer());
            }
        }, 1L);
    }

    private Date lmt = new Date();

    @EventHandler
    public void PlayerMove(PlayerMoveEvent event) {
        if (lmt.getTime() + 10000 < new Date().getTime()) {
            core.runUpdate(event.getPlayer());
            lmt = new Date();
        }
    }

}
