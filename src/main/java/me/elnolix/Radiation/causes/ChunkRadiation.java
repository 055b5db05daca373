package me.elnolix.Radiation.causes;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import me.elnolix.Radiation.Radiation;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;

/**
 * Chunk radiation is the sum of configured block weights in a chunk. It is stored in MySQL or in
 * the map that main saves to and loads from a file.
 */
public class ChunkRadiation {
    private Radiation core;

    private String RadiationBlocks;
    /**
     * Keyed "world,X,Z". main.onEnable replaces this whole map with the one loaded from the file.
     */
    public HashMap<String, Float> chunks = new HashMap<String, Float>();
    private boolean MySQLenabled;

    /**
     * Constructor
     */
    public ChunkRadiation(Radiation instance) {
        core = instance;
    }
    
    /**
     * Load settings
     */
    public void init() {
        RadiationBlocks = core.plugin.getConfig().getString("RadioactiveBlocks");
        MySQLenabled = core.plugin.getConfig().getBoolean("useMySQL");
    }

    /**
     * Escape a value for use inside a quoted SQL string literal
     */
    private static String escape(String value) {
        if (value == null) return null;
        // Makes a value fit inside single quotes: O'Neil becomes O''Neil, and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Get the amount of chunk radiation
     *
     * @param worldName World's name
     * @param X         X chunk location
     * @param Z         Z chunk location
     * @return r
     */
    public float getChunkRadiation(String worldName, Integer X, Integer Z) {
        // Returns 0 when no row is found or the query fails. In MySQL mode nothing is scanned
        // here, so a chunk without a row reads 0.
        float chunkRadiation = 0;
        if (MySQLenabled) {
            ResultSet result = core.plugin.database.query("SELECT radiation FROM `" + core.plugin.database.table + "` " +
                    "WHERE world='" + escape(worldName) + "' " +
                    "AND X='" + X + "' " +
                    "AND Z='" + Z + "'");
            try {
                if (result.first()) {
                    chunkRadiation = result.getFloat("radiation");
                }
            } catch (SQLException e) {
                core.plugin.log.warning("Can't load radiation for chunk " + X + "," + Z);
                e.printStackTrace();
            }
        } else {

            String mapIndex = worldName + "," + X + "," + Z;
            if (chunks.containsKey(mapIndex)) {
                chunkRadiation = chunks.get(mapIndex);
            } else {
                // The first request for a chunk scans it and caches the result. While paused the
                // scan is skipped and 0 is returned uncached, so the chunk is scanned on a later
                // request.
                updateChunkRadiation(worldName, X, Z);
                if (chunks.containsKey(mapIndex)) chunkRadiation = chunks.get(mapIndex);
            }
        }
        return chunkRadiation;
    }

    /**
     * Set the amount of chunk radiation
     *
     * @param worldName World's name
     * @param X         X chunk location
     * @param Z         Z chunk location
     */
    public void setChunkRadiation(String worldName, Integer X, Integer Z, Float r) {
        // In MySQL mode only an existing row changes, so a chunk without a row is not stored. Map
        // mode inserts or replaces.
        if (MySQLenabled) { //useMySQL
            core.plugin.database.query("UPDATE " + core.plugin.database.table + " SET radiation='" + r + "' " +
                    "WHERE world='" + escape(worldName) + "' AND X=" + X + " AND Z=" + Z);
        } else {
            chunks.put(worldName + "," + X + "," + Z, r);
        }
    }

    /**
     * Get the amount of chunk radiation and save it to DB or HashMap
     *
     * @param worldName World's name
     * @param X         X chunk location
     * @param Z         Z chunk location
     */
    public void updateChunkRadiation(String worldName, Integer X, Integer Z) {
        // While paused, nothing is scanned or stored.
        if (core.paused) return;

        Chunk chunk = Bukkit.getWorld(worldName).getChunkAt(X, Z);


        // Makes sure the row exists before the UPDATE below, which changes nothing without it. For
        // a new row this recurses once; the inner call finds the row, so it stops there.
        onLoadChunk(worldName, X, Z);
        String RadiationBlocksList[] = RadiationBlocks.split(",");
        Float chunkRadiation = 0.0F;

        // Every matching block adds its weight, and an id listed twice adds twice. Ten blocks
        // weighted 0.5 add 5.
        for (int x = X * 16; x < (X * 16 + 16); x++) {
            for (int y = 0; y < Bukkit.getWorld(worldName).getMaxHeight(); y++) {
                for (int z = Z * 16; z < (Z * 16 + 16); z++) {
                    int blockTypeId = chunk.getBlock(x, y, z).getTypeId();
                    for (String rb : RadiationBlocksList) {
                            String id[] = rb.split(":");
                        if (blockTypeId == Integer.valueOf(id[0])) {
                            chunkRadiation += Float.valueOf(id[1]);
                        }
                    }
                }
            }
        }

        if (MySQLenabled) {
            core.plugin.database.query("UPDATE " + core.plugin.database.table + " SET radiation='" + chunkRadiation + "' " +
                    "WHERE world='" + escape(worldName) + "' AND X=" + X + " AND Z=" + Z);
        } else {
            chunks.put(worldName + "," + X + "," + Z, chunkRadiation);
        }
    }

    /**
     * Insert chunk to DB and update radiation if not found
     *
     * @param worldName World's name
     * @param X         X chunk location
     * @param Z         Z chunk location
     */
    public void onLoadChunk(String worldName, Integer X, Integer Z) {
        // Does nothing in map mode.
        if (MySQLenabled) {
            String query = "SELECT world FROM " + core.plugin.database.table +
                    " WHERE world = '" + escape(worldName) + "' AND X = " + X + " AND Z = " + Z;
            ResultSet result = core.plugin.database.query(query);
            try {
                if (!result.first()) {
                    core.plugin.database.query("INSERT INTO " + core.plugin.database.table + "(world,X,Z) VALUES ('" + escape(worldName) + "', '" + X + "', '" + Z + "')");
                    updateChunkRadiation(worldName, X, Z);
                }
            } catch (SQLException e) {
                core.plugin.log.warning("Can't find chunk " + X + "," + Z);
                e.printStackTrace();
            }
        }
    }
}
