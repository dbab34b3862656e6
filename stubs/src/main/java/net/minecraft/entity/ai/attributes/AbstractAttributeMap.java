// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;

/** The attributes an entity has, by attribute. */
public class AbstractAttributeMap {
    private final Map<IAttribute, IAttributeInstance> instances = new HashMap<>();

    @Nullable public IAttributeInstance func_111151_a(IAttribute attribute) { return instances.get(attribute); }

    public IAttributeInstance func_111150_b(IAttribute attribute) {
        if (instances.containsKey(attribute)) throw new IllegalArgumentException("Attribute is already registered!");
        // Always this class here; in Minecraft each map subclass makes its own instance.
        IAttributeInstance instance = new ModifiableAttributeInstance(attribute);
        instances.put(attribute, instance);
        return instance;
    }
}
