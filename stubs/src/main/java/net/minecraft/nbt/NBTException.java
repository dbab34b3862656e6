// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.nbt;

public class NBTException extends Exception {
    /**
     * Shows all the text before the cursor; Minecraft's shows at most the last 35 characters,
     * after "...".
     */
    public NBTException(String message, String json, int cursor) { super(message + " at: " + json.substring(0, Math.min(cursor, json.length())) + "<--[HERE]"); }
}
