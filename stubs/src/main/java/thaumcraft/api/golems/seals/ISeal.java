// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.golems.seals;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import thaumcraft.api.golems.EnumGolemTrait;
import thaumcraft.api.golems.IGolemAPI;
import thaumcraft.api.golems.tasks.Task;

public interface ISeal {
    String getKey();
    boolean canPlaceAt(World world, BlockPos pos, EnumFacing side);
    void tickSeal(World world, ISealEntity seal);
    void onTaskStarted(World world, IGolemAPI golem, Task task);
    boolean onTaskCompletion(World world, IGolemAPI golem, Task task);
    boolean canGolemPerformTask(IGolemAPI golem, Task task);
    void onTaskSuspension(World world, Task task);
    void readCustomNBT(NBTTagCompound nbt);
    void writeCustomNBT(NBTTagCompound nbt);
    ResourceLocation getSealIcon();
    void onRemoval(World world, BlockPos pos, EnumFacing side);
    EnumGolemTrait[] getRequiredTags();
    EnumGolemTrait[] getForbiddenTags();
}
