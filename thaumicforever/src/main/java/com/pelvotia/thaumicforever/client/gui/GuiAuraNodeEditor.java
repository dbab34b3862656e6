/*
 * Client-side editing screen for one aura node entity. It selects an aspect from the shared aspect
 * list and shows that aspect's amount, parsed from the node's two synced tag strings. It also lets
 * the user cycle a node type and a regeneration type. The aspect index, node type and regen type
 * fields are shared state: the button handler changes them, and the labels and outgoing packets
 * read them. Every edit leaves as one packet carrying the node's id, the aspect tag, the amount
 * and both type indices. Nothing on the node is changed locally.
 */
package com.pelvotia.thaumicforever.client.gui;

import com.pelvotia.thaumicforever.ThaumicForever;
import com.pelvotia.thaumicforever.container.ContainerAuraNodeEditor;
import com.pelvotia.thaumicforever.entity.EntityAuraNode;
import com.pelvotia.thaumicforever.network.PacketAuraNodeEditor;
import com.pelvotia.thaumicforever.node.NodeType;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;

import thaumcraft.api.aspects.Aspect;

public class GuiAuraNodeEditor extends GuiContainer {
	private static final int GUI_WIDTH = 400;
	private static final int GUI_HEIGHT = 218;
	/**
	 * Display labels looked up directly by nodeType in updateButtonLabels.
	 */
	private static final String[] NODE_TYPES = new String[] { "Normal", "Sinister", "Hungry", "Pure", "Taint", "Unstable" };
	/**
	 * Indexed by regenType; its length also bounds the regen cycle and clampRegenType, so valid
	 * values run from 0 to 3.
	 */
	private static final String[] REGEN_TYPES = new String[] { "Normal", "Fast", "Slow", "Fading" };

	private final EntityAuraNode node;
	/**
	 * aspectIndex points into this list, which is why every method that reads it first checks that
	 * it is not empty.
	 */
	private final List<Aspect> aspects = EntityAuraNode.ALL_ASPECTS;
	private GuiTextField amountField;
	private int aspectIndex;
	private int nodeType;
	private int regenType;

	public GuiAuraNodeEditor(EntityPlayer player, EntityAuraNode node) {
		super(new ContainerAuraNodeEditor(player, node));
		this.node = node;
		this.field_146999_f = GUI_WIDTH;
		this.field_147000_g = GUI_HEIGHT;
		// A null node starts all three selections at 0, and stored types outside the label ranges
		// are clamped so array lookups stay in bounds.
		this.aspectIndex = findMainAspectIndex(node);
		this.nodeType = clampNodeType(node == null ? 0 : node.getNodeType());
		this.regenType = clampRegenType(node == null ? 0 : node.getRegenType());
	}

	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
		// All widget positions are offsets from the panel's left and top corner, matching the
		// background bands drawn later.
		int x = this.field_147003_i;
		int y = this.field_147009_r;
		this.field_146292_n.add(new GuiButton(3, x + 12, y + 34, 50, 20, "<"));
		this.field_146292_n.add(new GuiButton(4, x + 338, y + 34, 50, 20, ">"));
		this.field_146292_n.add(new GuiButton(2, x + 12, y + 82, 104, 20, "Add Aspect"));
		this.field_146292_n.add(new GuiButton(9, x + 284, y + 82, 104, 20, "Remove Aspect"));
		this.field_146292_n.add(new GuiButton(5, x + 12, y + 128, 184, 20, ""));
		this.field_146292_n.add(new GuiButton(6, x + 204, y + 128, 184, 20, ""));
		this.field_146292_n.add(new GuiButton(7, x + 12, y + 186, 184, 20, "Apply & Close"));
		this.field_146292_n.add(new GuiButton(8, x + 204, y + 186, 184, 20, "Close"));

		this.amountField = new GuiTextField(0, this.field_146289_q, x + 124, y + 82, 148, 20);
		this.amountField.func_146203_f(7);
		this.amountField.func_146193_g(0xFFFFFF);
		// Must follow creation of amountField, because setAmountFromNode does nothing while the
		// field is still null.
		setAmountFromNode();
		updateButtonLabels();
	}

	@Override
	protected void func_146284_a(GuiButton button) throws IOException {
		// Ids 3 and 4 step the aspect with wraparound, 5 and 6 only change local state, 7 sends
		// and closes, 8 closes without sending, and 2 and 9 send without closing.
		switch (button.field_146127_k) {
			case 2: addNextAspect(); break;
			case 3:
				// Adding size before subtracting keeps the result non-negative: with 6 aspects and
				// index 0, (0 + 6 - 1) % 6 = 5, the last aspect.
				if (!aspects.isEmpty()) { aspectIndex = (aspectIndex + aspects.size() - 1) % aspects.size(); setAmountFromNode(); }
				break;
			case 4:
				if (!aspects.isEmpty()) { aspectIndex = (aspectIndex + 1) % aspects.size(); setAmountFromNode(); }
				break;
			case 5: nodeType = (nodeType + 1) % NodeType.nodeTypes.length; updateButtonLabels(); break;
			case 6: regenType = (regenType + 1) % REGEN_TYPES.length; updateButtonLabels(); break;
			case 7: sendChanges(true); break;
			case 8: this.field_146297_k.func_147108_a(null); break;
			// Removal is sent as amount 0 for the selected aspect, and the selection stays where
			// it is.
			case 9: this.amountField.func_146180_a("0"); sendChanges(false); break;
			default: super.func_146284_a(button); break;
		}
	}

	/**
	 * Scans forward from the aspect after the current one, wrapping around, and picks the first
	 * with no synced amount. Because offset reaches size, the current aspect is checked last. The
	 * chosen aspect is sent with whatever text the amount field holds. If every aspect already has
	 * an amount, nothing changes.
	 */
	private void addNextAspect() {
		if (node == null || aspects.isEmpty()) {
			return;
		}
		for (int offset = 1; offset <= aspects.size(); offset++) {
			int candidate = (aspectIndex + offset) % aspects.size();
			if (getSyncedAmount(aspects.get(candidate)) <= 0) {
				aspectIndex = candidate;
				sendChanges(false);
				return;
			}
		}
	}

	private void setAmountFromNode() {
		if (amountField != null && !aspects.isEmpty() && node != null) {
			this.amountField.func_146180_a(Integer.toString(getSyncedAmount(aspects.get(aspectIndex))));
		}
	}

	/**
	 * The first tag wins only when it holds a positive amount, so a zero there falls through to
	 * the second tag just like a missing entry.
	 */
	private int getSyncedAmount(Aspect aspect) {
		int amount = getAmountFromTag(this.node.getAspectTag(), aspect);
		return amount > 0 ? amount : getAmountFromTag(this.node.getAspectTag2(), aspect);
	}

	/**
	 * Parses comma-separated tag:amount pairs, so "a:5,b:3" looked up for tag b yields 3. Entries
	 * without exactly one colon are skipped, the first matching entry decides, and negative or
	 * unparsable numbers become 0.
	 */
	private static int getAmountFromTag(String tag, Aspect aspect) {
		if (tag == null || tag.isEmpty() || aspect == null) {
			return 0;
		}
		for (String part : tag.split(",")) {
			String[] values = part.split(":");
			if (values.length == 2 && aspect.getTag().equals(values[0])) {
				try {
					return Math.max(0, Integer.parseInt(values[1]));
				} catch (NumberFormatException ignored) {
					return 0;
				}
			}
		}
		return 0;
	}

	private int getAmount() {
		try {
			// Blank or non-numeric text reads as 0 and negatives are raised to 0, so the packet
			// never carries a negative amount.
			return Math.max(0, Integer.parseInt(this.amountField.func_146179_b()));
		} catch (NumberFormatException ignored) {
			return 0;
		}
	}

	private void sendChanges(boolean close) {
		if (node == null || aspects.isEmpty()) {
			return;
		}
		Aspect aspect = aspects.get(aspectIndex);
		// Sends the full current state rather than a single change, so every packet also repeats
		// both type indices.
		ThaumicForever.network.sendToServer(new PacketAuraNodeEditor(node.func_145782_y(), aspect.getTag(), getAmount(), nodeType, regenType));
		if (close) {
			this.field_146297_k.func_147108_a(null);
		}
	}

	/**
	 * Buttons not yet in the list are skipped, which lets the constructor-set types be labelled
	 * only once init has added ids 5 and 6.
	 */
	private void updateButtonLabels() {
		GuiButton nodeTypeButton = findButton(5);
		GuiButton regenButton = findButton(6);
		if (nodeTypeButton != null) nodeTypeButton.field_146126_j = "Node type: " + NODE_TYPES[nodeType];
		if (regenButton != null) regenButton.field_146126_j = "Regeneration: " + REGEN_TYPES[regenType];
	}

	private GuiButton findButton(int id) {
		for (GuiButton button : this.field_146292_n) {
			if (button.field_146127_k == id) return button;
		}
		return null;
	}

	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		GlStateManager.func_179140_f();
		// Rectangles layered from back to front: the full panel, a title strip down to row 25, and
		// three bands behind the aspect row, the amount row and the type buttons.
		func_73734_a(field_147003_i, field_147009_r, field_147003_i + GUI_WIDTH, field_147009_r + GUI_HEIGHT, 0xFF17131D);
		func_73734_a(field_147003_i + 1, field_147009_r + 1, field_147003_i + GUI_WIDTH - 1, field_147009_r + 25, 0xFF30233B);
		func_73734_a(field_147003_i + 10, field_147009_r + 29, field_147003_i + GUI_WIDTH - 10, field_147009_r + 64, 0xFF211B29);
		func_73734_a(field_147003_i + 10, field_147009_r + 72, field_147003_i + GUI_WIDTH - 10, field_147009_r + 112, 0xFF211B29);
		func_73734_a(field_147003_i + 10, field_147009_r + 120, field_147003_i + GUI_WIDTH - 10, field_147009_r + 160, 0xFF211B29);
		GlStateManager.func_179145_e();
	}

	@Override
	protected void func_146979_b(int mouseX, int mouseY) {
		this.field_146289_q.func_78276_b("Aura Node Editor", 12, 8, 0xFFFFFF);
		Aspect aspect = aspects.isEmpty() ? null : aspects.get(aspectIndex);
		if (aspect != null) {
			String label = aspect.getName() + " (" + aspect.getTag() + ")";
			// Panel-relative coordinates; the label is centred by halving the leftover width, so a
			// 100-pixel label lands at x (400 - 100) / 2 = 150.
			this.field_146289_q.func_78276_b(label, (GUI_WIDTH - this.field_146289_q.func_78256_a(label)) / 2, 40, aspect.getColor());
		}
		this.field_146289_q.func_78276_b("Amount", 18, 68, 0xAAAAAA);
		this.field_146289_q.func_78276_b("Creative tool", 18, 168, 0xDDA0FF);
		this.field_146289_q.func_78276_b("Changes are applied server-side", 204, 168, 0x888888);
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		func_146276_q_();
		super.func_73863_a(mouseX, mouseY, partialTicks);
		if (amountField != null) amountField.func_146194_f();
	}

	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
		super.func_73864_a(mouseX, mouseY, mouseButton);
		if (amountField != null) amountField.func_146192_a(mouseX, mouseY, mouseButton);
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode) throws IOException {
		// The text field sees keys first, and when it handles one the superclass never receives
		// it.
		if (amountField != null && this.amountField.func_146201_a(typedChar, keyCode)) return;
		super.func_73869_a(typedChar, keyCode);
	}

	@Override
	public void func_73876_c() {
		super.func_73876_c();
		if (amountField != null) amountField.func_146178_a();
	}

	@Override
	public boolean func_73868_f() {
		return false;
	}

	private static int findMainAspectIndex(EntityAuraNode node) {
		// Falls back to index 0 when there is no node, no main aspect, or the aspect is not in
		// ALL_ASPECTS.
		if (node == null || node.getMainAspect() == null) return 0;
		int index = EntityAuraNode.ALL_ASPECTS.indexOf(node.getMainAspect());
		return index < 0 ? 0 : index;
	}

	private static int clampNodeType(int type) {
		// A stored type of -1 becomes 0, and any value past the end becomes the last index.
		return Math.max(0, Math.min(NodeType.nodeTypes.length - 1, type));
	}

	private static int clampRegenType(int type) {
		return Math.max(0, Math.min(REGEN_TYPES.length - 1, type));
	}
}
