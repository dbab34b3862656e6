// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity.ai.attributes;

public class ModifiableAttributeInstance implements IAttributeInstance {
    private final IAttribute attribute;
    private double baseValue;

    public ModifiableAttributeInstance(IAttribute attribute) { this.attribute = attribute; this.baseValue = attribute.func_111110_b(); }

    @Override public IAttribute func_111123_a() { return attribute; }
    @Override public void func_111128_a(double value) { baseValue = value; }
    @Override public double func_111126_e() {
        return attribute instanceof RangedAttribute ? ((RangedAttribute) attribute).func_111109_a(baseValue) : baseValue;
    }
}
