/*
 * Holds an aura node's aspect amounts in insertion order and keeps them in step between save data,
 * the data watcher and clients. The server changes amounts and types through the setters, then
 * calls updateSyncAspects to publish them; clients rebuild their map whenever a synced value
 * arrives. Once a second the node's NodeType runs its periodic event, and strength also comes from
 * that type.
 */
package com.pelvotia.thaumicforever.entity;

import com.pelvotia.thaumicforever.node.NodeType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.world.World;

import thaumcraft.api.aspects.Aspect;

/**
 * An aura node: aspects with amounts, a size, a node type (index into NodeType.nodeTypes) and a regeneration
 * type. Clients get the aspects as two "tag:amount,..." strings, primal aspects in the first and compound ones
 * in the second, once updateSyncAspects is called.
 */
public class EntityAuraNode extends Entity {
    /**
     * A copy of the aspects registered when this class loads; aspects added later are not in it.
     */
    public static final List<Aspect> ALL_ASPECTS = Collections.unmodifiableList(new ArrayList<>(Aspect.aspects.values()));
    private static final DataParameter<String> ASPECT_TAG = EntityDataManager.func_187226_a(EntityAuraNode.class, DataSerializers.field_187194_d);
    private static final DataParameter<String> ASPECT_TAG2 = EntityDataManager.func_187226_a(EntityAuraNode.class, DataSerializers.field_187194_d);
    private static final DataParameter<Integer> NODE_TYPE = EntityDataManager.func_187226_a(EntityAuraNode.class, DataSerializers.field_187192_b);
    private static final DataParameter<Integer> REGEN_TYPE = EntityDataManager.func_187226_a(EntityAuraNode.class, DataSerializers.field_187192_b);
    /**
     * Upper bound for one aspect's amount; setAspectAmount clamps into 0 to this.
     */
    private static final int MAX_AMOUNT = 1000000;
    // Normal, Fast, Slow, Fading
    private static final int REGEN_TYPES = 4;
    /**
     * At 20 ticks a second this fires once a second, counted from the entity's own tick count.
     */
    private static final int PERIODIC_EVENT_TICKS = 20;

    /**
     * Insertion order decides ties in getMainAspect and the order of entries in the synced
     * strings.
     */
    private final Map<Aspect, Integer> aspects = new LinkedHashMap<>();
    private int nodeSize = 1;
    private int nodeType;
    private int regenType;

    public EntityAuraNode(World world) {
        super(world);
        func_70105_a(0.5F, 0.5F);
    }

    @Override
    protected void func_70088_a() {
        field_70180_af.func_187214_a(ASPECT_TAG, "");
        field_70180_af.func_187214_a(ASPECT_TAG2, "");
        field_70180_af.func_187214_a(NODE_TYPE, 0);
        field_70180_af.func_187214_a(REGEN_TYPE, 0);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // The index is always in range, because setNodeType, the only setter, clamps it to the
        // array.
        if (field_70173_aa % PERIODIC_EVENT_TICKS == 0) {
            NodeType.nodeTypes[nodeType].performPeriodicEvent(this);
        }
    }

    public int getNodeSize() {
        return nodeSize;
    }

    public int getNodeType() {
        return nodeType;
    }

    public int getRegenType() {
        return regenType;
    }

    public int getNodeStrength() {
        return NodeType.nodeTypes[nodeType].calculateStrength(this);
    }

    public String getAspectTag() {
        return field_70180_af.func_187225_a(ASPECT_TAG);
    }

    public String getAspectTag2() {
        return field_70180_af.func_187225_a(ASPECT_TAG2);
    }

    /**
     * The aspect with the largest amount (the first one of equal amounts), or null without aspects.
     */
    @Nullable
    public Aspect getMainAspect() {
        Aspect main = null;
        for (Map.Entry<Aspect, Integer> e : aspects.entrySet()) {
            // Strict greater-than keeps the earlier aspect on a tie: with ignis 5, aqua 8, terra 8
            // in that order, aqua wins.
            if (main == null || e.getValue() > aspects.get(main)) main = e.getKey();
        }
        return main;
    }

    public void setAspectAmount(Aspect aspect, int amount) {
        // Clamps into 0 to MAX_AMOUNT: -3 becomes 0 and removes the aspect, 2,000,000 becomes
        // 1,000,000. Clients see the change only after updateSyncAspects.
        int clamped = Math.max(0, Math.min(amount, MAX_AMOUNT));
        if (clamped == 0) {
            aspects.remove(aspect);
        } else {
            aspects.put(aspect, clamped);
        }
    }

    public void setNodeType(int type) {
        // With six node types, 9 becomes 5 and -2 becomes 0.
        nodeType = Math.max(0, Math.min(NodeType.nodeTypes.length - 1, type));
    }

    public void setRegenType(int type) {
        regenType = Math.max(0, Math.min(REGEN_TYPES - 1, type));
    }

    public void updateSyncAspects() {
        field_70180_af.func_187227_b(ASPECT_TAG, writeTag(true));
        field_70180_af.func_187227_b(ASPECT_TAG2, writeTag(false));
        field_70180_af.func_187227_b(NODE_TYPE, nodeType);
        field_70180_af.func_187227_b(REGEN_TYPE, regenType);
    }

    private String writeTag(boolean primal) {
        StringBuilder tag = new StringBuilder();
        for (Map.Entry<Aspect, Integer> e : aspects.entrySet()) {
            // Primal aspects go in the first string, compound ones in the second; with ignis 5 and
            // ordo 3 the primal string is ignis:5,ordo:3.
            if (e.getKey().isPrimal() != primal) continue;
            if (tag.length() > 0) tag.append(',');
            tag.append(e.getKey().getTag()).append(':').append(e.getValue());
        }
        return tag.toString();
    }

    private void readTag(String tag) {
        // Adds to the current map without clearing it. An empty string splits into one empty part,
        // which has no colon and is skipped; parts with an unknown tag or a bad number are skipped
        // too.
        for (String part : tag.split(",")) {
            String[] values = part.split(":");
            Aspect aspect = values.length == 2 ? Aspect.getAspect(values[0]) : null;
            if (aspect == null) continue;
            try {
                setAspectAmount(aspect, Integer.parseInt(values[1]));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    @Override
    public void func_184206_a(DataParameter<?> key) {
        super.func_184206_a(key);
        // Only the client rebuilds its state from synced values; the server's fields already hold
        // them.
        if (!field_70170_p.field_72995_K) return;
        if (ASPECT_TAG.equals(key) || ASPECT_TAG2.equals(key)) {
            // Each string holds only part of the aspects, so a change to either one clears the map
            // and reads both.
            aspects.clear();
            readTag(getAspectTag());
            readTag(getAspectTag2());
        } else if (NODE_TYPE.equals(key)) {
            setNodeType(field_70180_af.func_187225_a(NODE_TYPE));
        } else if (REGEN_TYPE.equals(key)) {
            setRegenType(field_70180_af.func_187225_a(REGEN_TYPE));
        }
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
        // A missing key reads as 0, so a node saved without NodeSize loads with size 0.
        nodeSize = tag.func_74762_e("NodeSize");
        setNodeType(tag.func_74762_e("NodeType"));
        setRegenType(tag.func_74762_e("RegenType"));
        aspects.clear();
        readTag(tag.func_74779_i("Aspects"));
        readTag(tag.func_74779_i("Aspects2"));
        // Publishes the loaded state to the data watcher so clients receive it.
        updateSyncAspects();
    }

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
        tag.func_74768_a("NodeSize", nodeSize);
        tag.func_74768_a("NodeType", nodeType);
        tag.func_74768_a("RegenType", regenType);
        tag.func_74778_a("Aspects", writeTag(true));
        tag.func_74778_a("Aspects2", writeTag(false));
    }
}
