/*
 * Checks the radiation shader for dynmap: a second start reads plugins/dynmap/custom-shaders.txt,
 * and each render prints the four values the shader gives a block.
 */
package me.elnolix.Radiation;

import static me.elnolix.Radiation.Console.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class DynmapTest {

    @Test
    void theShaderColoursABlockByItsChunksRadiation() throws Exception {
        run(null, "tick 0");
        new File("plugins/dynmap").mkdirs();
        Files.writeString(new File("plugins/dynmap/custom-shaders.txt").toPath(),
                "shaders:\n- class: me.elnolix.Radiation.RadiationDynMap\n  name: radiation\n  worldName: world\n");
        String out = again("place alice 1 60 1 89\nplace alice 20 60 0 1\nrender 1 60 1\nrender 20 60 0\nrender 5 5 5");
        // These are a block in the 12.0 chunk, one in the 0.0 chunk, and an air block, which gets
        // all zeros even inside the 12.0 chunk.
        assertTrue(out.contains("radiation: 12 213 60 225\nradiation: 0 225 60 225\nradiation: 0 0 0 0\n"));
    }
}
