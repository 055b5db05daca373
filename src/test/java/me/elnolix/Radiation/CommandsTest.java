/*
 * Drives the /r command through whole server sessions and checks the printed replies, the
 * readings, and the files the plugin writes under plugins/Radiation. Each test starts from an
 * empty plugins folder with no config, so the plugin runs on its defaults. Lines such as join,
 * place, tp and tick act on the server, and a line that starts with a player's name is a command
 * from that player.
 */
package me.elnolix.Radiation;

import static me.elnolix.Radiation.Console.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class CommandsTest {

    @Test
    void enableWritesConfigAndTheTimerRunsEveryTimerTime() throws Exception {
        String out = run(null, "join alice 0 64 0\ngive alice 89 1\ntick 80");
        assertTrue(out.contains("[Radiation] 1.0 enabled.") && out.contains("[Radiation] 1.0 disabled."));
        assertTrue(Files.readString(new File("plugins/Radiation/config.yml").toPath()).contains("RhighEffect: potion:POISON:1"));
        assertTrue(new File("plugins/Radiation/chunks.db").exists());
        // Two CONFUSION lines in 80 ticks means one per 40-tick run of the effect timer while
        // alice holds one of item 89.
        assertEquals(2, count(out, "[alice] potion CONFUSION 39 0"));
    }

    @Test
    void updateRecomputesTheChunkThatPauseLeftAlone() throws Exception {
        String out = run(null, """
                join alice 0 64 0
                tp alice 0 64 0
                alice /r pause
                place alice 1 60 1 89
                alice /r unpause
                tp alice 0 64 0
                alice /r
                alice /r update
                tp alice 0 64 0
                alice /r""");
        assertTrue(out.contains("[alice] Radiation paused.") && out.contains("[alice] Radiation unpaused."));
        assertTrue(out.contains("[alice] Chunk updated."));
        // The block is placed while paused, so chunk 0,0 still reads 0.0 after unpausing; only /r
        // update rescans it and gives 12.0.
        assertEquals(List.of("0.0", "12.0"), radiation(out));
    }

    @Test
    void safezoneEditsSafeRegions() throws Exception {
        String out = run(null, """
                join alice 0 64 0
                alice /r safezone add spawn
                alice /r saferegion add farm
                alice /r safearea remove spawn
                alice /r safezone list spawn""");
        // safezone, saferegion and safearea all edit the same list. Adding spawn and farm and then
        // removing spawn leaves only farm, and list is refused.
        assertTrue(out.contains("[alice] Safe region added.") && out.contains("[alice] Safe region removed."));
        assertTrue(out.contains("[alice] You can only \"add\" or \"remove\" area"));
        assertTrue(Files.readString(new File("plugins/Radiation/config.yml").toPath()).contains("safeRegions: farm\n"));
    }

    @Test
    void onlyPlayersWithThePermissionGetAnAnswer() throws Exception {
        String out = run(null, "join alice 0 64 0\n/r\ndeop alice\nalice /r");
        // A bare /r comes from the console and is refused; after deop, alice gets only the usage
        // line.
        assertTrue(out.contains("[WARNING] Only player can use this command."));
        assertTrue(out.contains("[alice] /r [update|pause|unpause"));
        assertFalse(out.contains("Current radiation"));
    }

    @Test
    void helpAnswersWithAndWithoutASubcommand() throws Exception {
        String out = run(null, "join alice 0 64 0\nalice /r help\nalice /r help fullgen");
        assertTrue(out.contains("[alice] /r fullgen - full update chunks"));
        assertTrue(out.contains("[alice] /r fullgen <radius> <use smoothing>"));
    }

    @Test
    void fullgenUpdatesChunksInTheRadiusAndSmoothsWithYes() throws Exception {
        String out = run(null, """
                join alice 0 64 0
                alice /r pause
                place alice 1 60 1 89
                alice /r fullgen 1 yes
                alice /r unpause
                alice /r fullgen 1 no
                tp alice 0 64 0
                alice /r
                tp alice 20 64 0
                alice /r
                alice /r fullgen 1 yes
                tp alice 20 64 0
                alice /r
                tp alice 0 64 0
                alice /r""");
        // while paused, chunks not yet scanned read as 0
        assertEquals(3, count(out, "[alice] Chunks updated."));
        // fullgen 1 no gives chunk 0,0 a reading of 12.0 and chunk 1,0 a reading of 0.0. fullgen 1
        // yes then gives both 1.3333334, which is 12/9 as a float.
        assertEquals(List.of("12.0", "0.0", "1.3333334", "1.3333334"), radiation(out));
    }
}
