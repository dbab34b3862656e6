/*
 * Seal that runs a six-node program against the inventory it is placed on, once every 20 world
 * ticks on the server. Each node either tests something (redstone at the seal, a matching item
 * count) or acts (asks golems to provision missing items, drops matching items above the seal).
 * The node's true or false result picks its nextTrue or nextFalse target, and a target of END_NODE
 * stops the run. Nodes change through applyButton, which the container calls with decoded GUI
 * button ids, and through readCustomNBT, which clamps loaded values. Filter slots refer to the
 * nine filter stacks of SealFiltered.
 */
package com.pelvotia.thaumicforever.seal;

import java.util.List;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

import thaumcraft.api.ThaumcraftInvHelper;
import thaumcraft.api.golems.EnumGolemTrait;
import thaumcraft.api.golems.GolemHelper;
import thaumcraft.api.golems.IGolemAPI;
import thaumcraft.api.golems.ProvisionRequest;
import thaumcraft.api.golems.seals.ISealEntity;
import thaumcraft.api.golems.seals.ISealGui;
import thaumcraft.api.golems.tasks.Task;
import thaumcraft.common.golems.seals.SealFiltered;

public class SealProgrammable extends SealFiltered implements ISealGui {
	public static final int NODE_COUNT = 6;
	/**
	 * One past the last node index. It serves as the stop target and as the top of every target's
	 * 0–6 range.
	 */
	public static final int END_NODE = NODE_COUNT;

	/**
	 * Caps the nodes evaluated per run, so a loop in the graph, such as a node pointing to itself,
	 * cannot run without end within a tick.
	 */
	private static final int MAX_STEPS_PER_CYCLE = 12;
	private static final int CYCLE_TICKS = 20;
	private static final ResourceLocation ICON = new ResourceLocation("thaumicforever", "items/seals/seal_trade");

	/**
	 * Nodes are created once and changed in place; getNode hands these same objects to the GUI.
	 */
	private final ProgramNode[] nodes = new ProgramNode[NODE_COUNT];

	public SealProgrammable() {
		// The default program is a straight chain of no-ops whose node 5 points at END_NODE, so a
		// fresh seal does nothing and stops after six steps.
		for (int i = 0; i < this.nodes.length; i++) {
			this.nodes[i] = new ProgramNode();
			this.nodes[i].nextTrue = i + 1;
			this.nodes[i].nextFalse = i + 1;
		}
	}

	@Override
	public String getKey() {
		return "thaumicforever:programmable";
	}

	@Override
	public ResourceLocation getSealIcon() {
		return ICON;
	}

	@Override
	public boolean canPlaceAt(World world, BlockPos pos, EnumFacing side) {
		return true;
	}

	@Override
	public int getFilterSize() {
		// Nine filter slots, matching the 0–8 range that every node's filterSlot is kept in.
		return 9;
	}

	@Override
	public boolean isBlacklist() {
		return false;
	}

	/**
	 * The request is ignored, so the filter always works as a whitelist.
	 */
	@Override
	public void setBlacklist(boolean newBL) {
	}

	@Override
	public int[] getGuiCategories() {
		return new int[] { 1 };
	}

	@Override
	public void tickSeal(World world, ISealEntity seal) {
		// Runs only on the server, and only when world time is a multiple of 20.
		if (world.field_72995_K || seal == null || seal.getSealPos() == null || world.func_82737_E() % CYCLE_TICKS != 0L) {
			return;
		}

		BlockPos pos = seal.getSealPos().pos;
		// The inventory is looked up at the seal's block and face. Without one, no node runs, not
		// even the redstone test.
		IItemHandler inventory = getInventory(world, pos, seal.getSealPos().face);
		if (inventory == null) {
			return;
		}

		runProgram(world, seal, inventory);
	}

	private void runProgram(World world, ISealEntity seal, IItemHandler inventory) {
		int current = 0;
		int steps = 0;
		// steps is checked before it is incremented, so at most 12 nodes run per cycle. For
		// example, a node whose targets both point back at itself runs 12 times, and then the
		// cycle ends.
		while (current >= 0 && current < NODE_COUNT && steps++ < MAX_STEPS_PER_CYCLE) {
			ProgramNode node = this.nodes[current];
			boolean result;
			switch (node.type) {
				case IF_REDSTONE:
					result = world.func_175640_z(seal.getSealPos().pos);
					break;
				case IF_ITEM_COUNT:
					ItemStack countFilter = getFilterSlot(node.filterSlot);
					// An empty filter slot makes the test false whatever the inventory holds.
					result = !countFilter.func_190926_b() && countMatching(inventory, countFilter) >= node.amount;
					break;
				case REQUEST_ITEM:
					result = requestMissing(world, seal, inventory, node);
					break;
				case EJECT_ITEM:
					result = ejectMatching(world, seal, inventory, node);
					break;
				case NOOP:
				default:
					result = true;
					break;
			}

			current = result ? node.nextTrue : node.nextFalse;
		}
	}

	/**
	 * Returns true when the target count is already met or a request was just placed. Returns
	 * false when the filter is empty, a matching request is still pending, or nothing would fit.
	 * Example: amount 40, 10 held, max stack 64 gives a missing count of 30; if a simulated insert
	 * accepts only 20, a request for 20 is placed.
	 */
	private boolean requestMissing(World world, ISealEntity seal, IItemHandler inventory, ProgramNode node) {
		ItemStack filter = getFilterSlot(node.filterSlot);
		if (filter.func_190926_b()) {
			return false;
		}

		int missing = node.amount - countMatching(inventory, filter);
		if (missing <= 0) {
			return true;
		}

		// Skipping while a request is pending stops the seal from placing another identical
		// request every cycle.
		if (hasOutstandingRequest(world, seal, filter)) {
			return false;
		}

		ItemStack request = filter.func_77946_l();
		// A single request never exceeds one full stack of the item.
		request.func_190920_e(Math.min(missing, filter.func_77976_d()));
		int insertable = getInsertableAmount(inventory, request);
		if (insertable <= 0) {
			return false;
		}

		request.func_190920_e(Math.min(request.func_190916_E(), insertable));
		GolemHelper.requestProvisioning(world, seal, request);
		return true;
	}

	/**
	 * Pulls up to amount matching items and spawns each extracted stack as an item entity centred
	 * one block above the seal. It sweeps all slots again and again until the amount is reached or
	 * a whole sweep extracts nothing, so a slot that gave less than asked is revisited. Returns
	 * true if at least one item was removed. Example: amount 10 with slots holding 4 and 8 takes
	 * 4, then 6.
	 */
	private boolean ejectMatching(World world, ISealEntity seal, IItemHandler inventory, ProgramNode node) {
		ItemStack filter = getFilterSlot(node.filterSlot);
		if (filter.func_190926_b()) {
			return false;
		}

		int remaining = node.amount;
		BlockPos pos = seal.getSealPos().pos;
		while (remaining > 0) {
			boolean extractedAny = false;
			for (int slot = 0; slot < inventory.getSlots() && remaining > 0; slot++) {
				ItemStack stack = inventory.getStackInSlot(slot);
				if (matches(filter, stack)) {
					ItemStack extracted = inventory.extractItem(slot, Math.min(remaining, stack.func_190916_E()), false);
					if (!extracted.func_190926_b()) {
						world.func_72838_d(new EntityItem(world,
								pos.func_177958_n() + 0.5D,
								pos.func_177956_o() + 1.0D,
								pos.func_177952_p() + 0.5D,
								extracted));
						remaining -= extracted.func_190916_E();
						extractedAny = true;
					}
				}
			}
			if (!extractedAny) {
				break;
			}
		}

		return remaining < node.amount;
	}

	private int countMatching(IItemHandler inventory, ItemStack filter) {
		int count = 0;
		for (int slot = 0; slot < inventory.getSlots(); slot++) {
			ItemStack stack = inventory.getStackInSlot(slot);
			if (matches(filter, stack)) {
				count += stack.func_190916_E();
			}
		}
		return count;
	}

	private int getInsertableAmount(IItemHandler inventory, ItemStack stack) {
		// Simulates the insert (last argument true) with a copy, so neither the inventory nor the
		// caller's stack changes. For example, asking to insert 30 with a remainder of 10 gives
		// 20.
		ItemStack remainder = ItemHandlerHelper.insertItemStacked(inventory, stack.func_77946_l(), true);
		return stack.func_190916_E() - (remainder.func_190926_b() ? 0 : remainder.func_190916_E());
	}

	/**
	 * Empty stacks never match, and items must pass ItemStack's item check. NBT is compared only
	 * when the filter carries a tag, so an untagged filter also matches tagged items.
	 */
	private boolean matches(ItemStack filter, ItemStack stack) {
		if (filter.func_190926_b() || stack.func_190926_b() || !ItemStack.func_179545_c(filter, stack)) {
			return false;
		}
		return !filter.func_77942_o() || ItemStack.func_77970_a(filter, stack);
	}

	/**
	 * Searches this dimension's provisioning requests for one from a seal at the same block and
	 * face that asks for a matching item. An unlinked request counts as pending until it is marked
	 * invalid or its timeout passes, compared with System.currentTimeMillis. A linked request
	 * counts until its task is completed or suspended.
	 */
	private boolean hasOutstandingRequest(World world, ISealEntity seal, ItemStack filter) {
		List<ProvisionRequest> requests = GolemHelper.provisionRequests.get(world.field_73011_w.getDimension());
		if (requests == null) {
			return false;
		}

		for (ProvisionRequest request : requests) {
			ISealEntity requester = request.getSeal();
			if (requester == null || requester.getSealPos() == null
					|| !requester.getSealPos().pos.equals(seal.getSealPos().pos)
					|| requester.getSealPos().face != seal.getSealPos().face
					|| !matches(filter, request.getStack())) {
				continue;
			}

			Task task = request.getLinkedTask();
			if (task == null) {
				if (!request.isInvalid() && request.getTimeout() > System.currentTimeMillis()) {
					return true;
				}
			} else if (!task.isCompleted() && !task.isSuspended()) {
				return true;
			}
		}

		return false;
	}

	private IItemHandler getInventory(World world, BlockPos pos, EnumFacing side) {
		return ThaumcraftInvHelper.getItemHandlerAt(world, pos, side);
	}

	public ProgramNode getNode(int index) {
		// Out-of-range indexes return null, and applyButton relies on this to ignore bad node
		// numbers.
		return index >= 0 && index < this.nodes.length ? this.nodes[index] : null;
	}

	public void applyButton(int nodeIndex, int operation) {
		ProgramNode programNode = getNode(nodeIndex);
		if (programNode == null) {
			return;
		}

		switch (operation) {
			case 0:
				// Cycles in declaration order, wrapping EJECT_ITEM back to NOOP.
				programNode.type = NodeType.values()[(programNode.type.ordinal() + 1) % NodeType.values().length];
				break;
			case 1:
				// Adding 8 mod 9 steps down by one with wrap: slot 0 becomes 8, and slot 3 becomes
				// 2.
				programNode.filterSlot = (programNode.filterSlot + 8) % 9;
				break;
			case 2:
				programNode.filterSlot = (programNode.filterSlot + 1) % 9;
				break;
			case 3:
				// Amount stays between 1 and 64, so presses past either end change nothing.
				programNode.amount = Math.max(1, programNode.amount - 1);
				break;
			case 4:
				programNode.amount = Math.min(64, programNode.amount + 1);
				break;
			case 5:
				// Targets cycle over the seven values 0–6, where 6 is END_NODE. Adding 6 mod 7
				// steps down, so 0 becomes END and END becomes 5.
				programNode.nextTrue = (programNode.nextTrue + END_NODE) % (END_NODE + 1);
				break;
			case 6:
				// Stepping up from END wraps to node 0.
				programNode.nextTrue = (programNode.nextTrue + 1) % (END_NODE + 1);
				break;
			case 7:
				programNode.nextFalse = (programNode.nextFalse + END_NODE) % (END_NODE + 1);
				break;
			case 8:
				programNode.nextFalse = (programNode.nextFalse + 1) % (END_NODE + 1);
				break;
			default:
				break;
		}
	}

	@Override
	public void onTaskStarted(World world, IGolemAPI golem, Task task) {
	}

	@Override
	public boolean onTaskCompletion(World world, IGolemAPI golem, Task task) {
		return false;
	}

	@Override
	public void onTaskSuspension(World world, Task task) {
	}

	@Override
	public boolean canGolemPerformTask(IGolemAPI golem, Task task) {
		return false;
	}

	@Override
	public EnumGolemTrait[] getRequiredTags() {
		return new EnumGolemTrait[] { EnumGolemTrait.SMART };
	}

	@Override
	public EnumGolemTrait[] getForbiddenTags() {
		return new EnumGolemTrait[0];
	}

	@Override
	public void onRemoval(World world, BlockPos pos, EnumFacing side) {
		// Server only. Removes every provisioning request made by a seal at this block and face,
		// so none outlives the seal.
		if (world.field_72995_K) {
			return;
		}

		List<ProvisionRequest> requests = GolemHelper.provisionRequests.get(world.field_73011_w.getDimension());
		if (requests != null) {
			requests.removeIf(request -> request.getSeal() != null
					&& request.getSeal().getSealPos() != null
					&& request.getSeal().getSealPos().pos.equals(pos)
					&& request.getSeal().getSealPos().face == side);
		}
	}

	@Override
	public Object returnContainer(World world, EntityPlayer player, BlockPos pos, EnumFacing side, ISealEntity seal) {
		// Both sides build the same container type, so button ids sent by GuiSealProgram are
		// decoded by ContainerSealProgram.
		return new ContainerSealProgram(player.field_71071_by, world, seal);
	}

	@Override
	public Object returnGui(World world, EntityPlayer player, BlockPos pos, EnumFacing side, ISealEntity seal) {
		return new GuiSealProgram(player.field_71071_by, world, seal);
	}

	@Override
	public void writeCustomNBT(NBTTagCompound nbt) {
		super.writeCustomNBT(nbt);
		NBTTagList list = new NBTTagList();
		for (ProgramNode node : this.nodes) {
			NBTTagCompound tag = new NBTTagCompound();
			// The type is saved as its enum ordinal, so reordering or inserting NodeType constants
			// changes what stored programs load as.
			tag.func_74768_a("type", node.type.ordinal());
			tag.func_74768_a("filter", node.filterSlot);
			tag.func_74768_a("amount", node.amount);
			tag.func_74768_a("true", node.nextTrue);
			tag.func_74768_a("false", node.nextFalse);
			list.func_74742_a(tag);
		}
		nbt.func_74782_a("programNodes", list);
	}

	@Override
	public void readCustomNBT(NBTTagCompound nbt) {
		super.readCustomNBT(nbt);
		// Tag type 10 selects compound entries. A missing list reads as empty, which leaves every
		// node at its defaults.
		NBTTagList list = nbt.func_150295_c("programNodes", 10);
		for (int i = 0; i < this.nodes.length; i++) {
			ProgramNode node = this.nodes[i];
			// Each node is reset before reading, so a short or missing list cannot leave values
			// from an earlier program.
			node.type = NodeType.NOOP;
			node.filterSlot = 0;
			node.amount = 1;
			node.nextTrue = i + 1;
			node.nextFalse = i + 1;
			if (i < list.func_74745_c()) {
				NBTTagCompound tag = list.func_150305_b(i);
				int type = tag.func_74762_e("type");
				// Loaded values are clamped into the ranges applyButton keeps, and an unknown type
				// ordinal falls back to NOOP. For example, a stored amount of 200 loads as 64, and
				// a target of -3 loads as 0.
				node.type = type >= 0 && type < NodeType.values().length ? NodeType.values()[type] : NodeType.NOOP;
				node.filterSlot = Math.max(0, Math.min(8, tag.func_74762_e("filter")));
				node.amount = Math.max(1, Math.min(64, tag.func_74762_e("amount")));
				node.nextTrue = Math.max(0, Math.min(END_NODE, tag.func_74762_e("true")));
				node.nextFalse = Math.max(0, Math.min(END_NODE, tag.func_74762_e("false")));
			}
		}
	}

	/**
	 * Constant order is part of the saved format and is also the order the type button cycles
	 * through.
	 */
	public enum NodeType {
		NOOP("thaumicforever.seal.program.node.noop"),
		IF_REDSTONE("thaumicforever.seal.program.node.redstone"),
		IF_ITEM_COUNT("thaumicforever.seal.program.node.item_count"),
		REQUEST_ITEM("thaumicforever.seal.program.node.request"),
		EJECT_ITEM("thaumicforever.seal.program.node.eject");

		private final String translationKey;

		NodeType(String translationKey) {
			this.translationKey = translationKey;
		}

		public String getTranslationKey() {
			return this.translationKey;
		}
	}

	/**
	 * One program step: filterSlot is 0–8, amount is 1–64, and both targets are 0 to END_NODE.
	 * Only code in SealProgrammable writes these fields.
	 */
	public static final class ProgramNode {
		private NodeType type = NodeType.NOOP;
		private int filterSlot;
		private int amount = 1;
		private int nextTrue;
		private int nextFalse;

		public NodeType getType() {
			return this.type;
		}

		public int getFilterSlot() {
			return this.filterSlot;
		}

		public int getAmount() {
			return this.amount;
		}

		public int getNextTrue() {
			return this.nextTrue;
		}

		public int getNextFalse() {
			return this.nextFalse;
		}
	}
}
