// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.item;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;
import net.minecraft.entity.EntityLivingBase;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    protected int field_77777_bU = 64;
    private int maxDamage;
    protected boolean field_77787_bX;
    private String unlocalizedName;
    private CreativeTabs tabToDisplayOn;
    public Item func_77655_b(String name) { unlocalizedName = name; return this; }

    public String func_77658_a() { return "item." + unlocalizedName; }

    public String func_77667_c(ItemStack stack) { return "item." + unlocalizedName; }

    public String func_77653_i(ItemStack stack) {
        String key = func_77667_c(stack) + ".name";
        return net.minecraft.util.text.translation.I18n.func_74838_a(key).trim();
    }

    public Item func_77637_a(CreativeTabs tab) { tabToDisplayOn = tab; return this; }

    public CreativeTabs func_77640_w() { return tabToDisplayOn; }

    public Item func_77625_d(int max) { field_77777_bU = max; return this; }

    public int getItemStackLimit(ItemStack stack) { return field_77777_bU; }

    public Item func_77656_e(int max) { maxDamage = max; return this; }

    public int func_77612_l() { return maxDamage; }

    /**
     * Damageable only without subtypes here, unlike the game, which also counts an item with
     * subtypes when its stack limit is 1.
     */
    public boolean func_77645_m() { return maxDamage > 0 && !field_77787_bX; }

    public Item func_77627_a(boolean b) { field_77787_bX = b; return this; }

    public int func_77647_b(int damage) { return 0; }

    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }

    public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        return EnumActionResult.PASS;
    }

    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected) {}

    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {}

    public static Item func_150898_a(Block block) {
        Item i = ItemBlock.BLOCK_TO_ITEM.get(block);
        return i == null ? net.minecraft.init.Items.field_190931_a : i;
    }

    /**
     * Only registry names are looked up, unlike the game, which also parses the string as a
     * numeric item id when no name matches.
     */
    public static Item func_111206_d(String id) {
        Item i = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        return i;
    }

    public static Item getByNameOrId(String id) { return func_111206_d(id); }

    @Override public String toString() { return "Item{" + getRegistryName() + "}"; }

    public boolean func_111207_a(ItemStack stack, EntityPlayer player, EntityLivingBase target, EnumHand hand) { return false; }

    public int func_77626_a(ItemStack stack) { return 0; }

    public void func_77615_a(ItemStack stack, World world, net.minecraft.entity.EntityLivingBase entity, int timeLeft) {}

    /**
     * An ench list glints even when empty, unlike the game, which requires the list to hold an
     * enchantment.
     */
    public boolean func_77636_d(ItemStack stack) { return stack.func_77942_o() && stack.func_77978_p().func_150297_b("ench", 9); }

    private boolean canRepair = true;
    public Item setNoRepair() { canRepair = false; return this; }

    /**
     * Always common here, unlike the game, which makes an enchanted stack rare.
     */
    public EnumRarity func_77613_e(ItemStack stack) { return EnumRarity.COMMON; }

    public void func_150895_a(CreativeTabs tab, net.minecraft.util.NonNullList<ItemStack> items) {
        if (tab != null && (tab == CreativeTabs.field_78027_g || tab == func_77640_w())) items.add(new ItemStack(this));
    }

    /**
     * These UUIDs are derived from strings, unlike the game, which uses fixed UUID constants for
     * these modifiers.
     */
    protected static final java.util.UUID field_111210_e = java.util.UUID.nameUUIDFromBytes("Weapon attack damage".getBytes());
    protected static final java.util.UUID field_185050_h = java.util.UUID.nameUUIDFromBytes("Weapon attack speed".getBytes());

    public com.google.common.collect.Multimap<String, net.minecraft.entity.ai.attributes.AttributeModifier> getAttributeModifiers(net.minecraft.inventory.EntityEquipmentSlot slot, ItemStack stack) {
        return com.google.common.collect.HashMultimap.create();
    }

    /** Every change of a stack's damage comes here, as Forge routes it. */
    public void setDamage(ItemStack stack, int damage) { stack.setDamageRaw(damage); }

    public enum ToolMaterial {
        DIAMOND(1561, 3.0F);

        private final int maxUses;
        private final float damage;

        ToolMaterial(int maxUses, float damage) { this.maxUses = maxUses; this.damage = damage; }

        public int func_77997_a() { return maxUses; }
        public float func_78000_c() { return damage; }
    }

    protected static final java.util.Random field_77697_d = new java.util.Random();
    private final java.util.Map<ResourceLocation, IItemPropertyGetter> properties = new java.util.HashMap<>();
    public final void func_185043_a(ResourceLocation key, IItemPropertyGetter getter) { properties.put(key, getter); }

    public EnumAction func_77661_b(ItemStack stack) { return EnumAction.NONE; }

    public void onUsingTick(ItemStack stack, net.minecraft.entity.EntityLivingBase user, int count) {}

    public ItemStack func_77654_b(ItemStack stack, World world, net.minecraft.entity.EntityLivingBase user) { return stack; }

    public boolean func_77616_k(ItemStack stack) { return getItemStackLimit(stack) == 1 && func_77645_m(); }

    public int func_77619_b() { return 0; }

    @Nullable public net.minecraft.inventory.EntityEquipmentSlot getEquipmentSlot(ItemStack stack) { return null; }

    public ItemStack getContainerItem(ItemStack stack) { return ItemStack.field_190927_a; }

    public int getItemBurnTime(ItemStack stack) { return -1; }
}
