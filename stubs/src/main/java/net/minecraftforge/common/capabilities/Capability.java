// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.common.capabilities;

import java.util.concurrent.Callable;

public class Capability<T> {
    private final String name;
    private final Callable<? extends T> factory;

    public Capability(String name, Callable<? extends T> factory) { this.name = name; this.factory = factory; }

    public String getName() { return name; }

    @SuppressWarnings("unchecked")
    public <R> R cast(T instance) { return (R) instance; }

    public T getDefaultInstance() {
        try {
            return factory.call();
        } catch (Exception e) {
            // Every exception is wrapped in this stub; Forge rethrows unchecked ones as they are.
            throw new RuntimeException(e);
        }
    }

    private IStorage<T> storage;

    public Capability(String name, IStorage<T> storage, Callable<? extends T> factory) { this(name, factory); this.storage = storage; }

    public interface IStorage<T> {
        @javax.annotation.Nullable
        net.minecraft.nbt.NBTBase writeNBT(Capability<T> capability, T instance, net.minecraft.util.EnumFacing side);
        void readNBT(Capability<T> capability, T instance, net.minecraft.util.EnumFacing side, net.minecraft.nbt.NBTBase nbt);
    }
}
