// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.util.text;

public interface ITextComponent {
    String func_150260_c();
    String func_150254_d();
    Style func_150256_b();
    ITextComponent func_150255_a(Style style);
    ITextComponent func_150258_a(String text);
    ITextComponent func_150257_a(ITextComponent sibling);
}
