/* Stand-in for Bukkit's BlockCanBuildEvent. */
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockCanBuildEvent extends Event {
    private final Block block;

    public BlockCanBuildEvent(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }
}
