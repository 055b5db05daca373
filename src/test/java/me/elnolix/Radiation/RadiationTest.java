/*
 * Checks how a player's reading is built from nearby blocks, carried items, rain, biome and
 * protections, and which potion and damage effects the timer applies. Each test starts from an
 * empty plugins folder, some with a few config lines, and compares readings in the order /r
 * printed them.
 */
package me.elnolix.Radiation;

import static me.elnolix.Radiation.Console.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class RadiationTest {

    @Test
    void blocksItemsInAnySlotAndRainAddUpOnEachUpdate() throws Exception {
        // Block 89 gives 12.0, and each item 348 adds 3 (18.0, then 21.0). The drop brings it to
        // 15.0 and rain adds 2 (17.0). Under the roof the reading is 15 × 0.9 = 13.5. A second
        // block 89 leaves it at 13.5 until the timer runs, then (12 + 12 + 3) × 0.9 = 24.3.
        String out = run(null, """
                join alice 0 64 0
                place alice 1 60 1 89
                tp alice 2 64 2
                alice /r
                give alice 348 2
                alice /r
                give alice 348 1
                alice /r
                drop alice
                alice /r
                weather rain
                alice /r
                place alice 2 70 2 4
                tp alice 2 64 2
                alice /r
                place alice 3 60 3 89
                alice /r
                tick 240
                alice /r""");
        // the roof takes the rain away and protects 0.1; the timer updates after uCount + 1 runs
        assertEquals(List.of("12.0", "18.0", "21.0", "15.0", "17.0", "13.5", "13.5", "24.3"), radiation(out));
    }

    @Test
    void biomeMultipliesOrAddsAndProtectionsLessenUpToAll() throws Exception {
        String biome = """
                join alice 0 64 0
                place alice 1 60 1 89
                biome 2 2 DESERT
                tp alice 2 64 2
                alice /r
                biome 2 2 OCEAN
                place alice 2 67 2 49
                tp alice 2 64 2
                alice /r
                armor alice 310 311 0 0
                tp alice 2 64 2
                alice /r""";
        // DESERT turns 12 into 18.0 by default but 12.5 in adding mode. Over OCEAN with block 49
        // above, both modes give 2.3999996, and armour items 310 and 311 bring it to 0.0.
        assertEquals(List.of("18.0", "2.3999996", "0.0"), radiation(run(null, biome)));
        assertEquals(List.of("12.5", "2.3999996", "0.0"), radiation(run("radiation:\n  biomeRadiationAddingMode: true\n", biome)));
    }

    @Test
    void effectsFollowTheLimitsOutsideCreativeSafeRegionsAndPause() throws Exception {
        String out = run(null, """
                join alice 0 64 0
                give alice 89 1
                tick 40
                give alice 89 4
                tick 40
                give alice 89 4
                tick 40
                gamemode alice CREATIVE
                tick 40
                gamemode alice SURVIVAL
                region spawn -5 -5 5 5
                alice /r safezone add spawn
                tick 40
                alice /r safezone remove spawn
                alice /r pause
                tick 40
                alice /r unpause
                tick 40""");
        // One item gives CONFUSION; five give POISON 0 and SMOKE; nine give POISON 1, HUNGER,
        // damage and saturation. Creative mode, the safe region and pause each skip a run, so the
        // nine-item effects come twice, the second time after unpause.
        assertEquals(1, count(out, "[alice] potion CONFUSION 39 0"));
        assertEquals(1, count(out, "[alice] potion POISON 39 0"));
        assertEquals(1, count(out, "[alice] effect SMOKE"));
        assertEquals(2, count(out, "[alice] potion POISON 39 1"));
        assertEquals(2, count(out, "[alice] potion HUNGER 39 1"));
        assertEquals(2, count(out, "[alice] damage 2"));
        assertEquals(2, count(out, "[alice] saturation 0.0"));
    }

    @Test
    void eatingAListedItemUsesItUpAndStopsEffectsWhileItLasts() throws Exception {
        String out = run("protection:\n  protectionEat: '260:2000'\n", """
                join alice 0 64 0
                give alice 260 2
                give alice 89 9
                use alice
                tick 80
                sleep 2
                tick 40
                use alice
                use alice""");
        // After the first use, the two timer runs of tick 80 give no POISON; after sleep 2 the
        // protection is over and tick 40 gives one. Only two of the three uses print the message,
        // matching the two items 260.
        assertEquals(2, count(out, "[alice] You get protection to 2 seconds."));
        assertEquals(1, count(out, "[alice] potion POISON 39 1"));
    }

    @Test
    void placingAndBreakingUpdateTheChunkOneTickLater() throws Exception {
        String out = run(null, """
                join alice 0 64 0
                place alice 1 60 1 89
                tp alice 0 64 0
                alice /r
                break alice 1 60 1
                tp alice 0 64 0
                alice /r""");
        // The reading at 0,64,0 goes from 12.0 back to 0.0 once the break has reached the chunk.
        assertEquals(List.of("12.0", "0.0"), radiation(out));
    }

    @Test
    void terrainControlNamesTheBiomeOnceEnabled() throws Exception {
        String out = run("biomeRadiation: 'Wasteland:1,DESERT:0.5'\nprotection:\n  ProtectionBiome: 'Oasis:0.5'\n", """
                join alice 0 64 0
                place alice 1 60 1 89
                biome 0 0 DESERT
                enable TerrainControl
                tp alice 0 64 0
                alice /r
                tcbiome 0 0 Wasteland
                tp alice 0 64 0
                alice /r
                tcbiome 0 0 Oasis
                tp alice 0 64 0
                alice /r
                disable TerrainControl
                tp alice 0 64 0
                alice /r""");
        // With TerrainControl enabled but no biome set for world, getBiome gives null, hence the
        // warning and 12.0 with no biome factor. Then Wasteland gives 24.0 and Oasis 6.0, and once
        // TerrainControl is disabled, Bukkit's DESERT gives 18.0.
        assertTrue(out.contains("[WARNING] Can't get biome."));
        assertEquals(List.of("12.0", "24.0", "6.0", "18.0"), radiation(out));
    }
}
