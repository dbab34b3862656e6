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
            throw new RuntimeException(e);
        }
    }
}
