// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final int operation;
    private boolean saved = true;

    public AttributeModifier(UUID id, String name, double amount, int operation) {
        // No checks here; Minecraft rejects an empty name and an operation outside 0 to 2.
        this.id = id; this.name = name; this.amount = amount; this.operation = operation;
    }

    public UUID func_111167_a() { return id; }
    public AttributeModifier func_111168_a(boolean saved) { this.saved = saved; return this; }

    public double func_111164_d() { return amount; }
    public int func_111169_c() { return operation; }
}
