// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumHand;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);
    private final Item item;
    private int stackSize;
    private int itemDamage;
    private NBTTagCompound stackTagCompound;
    public ItemStack(Block block) { this(Item.func_150898_a(block)); }

    public ItemStack(Block block, int count) { this(Item.func_150898_a(block), count); }

    public ItemStack(Block block, int count, int meta) { this(Item.func_150898_a(block), count, meta); }

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) { this(item, count, 0); }

    public ItemStack(Item item, int count, int meta) {
        this.item = item;
        this.stackSize = count;
        this.itemDamage = Math.max(0, meta);
    }

    public ItemStack(NBTTagCompound tag) {
        Item i = Item.func_111206_d(tag.func_74779_i("id"));
        this.item = i == null ? Items.field_190931_a : i;
        this.stackSize = tag.func_74771_c("Count");
        this.itemDamage = Math.max(0, tag.func_74765_d("Damage"));
        if (tag.func_150297_b("tag", 10)) this.stackTagCompound = tag.func_74775_l("tag").func_74737_b();
    }

    public boolean func_190926_b() {
        return this == field_190927_a || item == null || item == Items.field_190931_a || stackSize <= 0 || itemDamage < -32768 || itemDamage > 65535;
    }

    public boolean isEmpty() { return func_190926_b(); }

    public Item func_77973_b() { return func_190926_b() ? Items.field_190931_a : item; }

    public int func_190916_E() { return func_190926_b() ? 0 : stackSize; }

    public void func_190920_e(int count) { stackSize = count; }

    public void func_190917_f(int n) { func_190920_e(stackSize + n); }

    public void func_190918_g(int n) { func_190917_f(-n); }

    public ItemStack func_77979_a(int n) {
        int i = Math.min(n, stackSize);
        ItemStack copy = func_77946_l();
        copy.func_190920_e(i);
        func_190918_g(i);
        return copy;
    }

    public int func_77960_j() { return itemDamage; }

    public int func_77952_i() { return itemDamage; }

    public void func_77964_b(int meta) { func_77973_b().setDamage(this, meta); }

    public int func_77958_k() { return func_77973_b().func_77612_l(); }

    /**
     * The Unbreakable tag is ignored, unlike the game, where it makes a stack undamageable.
     */
    public boolean func_77984_f() { return !func_190926_b() && func_77973_b().func_77645_m(); }

    public int func_77976_d() { return func_190926_b() ? 64 : func_77973_b().getItemStackLimit(this); }

    public boolean func_77985_e() { return func_77976_d() > 1 && (!func_77984_f() || itemDamage == 0); }

    public boolean func_77942_o() { return !func_190926_b() && stackTagCompound != null; }

    @Nullable public NBTTagCompound func_77978_p() { return stackTagCompound; }

    public void func_77982_d(@Nullable NBTTagCompound tag) { stackTagCompound = tag; }

    public NBTTagCompound func_190925_c(String key) {
        if (stackTagCompound == null) stackTagCompound = new NBTTagCompound();
        if (!stackTagCompound.func_150297_b(key, 10)) stackTagCompound.func_74782_a(key, new NBTTagCompound());
        return stackTagCompound.func_74775_l(key);
    }

    public ItemStack func_77946_l() {
        if (func_190926_b()) return field_190927_a;
        ItemStack s = new ItemStack(item, stackSize, itemDamage);
        if (stackTagCompound != null) s.stackTagCompound = stackTagCompound.func_74737_b();
        return s;
    }

    public NBTTagCompound func_77955_b(NBTTagCompound tag) {
        tag.func_74778_a("id", func_77973_b().getRegistryName() == null ? "minecraft:air" : func_77973_b().getRegistryName().toString());
        tag.func_74774_a("Count", (byte) stackSize);
        tag.func_74777_a("Damage", (short) itemDamage);
        if (stackTagCompound != null) tag.func_74782_a("tag", stackTagCompound.func_74737_b());
        return tag;
    }

    public String func_77977_a() { return func_77973_b().func_77667_c(this); }

    public String func_82833_r() {
        // Only a literal Name counts, unlike the game, which also translates a LocName key.
        if (stackTagCompound != null && stackTagCompound.func_74775_l("display").func_150297_b("Name", 8)) {
            return stackTagCompound.func_74775_l("display").func_74779_i("Name");
        }
        return func_77973_b().func_77653_i(this);
    }

    public List<String> func_82840_a(@Nullable EntityPlayer player, ITooltipFlag flag) {
        List<String> list = new ArrayList<>();
        // Only the name and the item's lines come before the event, unlike the game, which also
        // adds rarity colour, enchantments, lore, modifiers and advanced id and durability.
        list.add(func_82833_r());
        func_77973_b().func_77624_a(this, player == null ? null : player.field_70170_p, list, flag);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, list, flag));
        return list;
    }

    public static boolean func_179545_c(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        return !a.func_190926_b() && !b.func_190926_b() && a.func_77973_b() == b.func_77973_b() && a.itemDamage == b.itemDamage;
    }

    public boolean func_77969_a(ItemStack other) { return !other.func_190926_b() && item == other.item && itemDamage == other.itemDamage; }

    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        if (a.func_190926_b() || b.func_190926_b()) return false;
        if (a.stackTagCompound == null) return b.stackTagCompound == null;
        return a.stackTagCompound.equals(b.stackTagCompound);
    }

    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        return !a.func_190926_b() && !b.func_190926_b() && a.stackSize == b.stackSize && func_179545_c(a, b) && func_77970_a(a, b);
    }

    @Override public String toString() { return stackSize + "x" + func_77973_b().getRegistryName() + "@" + itemDamage; }

    public boolean func_111282_a(EntityPlayer player, EntityLivingBase target, EnumHand hand) { return func_77973_b().func_111207_a(this, player, target, hand); }

    void setDamageRaw(int meta) { itemDamage = Math.max(0, meta); }

    public NBTTagCompound func_179543_a(String key) {
        return stackTagCompound != null && stackTagCompound.func_150297_b(key, 10) ? stackTagCompound.func_74775_l(key) : null;
    }

    public int func_77988_m() { return func_77973_b().func_77626_a(this); }

    public void func_77974_b(net.minecraft.world.World world, net.minecraft.entity.EntityLivingBase entity, int timeLeft) { func_77973_b().func_77615_a(this, world, entity, timeLeft); }

    public ItemStack func_77950_b(net.minecraft.world.World world, net.minecraft.entity.EntityLivingBase entity) { return func_77973_b().func_77654_b(this, world, entity); }

    public void func_77945_a(net.minecraft.world.World world, net.minecraft.entity.Entity entity, int slot, boolean selected) { if (item != null) item.func_77663_a(this, world, entity, slot, selected); }

    /** Creative players take no damage; past the maximum one item of the stack breaks. */
    public void func_77972_a(int amount, net.minecraft.entity.EntityLivingBase entity) {
        if (entity instanceof EntityPlayer && ((EntityPlayer) entity).field_71075_bZ.field_75098_d || !func_77984_f()) return;
        // Damage always lands in full, unlike the game, which lets Unbreaking skip points and
        // shows the break effect on breaking.
        func_77964_b(itemDamage + amount);
        if (itemDamage > func_77958_k()) { func_190918_g(1); func_77964_b(0); }
    }

    public net.minecraft.nbt.NBTTagList func_77986_q() {
        return stackTagCompound != null ? stackTagCompound.func_150295_c("ench", 10) : new net.minecraft.nbt.NBTTagList();
    }

    public void func_77966_a(net.minecraft.enchantment.Enchantment ench, int level) {
        if (stackTagCompound == null) stackTagCompound = new NBTTagCompound();
        if (!stackTagCompound.func_150297_b("ench", 9)) stackTagCompound.func_74782_a("ench", new net.minecraft.nbt.NBTTagList());
        NBTTagCompound e = new NBTTagCompound();
        e.func_74777_a("id", (short) net.minecraft.enchantment.Enchantment.func_185258_b(ench));
        e.func_74777_a("lvl", (short) level);
        stackTagCompound.func_150295_c("ench", 10).func_74742_a(e);
    }
}
