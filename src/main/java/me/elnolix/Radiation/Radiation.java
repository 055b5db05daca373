/*
 * Holds each online player's cached radiation level and turns it into configured effects. update
 * sums radiation from the enabled causes (chunk, biome, inventory, rain) and scales the sum down
 * by the enabled protections (biome, roof blocks, armor). runApply then maps the cached value onto
 * four threshold bands, each with its own effect string. init must run first, because it loads the
 * thresholds, the enable flags and the edible protection list, and it initializes every component.
 * The paused flag stops both runApply and runUpdate, and eat grants a timed exemption from
 * effects.
 */
package me.elnolix.Radiation;

import java.util.Date;
import java.util.HashMap;

import me.elnolix.Radiation.Support.TerrainControl;
import me.elnolix.Radiation.Support.WorldGuard;
import me.elnolix.Radiation.causes.BiomeRadiation;
import me.elnolix.Radiation.causes.ChunkRadiation;
import me.elnolix.Radiation.causes.InvRadiation;
import me.elnolix.Radiation.causes.RainRadiation;
import me.elnolix.Radiation.protection.BiomeProtection;
import me.elnolix.Radiation.protection.BlocksProtection;
import me.elnolix.Radiation.protection.InvProtection;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Radiation {

    /**
     * Every cause and protection component gets this instance, so the components can reach the
     * shared state and the plugin.
     */
    public mapChanges mapChanges = new mapChanges(this);
    public WorldGuard WorldGuard = new WorldGuard(this);
    public TerrainControl TerrainControl = new TerrainControl();
    public ChunkRadiation ChunkRadiation = new ChunkRadiation(this);
    public BiomeRadiation BiomeRadiation = new BiomeRadiation(this);
    public InvRadiation InvRadiation = new InvRadiation(this);
    public RainRadiation RainRadiation = new RainRadiation(this);
    public BiomeProtection BiomeProtection = new BiomeProtection(this);
    public BlocksProtection BlocksProtection = new BlocksProtection(this);
    public InvProtection InvProtection = new InvProtection(this);

    public main plugin;
    
    /**
     * Last computed radiation per player name; runApply applies effects only to players present
     * here.
     */
    public HashMap<String, Float> players = new HashMap<String, Float>();
    /**
     * Per player name, the epoch time in milliseconds until which eaten protection suppresses
     * effects.
     */
    public HashMap<String, Long> playersEP = new HashMap<String, Long>();
    
    public boolean paused = false;
    
    public boolean biomeRadiationAddingMode = false;

    /**
     * Lower bounds of the four effect bands; runApply assumes they ascend, so rnone ≤ rsome ≤
     * rmedium ≤ rhigh.
     */
    public float rnone, rsome, rmedium, rhigh;
    
    private boolean chunkRenabled, biomeRenabled, invRenabled, rainRenabled, biomePenabled, blocksPenabled, invPenabled;
    
    /**
     * Entries of the form "itemId:milliseconds", read from a comma-separated config string.
     */
    private String[] eatProtection;

    public Radiation(main instance) {
        plugin = instance;
    }

    public void init() {
    	
        rnone = Float.valueOf(plugin.getConfig().getString("limits.Rnone"));
        rsome = Float.valueOf(plugin.getConfig().getString("limits.Rsome"));
        rmedium = Float.valueOf(plugin.getConfig().getString("limits.Rmedium"));
        // The config key is spelled "Rhight" and must match that spelling in the config file.
        rhigh = Float.valueOf(plugin.getConfig().getString("limits.Rhight"));
        
        mapChanges.init();
        
        chunkRenabled = plugin.getConfig().getBoolean("radiation.blocks");
        ChunkRadiation.init();
        
        biomeRenabled = plugin.getConfig().getBoolean("radiation.biome");
        BiomeRadiation.init();
        
        invRenabled = plugin.getConfig().getBoolean("radiation.inventory");
        InvRadiation.init();
        
        rainRenabled = plugin.getConfig().getBoolean("radiation.rain");
        RainRadiation.init();
        
        biomePenabled = plugin.getConfig().getBoolean("protection.biomeP");
        BiomeProtection.init();
        
        blocksPenabled = plugin.getConfig().getBoolean("protection.roof");
        BlocksProtection.init();
        
        invPenabled = plugin.getConfig().getBoolean("protection.armor");
        InvProtection.init();
        
        biomeRadiationAddingMode = plugin.getConfig().getBoolean("radiation.biomeRadiationAddingMode", false);
        
        eatProtection = plugin.getConfig().getString("protection.protectionEat").split(",");
    }

    @SuppressWarnings("deprecation")
	public void runApply() {
        if (this.paused == true) {

        } else {
            Player[] onlinePlayers = Bukkit.getOnlinePlayers();
            for (Player player : onlinePlayers) {

                //check is player inside safe regions and is survival.
                if (player.getGameMode() != GameMode.CREATIVE) {

                    if (!WorldGuard.isInSafeZone(player)) {

                        Boolean con = true;

                        if (playersEP.containsKey(player.getName())) {
                            // Protection holds while its stored expiry lies in the future; an
                            // expired entry is left in the map but no longer blocks effects.
                            if (playersEP.get(player.getName()) > new Date().getTime()) {
                                con = false;
                            }
                        }

                        if (con) {

                            Float radiation = players.get(player.getName());

                            if (radiation != null) {
                                // Values below rnone match no band and get no effect. With
                                // rnone=0, rsome=10, rmedium=50 and rhigh=100, a value of 10 falls
                                // in the "some" band and 100 in the "high" band.
                                if (radiation >= this.rnone && radiation < this.rsome) {
                                    userEffect(player, plugin.getConfig().getString("effects.RnoneEffect"));
                                } else if (radiation >= this.rsome && radiation < this.rmedium) {
                                    userEffect(player, plugin.getConfig().getString("effects.RsomeEffect"));
                                } else if (radiation >= this.rmedium && radiation < this.rhigh) {
                                    userEffect(player, plugin.getConfig().getString("effects.RmediumEffect"));

                                } else if (radiation >= this.rhigh) {
                                    userEffect(player, plugin.getConfig().getString("effects.RhighEffect"));
                                    // Only the highest band also empties the player's saturation.
                                    player.setSaturation(0);
                                }
                            } else {
                                // A player with no cached value gets one computed now, and effects
                                // start on a later run.
                                this.runUpdate(player);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null argument recomputes every online player; otherwise only the given player is
     * recomputed.
     */
    public void runUpdate(Player singlePlayer) {
        if (paused == false) {
            if (singlePlayer == null) {
                Player[] onlinePlayers = Bukkit.getOnlinePlayers();
                for (Player player : onlinePlayers) {
                    update(player);
                }
            } else {
                this.update(singlePlayer);
            }
        }
    }

    private void update(Player player) {

        // Disabled causes and protections stay at 0, so they drop out of the sums below.
        Float chunkRadiation = 0f,
                biomeRadiation = 0f,
                invRadiation = 0f,
                rainRadiation = 0f,
                biomeProtection = 0f,
                blocksProtection = 0f,
                invProtection = 0f,
                radiation = 0f;

        if (this.chunkRenabled == true) {
            chunkRadiation = ChunkRadiation.getChunkRadiation(player.getWorld().getName(), player.getLocation().getChunk().getX(), player.getLocation().getChunk().getZ());
        }
        if (this.biomeRenabled == true) {
            biomeRadiation = BiomeRadiation.getBiomeRadiation(player.getLocation());
        }

        if (this.invRenabled == true) {
            invRadiation = InvRadiation.getInvRadiation(player);
        }

        if (this.rainRenabled == true) {
            rainRadiation = RainRadiation.getRainRadiation(player);
        }


        if (this.biomePenabled == true) {
            biomeProtection = BiomeProtection.getBiomeProtection(player.getLocation());
        }

        if (this.blocksPenabled == true) {
            blocksProtection = BlocksProtection.getBlocksProtection(player.getLocation());
        }

        if (this.invPenabled == true) {
            invProtection = InvProtection.getInvProtection(player);
        }
        
        // Example with chunk 2, inventory 1, rain 0 and biome 0.5: adding mode gives 3.5, while
        // the multiplying mode gives 3 × 1.5 = 4.5.
        if(this.biomeRadiationAddingMode) radiation = chunkRadiation + invRadiation + rainRadiation + biomeRadiation;
    	
        else radiation = (chunkRadiation + invRadiation + rainRadiation) * (1 + biomeRadiation);

        // The summed protections act as the fraction removed: 0.25 total on 4 leaves 3, and any
        // total of 1 or more gives 0 or less.
        radiation = radiation - ((biomeProtection + blocksProtection + invProtection) * radiation);

        // Clamps the result so protection above 1 cannot produce a negative level.
        if (radiation < 0f) {
            radiation = 0f;
        }

        this.players.put(player.getName(), radiation);

    }

    /**
     * Each comma-separated entry is "potion:TYPE:amplifier", "effect:NAME", "damage:amount" or
     * "none". A potion lasts the config's timer.time minus one, and entries with any other keyword
     * are ignored.
     */
    private void userEffect(Player player, String effects) {
        String[] effectList = effects.split(",");

        for (String entry : effectList) {
            String[] fields = entry.split(":");

            if (!fields[0].equals("none")) {

                if (fields[0].equals("potion")) {
                    player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(fields[1]), plugin.getConfig().getInt("timer.time") - 1, Integer.valueOf(fields[2])));
                } else if (fields[0].equals("effect")) {
                    player.playEffect(player.getLocation(), Effect.valueOf(fields[1]), 1);
                } else if (fields[0].equals("damage")) {
                    player.damage(Integer.valueOf(fields[1]));
                }
            }

        }
    }

	/**
	 * Each eatProtection entry whose id equals the eaten item's id sets the expiry to now plus its
	 * milliseconds, takes one item from the hand and tells the player the duration. Matching
	 * entries are handled in turn, so duplicate ids repeat all of these steps.
	 */
	public void eat(Integer id, Player player) {
		
		for(String item : eatProtection) {
			String[] parts = item.split(":");
			if (Integer.valueOf(parts[0]).equals(id)) {
				
                playersEP.put(player.getName(), new Date().getTime() + Integer.valueOf(parts[1]));

                @SuppressWarnings("deprecation")
				int na = player.getItemInHand().getAmount() - 1;
    		    // When the stack held one item, the whole stack is removed from the inventory
    		    // instead of being set to zero.
    		    if (na > 0) {
    			 
    		        player.getItemInHand().setAmount(na);
    		    } else {
    			
    			    player.getInventory().removeItem(new ItemStack[]{player.getInventory().getItemInHand()});
    		    }

                // Integer division truncates the seconds, so 1500 ms reports as 1 second.
                player.sendMessage("You get protection to " + Integer.valueOf(parts[1]) / 1000 + " seconds.");
			}
		}
	}
}
