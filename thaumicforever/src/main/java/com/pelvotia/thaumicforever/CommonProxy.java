/*
 * Server-side proxy whose lifecycle hooks do nothing; ClientProxy overrides them.
 */
package com.pelvotia.thaumicforever;

public class CommonProxy {

    public void preInit() {
    }

    public void init() {
    }
}
