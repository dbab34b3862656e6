/*
 * Keeps a per-thread stack of focus casters so code running inside a focus package can ask which
 * entity cast it. enter pushes the package's caster (null when the package is null), exit pops it,
 * and getCaster reads the innermost entry. Calls must come in pairs so that a nested run gives the
 * outer caster back when it ends.
 */
package com.pelvotia.thaumicforever.focus;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.entity.EntityLivingBase;

import thaumcraft.api.casters.FocusPackage;

public final class FocusCasterContext {
    private static final ThreadLocal<Deque<Context>> CONTEXTS = ThreadLocal.withInitial(ArrayDeque::new);

    private FocusCasterContext() {
    }

    public static void enter(FocusPackage focusPackage) {
        CONTEXTS.get().push(new Context(focusPackage == null ? null : focusPackage.getCaster()));
    }

    public static void exit() {
        Deque<Context> contexts = CONTEXTS.get();
        if (!contexts.isEmpty()) {
            contexts.pop();
        }
        if (contexts.isEmpty()) {
            // Once the stack is empty the thread-local is dropped, and the next get() creates a
            // fresh deque.
            CONTEXTS.remove();
        }
    }

    public static EntityLivingBase getCaster() {
        Deque<Context> contexts = CONTEXTS.get();
        if (contexts.isEmpty()) {
            CONTEXTS.remove();
            return null;
        }
        return contexts.peek().caster;
    }

    private static final class Context {
        private final EntityLivingBase caster;

        private Context(EntityLivingBase caster) {
            this.caster = caster;
        }
    }
}
