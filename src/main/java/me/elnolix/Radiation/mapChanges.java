/*
 * Keeps the stored radiation of chunks in step with the world. Once init has registered this
 * listener with the server's plugin manager, each chunk load passes the chunk's world name and
 * coordinates to core.ChunkRadiation.onLoadChunk. Each block break or build check schedules
 * core.ChunkRadiation.updateChunkRadiation for that block's chunk. Nothing reacts until init is
 * called, and core's plugin and ChunkRadiation must be set by then.
 */
package me.elnolix.Radiation;

import org.bukkit.Chunk;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockCanBuildEvent;
import org.bukkit.event.world.ChunkLoadEvent;

public class mapChanges implements Listener {
    private Radiation core;

    /**
     * Constructor
     */
    public mapChanges(Radiation instance) {
        core = instance;
    }

    /**
     * Listen to changes of the map
     */
    public void init() {
        core.plugin.getServer().getPluginManager().registerEvents(this, core.plugin);
    }

    @EventHandler
    public void ChunkGenerate(ChunkLoadEvent event) {
        Chunk chunk = event.getChunk();
        core.ChunkRadiation.onLoadChunk(chunk.getWorld().getName(), chunk.getX(), chunk.getZ());
    }

    @EventHandler
    public void BlockBuild(BlockCanBuildEvent event) {
        Chunk chunk = event.getBlock().getChunk();
        update(chunk);
    }

    @EventHandler
    public void BlockDestroy(BlockBreakEvent event) {
        Chunk chunk = event.getBlock().getChunk();
        update(chunk);
    }

    /**
     * Update the chunk one tick later, when the block has changed
     */
    private void update(final Chunk chunk) {
        // Runs one tick later as an async task, because Bukkit fires these block events before the
        // change lands; the rescan then sees the block as changed.
        core.plugin.getServer().getScheduler().scheduleAsyncDelayedTask(core.plugin, new Runnable() {
            public void run() {
                core.ChunkRadiation.updateChunkRadiation(chunk.getWorld().getName(), chunk.getX(), chunk.getZ());
            }
        }, 1L);
    }
}
