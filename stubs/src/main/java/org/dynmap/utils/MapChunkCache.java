/* Stand-in for Dynmap's chunk cache (the shader does not read it). */
package org.dynmap.utils;

public class MapChunkCache {
}
