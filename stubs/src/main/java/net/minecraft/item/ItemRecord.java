// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.item;

import net.minecraft.util.SoundEvent;

public class ItemRecord extends Item {
    private final SoundEvent sound;

    /**
     * The name is ignored, unlike the game, which builds the disc's description from it.
     */
    protected ItemRecord(String name, SoundEvent sound) {
        this.sound = sound;
        this.field_77777_bU = 1;
    }

    public SoundEvent func_185075_h() { return sound; }
}
