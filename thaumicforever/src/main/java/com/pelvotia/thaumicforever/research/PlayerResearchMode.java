/*
 * Lists the three research modes, each with the string id it is stored under. fromId maps a stored
 * id back to its constant and returns null for anything unrecognised, null itself included.
 */
package com.pelvotia.thaumicforever.research;

public enum PlayerResearchMode {
    TC6("tc6"),
    COMBINED("combined"),
    OLD_RESEARCH("oldresearch");

    private final String id;

    PlayerResearchMode(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public static PlayerResearchMode fromId(String id) {
        for (PlayerResearchMode mode : values()) {
            if (mode.id.equals(id)) {
                return mode;
            }
        }
        return null;
    }
}
