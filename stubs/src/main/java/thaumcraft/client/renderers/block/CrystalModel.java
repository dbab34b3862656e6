// Stand-in for Thaumcraft 6: only what this project calls. Draws nothing.
package thaumcraft.client.renderers.block;

import java.util.Collections;
import java.util.List;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

public class CrystalModel implements IBakedModel {
    private final TextureAtlasSprite sprite;

    public CrystalModel(TextureAtlasSprite sprite) { this.sprite = sprite; }

    @Override public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand) { return Collections.emptyList(); }
    @Override public boolean func_177555_b() { return false; }
    @Override public boolean func_177556_c() { return false; }
    @Override public boolean func_188618_c() { return false; }
    @Override public TextureAtlasSprite func_177554_e() { return sprite; }
    @Override public ItemCameraTransforms func_177552_f() { return ItemCameraTransforms.field_178357_a; }
    @Override public ItemOverrideList func_188617_f() { return ItemOverrideList.field_188022_a; }
}
