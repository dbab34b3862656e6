// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity.ai.attributes;

public interface IAttributeInstance {
    IAttribute func_111123_a();
    void func_111128_a(double baseValue);
    double func_111126_e();
}
