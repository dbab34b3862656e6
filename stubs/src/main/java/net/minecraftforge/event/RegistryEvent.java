// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.event;

import net.minecraftforge.fml.common.eventhandler.GenericEvent;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class RegistryEvent<T extends IForgeRegistryEntry<T>> extends GenericEvent<T> {
    RegistryEvent(Class<T> clazz) { super(clazz); }

    public static class Register<T extends IForgeRegistryEntry<T>> extends RegistryEvent<T> {
        private final IForgeRegistry<T> registry;

        public Register(Class<T> clazz, IForgeRegistry<T> registry) { super(clazz); this.registry = registry; }

        public IForgeRegistry<T> getRegistry() { return registry; }
    }

    /** Fired when a loaded world names registry entries the game no longer has. */
    public static class MissingMappings<T extends IForgeRegistryEntry<T>> extends RegistryEvent<T> {
        private final java.util.List<Mapping<T>> mappings;

        public MissingMappings(Class<T> clazz, java.util.List<Mapping<T>> mappings) { super(clazz); this.mappings = mappings; }

        public java.util.List<Mapping<T>> getAllMappings() { return java.util.Collections.unmodifiableList(mappings); }

        public static class Mapping<T extends IForgeRegistryEntry<T>> {
            public final net.minecraft.util.ResourceLocation key;
            public final int id;
            private T target;

            public Mapping(net.minecraft.util.ResourceLocation key, int id) { this.key = key; this.id = id; }

            /**
             * There is no null check and no action is recorded in this stub; Forge rejects a null
             * target and marks the mapping as remapped.
             */
            public void remap(T target) { this.target = target; }
            public T getTarget() { return target; }
        }
    }
}
