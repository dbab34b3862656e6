// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.internal;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.aspects.AspectList;

/** Thaumcraft's aspect tables: the aspects of items (by item and meta) and of entities. */
public class CommonInternals {
    public static final ConcurrentHashMap<String, AspectList> objectTags = new ConcurrentHashMap<>();
    public static final ArrayList<ThaumcraftApi.EntityTags> scanEntities = new ArrayList<>();
}
