/*
 * Gives each node type id one shared handler object, which EntityAuraNode calls for its periodic
 * event and its strength.
 */
package com.pelvotia.thaumicforever.node;

import com.pelvotia.thaumicforever.entity.EntityAuraNode;
import com.pelvotia.thaumicforever.node.type.NTDark;
import com.pelvotia.thaumicforever.node.type.NTNormal;

/**
 * What a node of one type does: its periodic event and its strength.
 */
public abstract class NodeType {
    // Indexed by node type id: Normal, Sinister, Hungry, Pure, Taint, Unstable.
    public static final NodeType[] nodeTypes = new NodeType[] {
        new NTNormal(0), new NTDark(1), new NTNormal(2), new NTNormal(3), new NTNormal(4), new NTNormal(5)
    };

    /**
     * The type's index in nodeTypes, given by its place in the array.
     */
    protected final int id;

    public NodeType(int id) {
        this.id = id;
    }

    /**
     * Called once a second for each node of this type.
     */
    public abstract void performPeriodicEvent(EntityAuraNode node);

    public abstract int calculateStrength(EntityAuraNode node);
}
