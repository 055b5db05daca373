/* Stand-in for Bukkit's BlockBreakEvent. */
package org.bukkit.event.block;

import org.bukkit.block.Block;

/**
 * No player or cancelling, unlike Bukkit's BlockBreakEvent.
 */
public class BlockBreakEvent extends BlockEvent {
    public BlockBreakEvent(Block block) {
        super(block);
    }
}
