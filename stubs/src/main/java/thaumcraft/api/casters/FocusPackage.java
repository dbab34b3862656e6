// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.casters;

import net.minecraft.entity.EntityLivingBase;

public class FocusPackage {
    private final EntityLivingBase caster;

    public FocusPackage(EntityLivingBase caster) { this.caster = caster; }

    public EntityLivingBase getCaster() { return caster; }
}
