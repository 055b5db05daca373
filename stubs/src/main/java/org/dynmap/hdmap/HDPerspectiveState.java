/* Stand-in for Dynmap's state of a traced ray: the block it is at. */
package org.dynmap.hdmap;

public class HDPerspectiveState {
    private final int blockTypeId;

    public HDPerspectiveState(int blockTypeId) {
        this.blockTypeId = blockTypeId;
    }

    public int getBlockTypeID() {
        return blockTypeId;
    }
}
