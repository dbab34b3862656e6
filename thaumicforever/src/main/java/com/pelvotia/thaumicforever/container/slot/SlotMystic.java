/*
 * Holds one bauble per slot in a Forge item handler. The slot opens only once the player has
 * unlocked its category in MysticBaubleSlots. Validation checks the unlock, the bauble capability
 * and the bauble's canEquip, and in strict mode also the bauble type. On each content change the
 * slot compares against a private copy of the last contents, fires unequip and equip callbacks,
 * then runs normal slot-change handling.
 */
package com.pelvotia.thaumicforever.container.slot;

import baubles.api.BaubleType;
import baubles.api.IBauble;
import baubles.api.cap.BaublesCapabilities;

import com.pelvotia.thaumicforever.research.MysticBaubleSlots;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

public class SlotMystic extends SlotItemHandler {

    private final EntityPlayer player;
    private final BaubleType type;
    private final String categoryKey;
    private final boolean legacyStrictValidation;
    /**
     * Copy of the contents seen at the last change. It starts empty, so the first non-empty stack
     * triggers onEquipped.
     */
    private ItemStack lastStack = ItemStack.field_190927_a;

    public SlotMystic(IItemHandler handler, int index, int x, int y, EntityPlayer player, BaubleType type, String categoryKey) {
        super(handler, index, x, y);
        this.player = player;
        this.type = type;
        this.categoryKey = categoryKey;
        // The mode is decided once from the handler, so a slot keeps the same validation rules for
        // its lifetime.
        this.legacyStrictValidation = MysticBaubleSlots.shouldUseLegacyStrictValidation(handler);
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        if (!MysticBaubleSlots.isUnlocked(player, categoryKey)) {
            return false;
        }
        if (stack.func_190926_b()) return false;
        if (!stack.hasCapability(BaublesCapabilities.CAPABILITY_ITEM_BAUBLE, null)) return false;
        IBauble bauble = stack.getCapability(BaublesCapabilities.CAPABILITY_ITEM_BAUBLE, null);
        if (bauble == null || !bauble.canEquip(stack, player)) return false;

        if (legacyStrictValidation) {
            BaubleType itemType = bauble.getBaubleType(stack);
            // Strict mode accepts TRINKET baubles in any slot, and otherwise only baubles whose
            // type equals this slot's type. For example, a RING is refused in an AMULET slot.
            if (itemType == BaubleType.TRINKET || itemType == this.type) {
                return super.func_75214_a(stack);
            }
            return false;
        }

        return super.func_75214_a(stack);
    }

    @Override
    public void func_75218_e() {
        ItemStack cur = this.func_75211_c();
        if (!ItemStack.func_77989_b(lastStack, cur)) {
            // Callbacks go through an Item that implements IBauble, not through the capability
            // used in validation.
            if (!lastStack.func_190926_b() && lastStack.func_77973_b() instanceof IBauble) {
                ((IBauble) lastStack.func_77973_b()).onUnequipped(lastStack, player);
            }
            if (!cur.func_190926_b() && cur.func_77973_b() instanceof IBauble) {
                ((IBauble) cur.func_77973_b()).onEquipped(cur, player);
            }
            // A copy is stored so that later changes to the live stack don't also change the
            // remembered one and hide a difference.
            lastStack = cur.func_77946_l();
        }
        super.func_75218_e();
    }

    @Override
    public int func_75219_a() {
        return 1;
    }

    public BaubleType getType() { return type; }

    public String getCategoryKey() { return categoryKey; }
}
