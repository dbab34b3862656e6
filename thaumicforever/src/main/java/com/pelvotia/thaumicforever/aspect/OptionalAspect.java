/*
 * Provides aspect lookups that return null instead of failing. byTag goes straight to
 * Aspect.getAspect, byName falls back to a case-insensitive scan of tags and names, and fromField
 * reads a public static Aspect field reflectively and then looks it up again by its tag.
 */
package com.pelvotia.thaumicforever.aspect;

import thaumcraft.api.aspects.Aspect;

public final class OptionalAspect {
    private OptionalAspect() {
    }

    public static Aspect byTag(String tag) {
        return tag == null || tag.isEmpty() ? null : Aspect.getAspect(tag);
    }

    public static Aspect byName(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }

        Aspect aspect = byTag(name);
        if (aspect != null) {
            return aspect;
        }

        // Returns the first match in the registry's iteration order.
        for (Aspect registered : Aspect.aspects.values()) {
            if (name.equalsIgnoreCase(registered.getTag()) || name.equalsIgnoreCase(registered.getName())) {
                return registered;
            }
        }
        return null;
    }

    public static Aspect fromField(String className, String fieldName) {
        try {
            Class<?> owner = Class.forName(className);
            Object value = owner.getField(fieldName).get(null);
            if (!(value instanceof Aspect)) {
                return null;
            }
            Aspect fieldAspect = (Aspect) value;
            return byTag(fieldAspect.getTag());
        } catch (Throwable ignored) {
            return null;
        }
    }
}
