// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.fml.relauncher;

import java.lang.annotation.*;

/**
 * Nothing strips marked members here, unlike Forge, which removes them on the other side.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.PACKAGE})
public @interface SideOnly {
    Side value();
}
