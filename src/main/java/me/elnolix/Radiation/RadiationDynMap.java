/*
 * Colors a Dynmap HD map by a per-chunk radiation score for one configured world. Dynmap asks
 * getStateInstance for a state, then calls processBlock on it for the blocks along each ray. Each
 * non-air block takes its color from getBlockColors, which scans the containing chunk through
 * Bukkit and sums values from a fixed block-id list. Each state caches the sums by "world,X,Z",
 * and lighting is applied into the state's one-color array, which getRayColor copies out.
 */
package me.elnolix.Radiation;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.dynmap.Color;
import org.dynmap.ConfigurationNode;
import org.dynmap.DynmapCore;
import org.dynmap.JSONUtils;
import org.dynmap.hdmap.HDLighting;
import org.dynmap.hdmap.HDMap;
import org.dynmap.hdmap.HDPerspectiveState;
import org.dynmap.hdmap.HDShader;
import org.dynmap.hdmap.HDShaderState;
import org.dynmap.utils.MapChunkCache;
import org.dynmap.utils.MapIterator;
import org.json.simple.JSONObject;

public class RadiationDynMap implements HDShader {
        
	private String name;
    private String worldName;
        
    /**
     * The "name" and "worldName" keys come from this shader's Dynmap configuration; worldName must
     * name a loaded Bukkit world for getBlockColors to work.
     */
    public RadiationDynMap(DynmapCore core, ConfigurationNode configuration) {
    	this.name = (String) configuration.get("name");
    	this.worldName = (String) configuration.get("worldName");
    }
        
        /**
         * Every data flag is false because the block data is read directly from Bukkit rather than
         * from the map cache.
         */
        public boolean isBiomeDataNeeded() {
                return false;
        }
        
        public boolean isRawBiomeDataNeeded() {
                return false;
        }
        
        public boolean isHightestBlockYDataNeeded() {
                return false;
        }
        
        public boolean isBlockTypeDataNeeded() {
                return false;
        }
        
        public boolean isSkyLightLevelNeeded() {
                return false;
        }
        
        public boolean isEmittedLightLevelNeeded() {
                return false;
        }
        
        public String getName() {
                return this.name;
        }
        
        private class OurShaderState implements HDShaderState {
                private Color color[]; /* Used for returned value */
                public MapIterator mapiter;
                public HDMap map;
                private HDLighting lighting;
        
                @SuppressWarnings({ "deprecation" })
                private OurShaderState(MapIterator mapiter, HDMap map) {
                        this.mapiter = mapiter; /* Save map iterator reference */
                        this.map = map; /* Get lighting object from map renderer */
                        lighting = map.getLighting();
                        color = new Color[1]; /* One color, no subblock tracing */
                        color[0] = new Color(); /* Make scratch color */
                }
                
                public HDShader getShader() {
                        return RadiationDynMap.this;
                }
                
                public HDMap getMap() {
                        return map;
                }
                
                public HDLighting getLighting() {
                        return lighting;
                }
                
                public void reset(HDPerspectiveState ps) {
                        /* Reset colors to clear before a ray is traced */
                        for(int i = 0; i < color.length; i++)
                                color[i].setTransparent();
                }
                
                /**
                 * This cache lives in each state instance, so a chunk is rescanned whenever Dynmap
                 * creates a new state.
                 */
                public HashMap<String, Float> chunks = new HashMap<String, Float>();
                
                public Color getBlockColors() {
                	Color c = new Color();
                	// Finds the chunk holding the iterator's X and Z; the Y of 1 only completes
                	// the location.
                	Chunk chunk = Bukkit.getWorld(RadiationDynMap.this.worldName).getChunkAt(new Location(Bukkit.getWorld(RadiationDynMap.this.worldName), mapiter.getX(), 1, mapiter.getZ()));
                	Float r = 0f;
                	
                	int X = chunk.getX(), Z = chunk.getZ();
                	
                	if(!chunks.containsKey(worldName + "," + X + "," + Z)) {
                		
                		// Each entry is "blockId:value", and a negative value lowers the chunk's
                		// score.
                		String[] RadiationBlockList = "89:12,348:3,8:0.01,9:0.01,19:-5".split(",");
                		
                	    // The scan covers 16 × 16 columns over the world's full height and checks
                	    // every list entry for each block, so a first visit to a chunk is costly.
                	    for(int x = X * 16; x < (X * 16) + 16; x++) {
                	    	for(int y = 0; y < Bukkit.getWorld(RadiationDynMap.this.worldName).getMaxHeight(); y++) {
                	    		for(int z = Z * 16; z < (Z * 16) + 16; z++) {
                	    			int blockTypeId = chunk.getBlock(x, y, z).getTypeId();
                	    			for(String blockEntry : RadiationBlockList) {
                	    				String[] idAndValue = blockEntry.split(":");
                	    				if(blockTypeId == Integer.valueOf(idAndValue[0])) {
                	    					r = r + Float.valueOf(idAndValue[1]);
                	    				}
                	    			}
                	    		}
                	    	}
                	    }
                	    chunks.put(worldName + "," + X + "," + Z, r);
                	}
                	
                	// Example: a score of 12.4 rounds to 12, giving red 12 and green 213, with
                	// blue taken from the iterator's Y and alpha fixed at 225.
                	int rr = Math.round(this.chunks.get(worldName + "," + X + "," + Z));
                	
					c.setRGBA(rr, 225 - rr, mapiter.getY(), 225);
					
					return c;
				}
 
				/**
				 * Air (type 0) returns false so that the ray keeps going; the first non-air block
				 * gets the chunk color with map lighting and returns true, which ends the ray.
				 */
				public boolean processBlock(HDPerspectiveState ps) {

					int blocktype = ps.getBlockTypeID();

                        if(blocktype == 0) {
                                return false;
                        }
                        
                        Color col = getBlockColors();
                        
                        if (col != null) {
                                lighting.applyLighting(ps, this, col, color);
                                return true;
                        } else {
                                return false;
                        }
                }
                
                public void rayFinished(HDPerspectiveState ps) {

                }
                
                /**
                 * Only index 0 exists, because the state keeps a single color.
                 */
                public void getRayColor(Color c, int index) {
                        c.setColor(color[index]);
                }
                
                public void cleanup() {

                }
        }

        public HDShaderState getStateInstance(HDMap map, MapChunkCache cache, MapIterator mapiter) {
                return new OurShaderState(mapiter, map);
        }
        


        @SuppressWarnings("unchecked")
        public void addClientConfiguration(JSONObject mapObject) {
                // Passes this shader's name to the web client's map configuration.
                JSONUtils.s(mapObject, "shader", name);
        }
}
