// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.common.capabilities;

import java.lang.annotation.*;

/** A static field that receives the capability of the given type when it is registered. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CapabilityInject {
    Class<?> value();
}
