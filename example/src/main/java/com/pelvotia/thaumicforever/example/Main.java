/*
 * Starts the ThaumicForever mod class through StandInHost and calls tick(20). It then prints the
 * mod id and the version from the class's @Mod annotation. Next come each registeredByMod key with
 * the size and contents of its list, then the event-bus subscriber count and the server world's
 * func_72820_D value.
 */
package com.pelvotia.thaumicforever.example;

import java.util.List;
import java.util.Map;

import com.pelvotia.thaumicforever.ThaumicForever;
import net.minecraftforge.fml.StandInHost;

/**
 * Loads the mod as Forge would, under the stand-in host, runs a few ticks and prints what it registered.
 */
public class Main {

    public static void main(String[] args) {
        StandInHost host = StandInHost.start(ThaumicForever.class);
        host.tick(20);
        System.out.println("Loaded " + host.modId + " " + ThaumicForever.class.getAnnotation(net.minecraftforge.fml.common.Mod.class).version());
        for (Map.Entry<String, List<String>> e : host.registeredByMod().entrySet()) {
            System.out.println(e.getKey() + " (" + e.getValue().size() + "): " + String.join(", ", e.getValue()));
        }
        System.out.println("Event bus subscribers: " + host.subscribers.size());
        System.out.println("World time after ticks: " + host.serverWorld().func_72820_D());
    }
}
