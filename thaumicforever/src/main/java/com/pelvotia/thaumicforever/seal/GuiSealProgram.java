/*
 * Client screen that draws the seal program as a wide framed panel with one striped row per node.
 * Each row shows the node's type, filter slot, amount and both branch targets, with minus and plus
 * controls beside them. A left click inside a row is mapped to a row and a column, and the column
 * picks one of nine edit operations. The pair is sent as row * 16 + operation for the container's
 * window, where ContainerSealProgram decodes it. The screen keeps no program state of its own:
 * every frame reads the nodes directly from the seal.
 */
package com.pelvotia.thaumicforever.seal;

import java.io.IOException;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import thaumcraft.api.golems.seals.ISealEntity;

@SideOnly(Side.CLIENT)
public class GuiSealProgram extends GuiContainer {
	private final ISealEntity seal;

	/**
	 * Drawing and click hit-testing share this row layout, so change these together or clicks will
	 * land on the wrong row.
	 */
	private static final int ROW_X = 158;
	private static final int ROW_Y = 32;
	private static final int ROW_HEIGHT = 20;

	public GuiSealProgram(InventoryPlayer inventory, World world, ISealEntity seal) {
		super(new ContainerSealProgram(inventory, world, seal));
		this.seal = seal;
		// The panel is 480 wide and 232 tall, and every offset below is relative to its top-left
		// corner.
		this.field_146999_f = 480;
		this.field_147000_g = 232;
	}

	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		int x = this.field_147003_i;
		int y = this.field_147009_r;
		// Layers are painted outermost first, each one inset a few pixels. Later fills cover the
		// middle of earlier ones and leave their edges showing as borders.
		Gui.func_73734_a(x, y, x + this.field_146999_f, y + this.field_147000_g, 0xE81E1722);
		Gui.func_73734_a(x + 2, y + 2, x + this.field_146999_f - 2, y + this.field_147000_g - 2, 0xFF56391F);
		Gui.func_73734_a(x + 5, y + 5, x + this.field_146999_f - 5, y + this.field_147000_g - 5, 0xF0D9C99D);
		Gui.func_73734_a(x + 7, y + 7, x + this.field_146999_f - 7, y + this.field_147000_g - 7, 0xFF28202D);
		Gui.func_73734_a(x + 12, y + 25, x + 156, y + 128, 0xFFB7A477);
		Gui.func_73734_a(x + 14, y + 27, x + 154, y + 126, 0xFF332A32);
		Gui.func_73734_a(x + 156, y + 25, x + 468, y + 158, 0xFFB7A477);
		Gui.func_73734_a(x + 158, y + 27, x + 466, y + 156, 0xFF352B34);
		Gui.func_73734_a(x + 12, y + 142, x + 156, y + 218, 0xFFB7A477);
		Gui.func_73734_a(x + 14, y + 144, x + 154, y + 216, 0xFF332A32);

		// Each row is 18 pixels of fill, with a 1-pixel rule on its last drawn line; the remaining
		// 2 pixels of the 20-pixel pitch form a gap. For example, row 3 starts at y + 92.
		for (int row = 0; row < SealProgrammable.NODE_COUNT; row++) {
			int rowY = y + ROW_Y + row * ROW_HEIGHT;
			int rowColor = (row & 1) == 0 ? 0xFF423642 : 0xFF3B313B;
			Gui.func_73734_a(x + ROW_X, rowY, x + 464, rowY + ROW_HEIGHT - 2, rowColor);
			Gui.func_73734_a(x + ROW_X, rowY + ROW_HEIGHT - 3, x + 464, rowY + ROW_HEIGHT - 2, 0xFF927243);
		}

		Gui.func_73734_a(x + 12, y + 19, x + this.field_146999_f - 12, y + 20, 0xFF927243);
		drawProgramText(x, y);
	}

	private void drawProgramText(int x, int y) {
		String title = I18n.func_135052_a("thaumicforever.seal.program.title");
		// Centres the title: with a text width of 80, it starts at x + (480 - 80) / 2 = x + 200.
		this.field_146289_q.func_78276_b(title, x + (this.field_146999_f - this.field_146289_q.func_78256_a(title)) / 2, y + 10, 0xF6E7C4);
		this.field_146289_q.func_78276_b(I18n.func_135052_a("thaumicforever.seal.program.filters"), x + 20, y + 31, 0xD7B65D);
		this.field_146289_q.func_78276_b(I18n.func_135052_a("thaumicforever.seal.program.graph"), x + ROW_X + 4, y + 13, 0xD7B65D);
		this.field_146289_q.func_78276_b(I18n.func_135052_a("thaumicforever.seal.program.inventory"), x + 20, y + 148, 0xD7B65D);

		// Without a programmable seal, only the headings are drawn.
		if (this.seal == null || !(this.seal.getSeal() instanceof SealProgrammable)) {
			return;
		}
		SealProgrammable program = (SealProgrammable) this.seal.getSeal();

		for (int i = 0; i < SealProgrammable.NODE_COUNT; i++) {
			SealProgrammable.ProgramNode node = program.getNode(i);
			// Text sits 5 pixels below the top of its row.
			int rowY = y + ROW_Y + i * ROW_HEIGHT + 5;
			this.field_146289_q.func_78276_b(String.format("%02d", i), x + ROW_X + 4, rowY, 0xD7B65D);
			String typeName = I18n.func_135052_a(node.getType().getTranslationKey());
			this.field_146289_q.func_78276_b(typeName, x + ROW_X + 20, rowY, 0xF1E4CC);

			// Control x offsets must stay inside the ranges in getOperation. For example, the
			// minus at x + 250 falls in 248–260 (operation 1), and the plus at x + 278 falls in
			// 272–284 (operation 2).
			drawControl(x + 250, rowY, "-");
			this.field_146289_q.func_78276_b("F" + node.getFilterSlot(), x + 263, rowY, 0xA8D8D5);
			drawControl(x + 278, rowY, "+");
			drawControl(x + 294, rowY, "-");
			this.field_146289_q.func_78276_b("N" + node.getAmount(), x + 307, rowY, 0xE3C875);
			drawControl(x + 330, rowY, "+");
			drawControl(x + 348, rowY, "-");
			this.field_146289_q.func_78276_b("T" + targetName(node.getNextTrue()), x + 361, rowY, 0x8BD1C4);
			drawControl(x + 390, rowY, "+");
			drawControl(x + 408, rowY, "-");
			this.field_146289_q.func_78276_b("F" + targetName(node.getNextFalse()), x + 421, rowY, 0xD7A5D0);
			drawControl(x + 450, rowY, "+");
		}
	}

	private String targetName(int target) {
		// END_NODE is one past the last index, so a branch to it stops the run and is shown as END
		// rather than as a number.
		return target == SealProgrammable.END_NODE ? "END" : Integer.toString(target);
	}

	private void drawControl(int x, int y, String label) {
		// The GOLD code inside the string overrides the white colour argument.
		this.field_146289_q.func_78276_b(TextFormatting.GOLD + label, x, y, 0xFFFFFF);
	}

	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
		if (mouseButton == 0) {
			int localX = mouseX - this.field_147003_i;
			int localY = mouseY - this.field_147009_r;
			// Integer division truncates toward zero, so a click just above the first row still
			// yields row 0 (localY 20 gives -12 / 20 = 0); the localY bound check rejects it. The
			// +18 upper bound drops clicks in the 2-pixel gap between rows. For example, localY 75
			// gives row 2, since 72 <= 75 < 90.
			int row = (localY - ROW_Y) / ROW_HEIGHT;
			if (row >= 0 && row < SealProgrammable.NODE_COUNT && localY >= ROW_Y + row * ROW_HEIGHT
					&& localY < ROW_Y + row * ROW_HEIGHT + 18) {
				int action = getOperation(localX);
				if (action >= 0) {
					// Returning here keeps a click on a control from also being handled by the
					// base screen.
					this.field_146297_k.field_71442_b.func_78756_a(this.field_147002_h.field_75152_c, row * 16 + action);
					return;
				}
			}
		}
		// Non-left clicks, and clicks outside any row or control, fall through to normal container
		// handling.
		super.func_73864_a(mouseX, mouseY, mouseButton);
	}

	/**
	 * Maps a panel-relative x to an operation id. Id 0 cycles the node type and covers the number
	 * and type-name area. Ids 1–2 step the filter slot, 3–4 the amount, 5–6 the true target and
	 * 7–8 the false target; odd ids lower a value and even ids raise it. Gaps where the value text
	 * sits, such as 260–272, return -1.
	 */
	private int getOperation(int localX) {
		if (localX >= 158 && localX < 248) return 0;
		if (localX >= 248 && localX < 260) return 1;
		if (localX >= 272 && localX < 284) return 2;
		if (localX >= 284 && localX < 300) return 3;
		if (localX >= 324 && localX < 336) return 4;
		if (localX >= 336 && localX < 354) return 5;
		if (localX >= 384 && localX < 396) return 6;
		if (localX >= 396 && localX < 414) return 7;
		if (localX >= 444 && localX < 456) return 8;
		return -1;
	}
}
