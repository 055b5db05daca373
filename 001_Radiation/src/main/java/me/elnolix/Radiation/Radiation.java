package me.elnolix.Radiation;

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
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Radiation {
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
    public HashMap<String, Float> players = new HashMap<String, Float>();
    public boolean paused = false;
    private float rnone;
    private float rsome;
    private float rmedium;
    private float rhigh;
    private boolean chunkRenabled;
    private boolean biomeRenabled;
    private boolean invRenabled;
    private boolean rainRenabled;
    private boolean biomePenabled;
    private boolean blocksPenabled;
    private boolean invPenabled;

    public Radiation(main instance) {
        this.plugin = instance;
    }

    public void init() {
        rnone = Float.valueOf(plugin.getConfig().getString("Rnone")).floatValue();
        rsome = Float.valueOf(plugin.getConfig().getString("Rsome")).floatValue();
        rmedium = Float.valueOf(plugin.getConfig().getString("Rmedium")).floatValue();
        rhigh = Float.valueOf(plugin.getConfig().getString("Rhight")).floatValue();

        chunkRenabled = plugin.getConfig().getBoolean("blocks");
        ChunkRadiation.init();

        biomeRenabled = plugin.getConfig().getBoolean("biome");
        BiomeRadiation.init();

        invRenabled = plugin.getConfig().getBoolean("inventory");
        InvRadiation.init();

        rainRenabled = plugin.getConfig().getBoolean("rain");
        RainRadiation.init();

        biomePenabled = plugin.getConfig().getBoolean("biomeP");
        BiomeProtection.init();

        blocksPenabled = plugin.getConfig().getBoolean("roof");
        BlocksProtection.init();

        invPenabled = plugin.getConfig().getBoolean("armor");
        InvProtection.init();
    }

    public void runApply() {
        if (paused) return;
        for (Player player : Bukkit.getOnlinePlayers()) {
            //check is player inside safe regions and is survival.
            if ((player.getGameMode() == GameMode.CREATIVE)
                    || (WorldGuard.isInSafeZone(player))) {
                continue;
            }

            Float radiation = players.get(player.getName());
            if (radiation != null) {
                if ((radiation >= rnone) && (radiation < rsome)) {
                    userEffect(player, plugin.getConfig().getString("RnoneEffect"));
                } else if ((radiation >= rsome) && (radiation < rmedium)) {
                    userEffect(player, plugin.getConfig().getString("RsomeEffect"));
                } else if ((radiation >= rmedium) && (radiation < rhigh)) {
                    userEffect(player, plugin.getConfig().getString("RmediumEffect"));
                } else if (radiation >= rhigh) {
                    userEffect(player, plugin.getConfig().getString("RhighEffect"));
                }
            } else {
                runUpdate(player);
            }
        }
    }

    public void runUpdate(Player singlePlayer) {
        if (paused) return;
        if (singlePlayer == null) {
            for (Player player : Bukkit.getOnlinePlayers()) {
                update(player);
            }
        } else {
            update(singlePlayer);
        }
    }

    private void update(Player player) {
        Float chunkRadiation = (float) 0;
        Float biomeRadiation = (float) 0;
        Float invRadiation = (float) 0;
        Float rainRadiation = (float) 0;
        Float biomeProtection = (float) 0;
        Float blocksProtection = (float) 0;
        Float invProtection = (float) 0;

        if (chunkRenabled)
            chunkRadiation = ChunkRadiation.getChunkRadiation(player.getWorld().getName(), player.getLocation().getChunk().getX(), player.getLocation().getChunk().getZ());
        if (biomeRenabled)
            biomeRadiation = BiomeRadiation.getBiomeRadiation(player.getLocation());
        if (invRenabled)
            invRadiation = InvRadiation.getInvRadiation(player);
        if (rainRenabled)
            rainRadiation = RainRadiation.getRainRadiation(player);

        if (biomePenabled)
            biomeProtection = BiomeProtection.getBiomeProtection(player.getLocation());
        if (blocksPenabled)
            blocksProtection = BlocksProtection.getBlocksProtection(player.getLocation());
        if (invPenabled)
            invProtection = InvProtection.getInvProtection(player);

        Float radiation = (chunkRadiation + invRadiation + rainRadiation) * (1 + biomeRadiation);
        radiation = radiation - ((biomeProtection + blocksProtection + invProtection) * radiation);

        if (radiation < 0) radiation = (float) 0;
        players.put(player.getName(), radiation);
    }

    private void userEffect(Player player, String effects) {
        String[] parts = effects.split(",");
        for (String effect : parts) {
            String[] fields = effect.split(":");
            if (fields[0].equals("none")) {
            } else if (fields[0].equals("potion")) {
                player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(fields[1]), plugin.getConfig().getInt("time") - 1, Integer.valueOf(fields[2])));
            } else if (fields[0].equals("effect")) {
                player.playEffect(player.getLocation(), Effect.valueOf(fields[1].toString()), 1);
            } else if (fields[0].equals("damage")) {
                player.damage(Integer.valueOf(fields[1]));
            }
        }

    }
}
