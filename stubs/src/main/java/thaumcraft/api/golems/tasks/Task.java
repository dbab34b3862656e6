// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.golems.tasks;

/** A golem's job; the golem that takes it marks it suspended or completed. */
public class Task {
    private boolean completed;
    private boolean suspended;

    public boolean isCompleted() { return completed; }
    public void setCompletion(boolean value) { completed = value; }
    public boolean isSuspended() { return suspended; }
}
