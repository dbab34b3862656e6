/*
 * Provides a selector item that cycles through a fixed list of structure ids and generates the
 * selected one through WorldStructureGenerator.generateAt at a position derived from the player's.
 * The choice lives in the stack's NBT tag under StructureIndex: getStructureIndex reads it and
 * falls back to 0 for a missing tag or an out-of-range value, and setStructureIndex creates the
 * tag when absent before writing. When player.func_70093_af() is true a use advances the
 * selection, matching the tooltip's sneak instruction; otherwise it spawns, and the tooltip
 * reports the current choice.
 */
package com.pelvotia.thaumicforever.item;

import com.pelvotia.thaumicforever.ThaumicForever;
import com.pelvotia.thaumicforever.world.WorldStructureGenerator;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

public class ItemStructureSpawner extends Item {
    private static final String STRUCTURE_INDEX_TAG = "StructureIndex";

    /**
     * Order matters: the stored NBT value is an index into this array, so inserting or removing an
     * entry shifts which structure existing stacks point to, and an index left past the new end
     * falls back to entry 0.
     */
    private static final String[] STRUCTURES = {
            "1saved_structure",
            "bone",
            "box",
            "eldritch_ring",
            "gravel",
            "head",
            "hilltop_stones",
            "iron",
            "maze",
            "mazee",
            "obsidian_totem",
            "obsidian_totem_ch",
            "obsidian_totem_high",
            "obsidian_totem_high_ch",
            "obsidian_totem_leed",
            "obsidian_totem_leed_ch",
            "pedes_holy",
            "saved_structure",
            "thaumic_house",
            "traidervoid",
            "underground",
            "underloot",
            "vase",
            "void",
            "web"
    };

    public ItemStructureSpawner() {
        this.func_77625_d(1);
        this.func_77655_b("structure_spawner");
        this.setRegistryName("structure_spawner");
        this.func_77637_a(ThaumicForever.CREATIVE_TAB);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);

        // When field_72995_K is set the call returns SUCCESS without touching NBT or generating
        // anything, so selection and spawning happen only on the other side.
        if (worldIn.field_72995_K) {
            return new ActionResult<>(EnumActionResult.SUCCESS, stack);
        }

        if (player.func_70093_af()) {
            int current = getStructureIndex(stack);
            // Wraps to the start: with the 25 entries listed, index 24 becomes (24 + 1) % 25 = 0.
            int next = (current + 1) % STRUCTURES.length;
            setStructureIndex(stack, next);
            player.func_145747_a(new TextComponentString("Selected structure: " + STRUCTURES[next]));
            return new ActionResult<>(EnumActionResult.SUCCESS, stack);
        }

        BlockPos pos = player.func_180425_c().func_177984_a();
        // Uses the index as clamped by getStructureIndex, so a bad stored value spawns the first
        // entry rather than throwing.
        String structureId = STRUCTURES[getStructureIndex(stack)];
        try {
            boolean generated = WorldStructureGenerator.generateAt(worldIn, structureId, pos);
            // A false result is reported as not found or empty and returns FAIL; an exception is
            // instead caught below, messaged to the player, and still ends in SUCCESS.
            if (!generated) {
                player.func_145747_a(new TextComponentString("Structure not found or is empty: " + structureId));
                return new ActionResult<>(EnumActionResult.FAIL, stack);
            }
            player.func_145747_a(new TextComponentString("Spawned structure: " + structureId));
        } catch (Exception e) {
            player.func_145747_a(new TextComponentString("Failed to spawn structure: " + e.getMessage()));
            e.printStackTrace();
        }

        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    private static int getStructureIndex(ItemStack stack) {
        NBTTagCompound tag = stack.func_77978_p();
        // A stack without a tag selects entry 0.
        if (tag == null) return 0;
        int index = tag.func_74762_e(STRUCTURE_INDEX_TAG);
        // Clamps rather than wraps, so a stored 30 or -1 both yield 0.
        if (index < 0 || index >= STRUCTURES.length) return 0;
        return index;
    }

    private static void setStructureIndex(ItemStack stack, int index) {
        // The tag is created first because the same getter, which getStructureIndex shows can
        // return null, is dereferenced on the next line.
        if (!stack.func_77942_o()) {
            stack.func_77982_d(new NBTTagCompound());
        }
        stack.func_77978_p().func_74768_a(STRUCTURE_INDEX_TAG, index);
    }

    @Override
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        // Reads through the clamped getter, so the tooltip always names a real entry even when the
        // stored index is out of range.
        tooltip.add(TextFormatting.GRAY + "Selected: " + STRUCTURES[getStructureIndex(stack)]);
        tooltip.add(TextFormatting.YELLOW + "Right-click: spawn structure");
        tooltip.add(TextFormatting.YELLOW + "Sneak + right-click: next structure");
    }

    @Override
    public boolean func_77636_d(ItemStack stack) {
        return true;
    }
}
