/*
 * Declares a plain item with no behaviour of its own, registered under the thaumicforever
 * namespace as shard_balanced.
 */
package com.pelvotia.thaumicforever.item;

import net.minecraft.item.Item;

public class ItemShardBalanced extends Item {

    public ItemShardBalanced() {
        super();
        this.func_77655_b("thaumicforever.shard_balanced");
        this.setRegistryName("thaumicforever", "shard_balanced");
        this.func_77625_d(64);
    }
}
