/* Stand-in for Dynmap's core, the shader host: builds the shaders of plugins/dynmap/custom-shaders.txt and traces one block with each. */
package org.dynmap;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.bukkit.World;
import org.dynmap.hdmap.HDMap;
import org.dynmap.hdmap.HDPerspectiveState;
import org.dynmap.hdmap.HDShader;
import org.dynmap.hdmap.HDShaderState;
import org.dynmap.utils.MapChunkCache;
import org.dynmap.utils.MapIterator;
import org.yaml.snakeyaml.Yaml;

public class DynmapCore {

    /** Prints "name: r g b a" for each shader at block x y z */
    @SuppressWarnings("unchecked")
    public void render(World world, int x, int y, int z) throws Exception {
        Map<String, Object> settings;
        try (InputStream in = new FileInputStream("plugins/dynmap/custom-shaders.txt")) {
            settings = new Yaml().load(in);
        }
        for (Map<String, Object> shaderSettings : (List<Map<String, Object>>) settings.get("shaders")) {
            HDShader shader = (HDShader) Class.forName((String) shaderSettings.get("class"))
                    .getConstructor(DynmapCore.class, ConfigurationNode.class).newInstance(this, new ConfigurationNode(shaderSettings));
            HDPerspectiveState ps = new HDPerspectiveState(world.getBlockTypeIdAt(x, y, z));
            HDShaderState state = shader.getStateInstance(new HDMap(), new MapChunkCache(), new MapIterator(x, y, z));
            state.reset(ps);
            state.processBlock(ps);
            Color color = new Color();
            state.getRayColor(color, 0);
            System.out.println(shader.getName() + ": " + color);
        }
    }
}
