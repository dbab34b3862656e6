// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ModifiableAttributeInstance implements IAttributeInstance {
    private final IAttribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public ModifiableAttributeInstance(IAttribute attribute) { this.attribute = attribute; this.baseValue = attribute.func_111110_b(); }

    @Override public AttributeModifier func_111127_a(UUID id) { return modifiers.get(id); }

    @Override
    public void func_111121_a(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.func_111167_a())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(modifier.func_111167_a(), modifier);
    }

    @Override public void func_188479_b(UUID id) { modifiers.remove(id); }

    @Override public IAttribute func_111123_a() { return attribute; }
    @Override public void func_111128_a(double value) { baseValue = value; }
    /**
     * Modifiers are kept but never applied here; Minecraft adds operation 0 amounts, then scales
     * by operations 1 and 2, then clamps.
     */
    @Override public double func_111126_e() {
        return attribute instanceof RangedAttribute ? ((RangedAttribute) attribute).func_111109_a(baseValue) : baseValue;
    }
    @Override public double func_111125_b() { return baseValue; }
}
