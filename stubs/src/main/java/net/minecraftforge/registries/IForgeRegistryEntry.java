// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);
    ResourceLocation getRegistryName();
    Class<V> getRegistryType();

    @SuppressWarnings("unchecked")
    abstract class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T> {
        private ResourceLocation registryName;

        public final T setRegistryName(String name) {
            if (registryName != null) throw new IllegalStateException("Registry name already set: " + registryName);
            int i = name.indexOf(':');
            registryName = i >= 0 ? new ResourceLocation(name) : new ResourceLocation(currentModId(), name);
            return (T) this;
        }

        @Override
        public final T setRegistryName(ResourceLocation name) { return setRegistryName(name.toString()); }

        public final T setRegistryName(String domain, String name) { return setRegistryName(new ResourceLocation(domain, name)); }

        @Override
        public final ResourceLocation getRegistryName() { return registryName; }

        /**
         * This returns the runtime subclass, whereas Forge resolves the type argument T, so a
         * subclass of Block reports Block there.
         */
        @Override
        public Class<T> getRegistryType() { return (Class<T>) getClass(); }

        private static String currentModId() {
            String id = net.minecraftforge.fml.common.Loader.activeModId();
            return id == null ? "minecraft" : id;
        }
    }
}
