/* Stand-in for Bukkit's BlockCanBuildEvent. */
package org.bukkit.event.block;

import org.bukkit.block.Block;

/**
 * Bukkit's also carries the material and a buildable flag.
 */
public class BlockCanBuildEvent extends BlockEvent {
    public BlockCanBuildEvent(Block block) {
        super(block);
    }
}
