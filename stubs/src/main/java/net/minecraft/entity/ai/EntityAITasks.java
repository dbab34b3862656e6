// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.List;

/** Tasks by priority (lower first); a task starts only when no running task shares a mutex bit. */
public class EntityAITasks {
    private static final class Entry {
        final int priority; final EntityAIBase action; boolean running;
        Entry(int priority, EntityAIBase action) { this.priority = priority; this.action = action; }
    }

    private final List<Entry> entries = new ArrayList<>();

    public void func_75776_a(int priority, EntityAIBase task) {
        int i = 0;
        while (i < entries.size() && entries.get(i).priority <= priority) i++;
        entries.add(i, new Entry(priority, task));
    }

    public void func_75774_a() {
        for (Entry e : entries) {
            if (e.running) {
                if (!e.action.func_75253_b()) { e.action.func_75251_c(); e.running = false; }
            } else if (compatible(e) && e.action.func_75250_a()) {
                e.action.func_75249_e();
                e.running = true;
            }
        }
        for (Entry e : entries) if (e.running) e.action.func_75246_d();
    }

    /**
     * Only mutex bits decide here; Minecraft also lets a higher-priority task interrupt an
     * interruptible lower one, and checks for new starts only every third tick.
     */
    private boolean compatible(Entry e) {
        for (Entry o : entries) if (o.running && (o.action.func_75247_h() & e.action.func_75247_h()) != 0) return false;
        return true;
    }
}
