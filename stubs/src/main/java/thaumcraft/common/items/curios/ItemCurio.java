// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.items.curios;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

/** Thaumcraft's curio: using one on the server spends it (creative players keep it). */
public class ItemCurio extends Item {
    public ItemCurio() {
        setRegistryName("curio");
        func_77655_b("curio");
        func_77627_a(true);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (!world.field_72995_K && !player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }
}
