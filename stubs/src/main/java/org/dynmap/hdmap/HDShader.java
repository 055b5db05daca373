/* Stand-in for Dynmap's shader type: what the host calls on a shader. */
package org.dynmap.hdmap;

import org.dynmap.utils.MapChunkCache;
import org.dynmap.utils.MapIterator;

public interface HDShader {
    String getName();

    HDShaderState getStateInstance(HDMap map, MapChunkCache cache, MapIterator mapiter);
}
