// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public abstract class TextComponentBase implements ITextComponent {
    protected final List<ITextComponent> field_150264_a = new ArrayList<>();
    private Style style;

    protected abstract String ownText();

    @Override public String func_150260_c() {
        StringBuilder sb = new StringBuilder(ownText());
        for (ITextComponent c : field_150264_a) sb.append(c.func_150260_c());
        return sb.toString();
    }

    /**
     * Only this component's colour is prefixed; Minecraft writes every part's formatting codes,
     * each followed by a reset.
     */
    @Override public String func_150254_d() {
        TextFormatting c = style == null ? null : style.func_150215_a();
        return (c == null ? "" : c.toString()) + func_150260_c();
    }

    @Override public Style func_150256_b() { if (style == null) style = new Style(); return style; }
    @Override public ITextComponent func_150255_a(Style s) { style = s; return this; }
    @Override public ITextComponent func_150258_a(String text) { return func_150257_a(new TextComponentString(text)); }
    @Override public ITextComponent func_150257_a(ITextComponent sibling) { field_150264_a.add(sibling); return this; }
    @Override public String toString() { return func_150260_c(); }
}
