// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity.ai.attributes;

import java.util.UUID;
import javax.annotation.Nullable;

public interface IAttributeInstance {
    @Nullable AttributeModifier func_111127_a(UUID id);
    void func_111121_a(AttributeModifier modifier);
    void func_188479_b(UUID id);

    IAttribute func_111123_a();
    void func_111128_a(double baseValue);
    double func_111126_e();

    double func_111125_b();
}
