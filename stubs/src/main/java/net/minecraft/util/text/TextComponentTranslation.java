// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.util.text;

import net.minecraft.util.text.translation.I18n;

public class TextComponentTranslation extends TextComponentBase {
    private final String key;
    private final Object[] formatArgs;

    public TextComponentTranslation(String key, Object... args) { this.key = key; this.formatArgs = args; }

    public String func_150268_i() { return key; }
    public Object[] func_150271_j() { return formatArgs; }

    @Override protected String ownText() {
        Object[] args = new Object[formatArgs.length];
        for (int i = 0; i < args.length; i++) {
            // Component arguments lose their styles here; Minecraft keeps them as styled children.
            args[i] = formatArgs[i] instanceof ITextComponent ? ((ITextComponent) formatArgs[i]).func_150260_c() : formatArgs[i];
        }
        return I18n.func_74837_a(key, args);
    }
}
