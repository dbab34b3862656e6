// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.fml.common.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTException;
import net.minecraft.nbt.NBTTagCompound;

public class ByteBufUtils {
    public static void writeUTF8String(ByteBuf to, String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        // Length goes as a four-byte int with no size check; Forge writes a VarInt of at most two
        // bytes.
        to.writeInt(bytes.length);
        to.writeBytes(bytes);
    }

    public static String readUTF8String(ByteBuf from) {
        byte[] bytes = new byte[from.readInt()];
        from.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** The tag goes in its text form and is read back with JsonToNBT; null is carried too. */
    public static void writeTag(ByteBuf to, NBTTagCompound tag) {
        to.writeBoolean(tag != null);
        if (tag != null) writeUTF8String(to, tag.toString());
    }

    public static NBTTagCompound readTag(ByteBuf from) {
        if (!from.readBoolean()) return null;
        try {
            return JsonToNBT.func_180713_a(readUTF8String(from));
        } catch (NBTException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
