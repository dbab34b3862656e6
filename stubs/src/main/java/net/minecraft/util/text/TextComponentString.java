// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.util.text;

public class TextComponentString extends TextComponentBase {
    private final String text;

    public TextComponentString(String text) { this.text = text; }

    public String func_150265_g() { return text; }
    @Override protected String ownText() { return text; }
}
