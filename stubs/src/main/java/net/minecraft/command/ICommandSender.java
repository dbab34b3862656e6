// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;

public interface ICommandSender {
    String func_70005_c_();
    void func_145747_a(ITextComponent msg);
}
