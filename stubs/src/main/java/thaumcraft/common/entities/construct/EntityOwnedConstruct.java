// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.entities.construct;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** A construct a player owns. */
public class EntityOwnedConstruct extends EntityLivingBase {
    private final Map<EntityEquipmentSlot, ItemStack> equipment = new EnumMap<>(EntityEquipmentSlot.class);
    private boolean owned;
    private boolean validSpawn;
    private UUID ownerId;

    public EntityOwnedConstruct(World world) { super(world); }

    public boolean isOwned() { return owned; }
    public void setOwned(boolean owned) { this.owned = owned; }
    public void setValidSpawn() { validSpawn = true; }
    public UUID getOwnerId() { return ownerId; }
    public void setOwnerId(UUID id) { ownerId = id; }

    @Override public ItemStack func_184582_a(EntityEquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.field_190927_a); }
    @Override public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
}
