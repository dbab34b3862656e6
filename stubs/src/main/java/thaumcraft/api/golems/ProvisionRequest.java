// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.golems;

import net.minecraft.item.ItemStack;
import thaumcraft.api.golems.seals.ISealEntity;
import thaumcraft.api.golems.tasks.Task;

/** A seal's call for items; lapses after 30 seconds unless a golem task takes it up. */
public class ProvisionRequest {
    private final ISealEntity seal;
    private final ItemStack stack;
    private final long timeout = System.currentTimeMillis() + 30000L;
    private Task linkedTask;
    private boolean invalid;

    public ProvisionRequest(ISealEntity seal, ItemStack stack) { this.seal = seal; this.stack = stack; }

    public ISealEntity getSeal() { return seal; }
    public ItemStack getStack() { return stack; }
    public long getTimeout() { return timeout; }
    public Task getLinkedTask() { return linkedTask; }
    public void setLinkedTask(Task task) { linkedTask = task; }
    public boolean isInvalid() { return invalid; }
    public void setInvalid(boolean value) { invalid = value; }
}
