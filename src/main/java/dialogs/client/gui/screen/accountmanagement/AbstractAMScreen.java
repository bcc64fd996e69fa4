/*
 * Draws an animated backdrop shared by screens that extend this abstract class: a stretched
 * background image, a strip along the bottom edge, five drifting clouds and two logos, all before
 * the inherited drawing runs. Cloud positions are stored as fractions of the available span in a
 * list. The per-tick method moves that list to the right, and the draw path blends the last two
 * ticks by partialTicks so the motion looks smooth between ticks. The list can be passed in
 * through setClouds so another screen keeps the same positions; otherwise func_231160_c_ builds
 * it. Subclasses adjust the logos through the protected hooks.
 */
package dialogs.client.gui.screen.accountmanagement;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldVertexBufferUploader;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.text.ITextComponent;

public abstract class AbstractAMScreen extends Screen {

    private static final ResourceLocation BACKGROUND_TEXTURE_LOCATION = new ResourceLocation("dialogs", "textures/gui/accountmanagement/background.png");
    private static final ResourceLocation TILEABLE_PILLAR_TEXTURE_LOCATION = new ResourceLocation("dialogs", "textures/gui/accountmanagement/tileable_pillar.png");
    private static final ResourceLocation[] CLOUD_TEXTURE_LOCATIONS = new ResourceLocation[]{
            new ResourceLocation("dialogs", "textures/gui/accountmanagement/cloud_1.png"),
            new ResourceLocation("dialogs", "textures/gui/accountmanagement/cloud_2.png"),
            new ResourceLocation("dialogs", "textures/gui/accountmanagement/cloud_3.png"),
            new ResourceLocation("dialogs", "textures/gui/accountmanagement/cloud_4.png"),
            new ResourceLocation("dialogs", "textures/gui/accountmanagement/cloud_5.png")};
    private static final ResourceLocation TEMPELCODE_LOGO_TEXTURE_LOCATION = new ResourceLocation("dialogs", "textures/gui/accountmanagement/tempelcode_logo.png");
    private static final ResourceLocation SC_LOGO_TEXTURE_LOCATION = new ResourceLocation("dialogs", "textures/gui/accountmanagement/sc_logo.png");
    private static final int TILEABLE_PILLAR_TEXTURE_WIDTH = 64;
    private static final int TILEABLE_PILLAR_TEXTURE_HEIGHT = 80;
    /**
     * Widths and heights are indexed by Cloud.type and must line up with CLOUD_TEXTURE_LOCATIONS;
     * each of these arrays holds five entries, one per texture.
     */
    private static final int[] CLOUD_TEXTURE_WIDTHS = new int[]{23, 36, 36, 53, 40};
    private static final int[] CLOUD_TEXTURE_HEIGHTS = new int[]{10, 15, 17, 20, 15};
    /**
     * Each cloud texture is drawn at twice its pixel size, so texture 3 (53 by 20) covers 106 by
     * 40 units.
     */
    private static final float CLOUD_SIZE_FACTOR = 2.0F;
    /**
     * This is the fraction of the path a cloud moves per tick, so a full pass from 0 to 1 takes
     * 2000 ticks.
     */
    private static final float CLOUD_DISTANCE_PER_TICK = 0.0005F;
    private static final int TEMPELCODE_LOGO_TEXTURE_WIDTH = 483;
    private static final int TEMPELCODE_LOGO_TEXTURE_HEIGHT = 297;
    protected static final float TEMPELCODE_LOGO_DEFAULT_SCALE = 0.25F;
    private static final int SC_LOGO_TEXTURE_WIDTH = 512;
    private static final int SC_LOGO_TEXTURE_HEIGHT = 128;
    protected static final int SC_LOGO_WIDTH = 128;
    protected static final int SC_LOGO_HEIGHT = 32;

    /**
     * Stays null until func_231160_c_ or setClouds supplies a list; the tick and cloud drawing
     * paths skip their work while it is null.
     */
    private List<Cloud> clouds = null;

    public final int maxUsernameChars;
    public final int maxPasswordChars;

    public AbstractAMScreen(ITextComponent title, int maxUsernameChars, int maxPasswordChars) {
        super(title);
        this.maxUsernameChars = maxUsernameChars;
        this.maxPasswordChars = maxPasswordChars;
    }

    /**
     * Stores the given list itself, so screens that share one list move the same Cloud objects; it
     * returns this for chaining.
     */
    public AbstractAMScreen setClouds(List<Cloud> clouds) {
        this.clouds = clouds;
        return this;
    }

    public List<Cloud> getClouds() {
        return this.clouds;
    }

    @Override
    protected void func_231160_c_() {
        // Keeps a list already supplied through setClouds, so later calls do not reset clouds to
        // their starting positions.
        if (this.clouds == null) {
            this.clouds = this.createInitialCloudConfig();
        }

    }

    public List<Cloud> createInitialCloudConfig() {
        // These are the starting positions for the five clouds, paired by index with the texture
        // type.
        float[] initialXPercentage = new float[]{0.1F, 0.6F, 0.3F, 0.8F, 0.4F};
        float[] initialYPercentage = new float[]{0.2F, 0.4F, 0.5F, 0.6F, 0.8F};
        List<Cloud> ret = new ArrayList<>();

        for(int i = 0; i < CLOUD_TEXTURE_LOCATIONS.length; ++i) {
            ret.add(new Cloud(i, initialXPercentage[i], initialYPercentage[i]));
        }

        return ret;
    }

    @Override
    public void func_231023_e_() {
        if (this.clouds != null) {
            for(Cloud cloud : this.clouds) {
                // Saving the old position first lets renderCloud blend between the last two ticks.
                cloud.prevXPercentage = cloud.xPercentage;
                cloud.xPercentage += CLOUD_DISTANCE_PER_TICK;
                // Past the right end the cloud restarts at 0. Both fields are zeroed so the blend
                // does not sweep back across the screen. For example, 0.9998 + 0.0005 = 1.0003,
                // which is greater than 1, so both fields reset to 0.
                if (cloud.xPercentage > 1.0F) {
                    cloud.prevXPercentage = 0.0F;
                    cloud.xPercentage = 0.0F;
                }
            }
        }
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        // Drawn textures are alpha-blended over whatever is already on screen.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
        // The call order sets the layering: background and strip first, then clouds, then logos,
        // then whatever the superclass draws on top.
        this.func_230446_a_(matrixStack);
        this.renderClouds(matrixStack, partialTicks);
        int logoY;
        int logoX;
        if (this.doRenderSCLogo()) {
            logoY = 0;
            // Pins the logo to the top-right corner at 128 by 32 units.
            logoX = this.field_230708_k_ - SC_LOGO_WIDTH;
            this.field_230706_i_.field_71446_o.func_110577_a(SC_LOGO_TEXTURE_LOCATION);
            func_238463_a_(matrixStack, logoX, logoY, 0.0F, 0.0F, SC_LOGO_WIDTH, SC_LOGO_HEIGHT, SC_LOGO_WIDTH, SC_LOGO_HEIGHT);
        }

        logoY = this.getTempelCodeLogoY();
        logoX = this.getTempelCodeLogoX();
        // At the default scale of 0.25 the logo is 120 by 74 units, because 120.75 and 74.25 are
        // truncated by the int casts.
        int logoWidth = (int)(TEMPELCODE_LOGO_TEXTURE_WIDTH * this.getTempelCodeLogoScale());
        int logoHeight = (int)(TEMPELCODE_LOGO_TEXTURE_HEIGHT * this.getTempelCodeLogoScale());
        this.field_230706_i_.field_71446_o.func_110577_a(TEMPELCODE_LOGO_TEXTURE_LOCATION);
        func_238463_a_(matrixStack, logoX, logoY, 0.0F, 0.0F, logoWidth, logoHeight, logoWidth, logoHeight);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
    }

    protected boolean doRenderSCLogo() {
        return true;
    }

    protected int getTempelCodeLogoX() {
        // Centres the logo horizontally. With field_230708_k_ at 400 and the default scale, x =
        // (400 - 120) / 2 = 140.
        return (this.field_230708_k_ - (int)(TEMPELCODE_LOGO_TEXTURE_WIDTH * this.getTempelCodeLogoScale())) / 2;
    }

    protected int getTempelCodeLogoY() {
        int logoBtnSpacing = 5;
        // Places the logo's bottom 5 units above the field_230691_m_ of the first element of
        // field_230710_m_. That list must be non-empty, or get(0) throws. For example, if that
        // value is 100, y = 100 - 5 - 74 = 21.
        return this.field_230710_m_.get(0).field_230691_m_ - logoBtnSpacing - (int)(TEMPELCODE_LOGO_TEXTURE_HEIGHT * this.getTempelCodeLogoScale());
    }

    protected float getTempelCodeLogoScale() {
        return TEMPELCODE_LOGO_DEFAULT_SCALE;
    }

    @Override
    public void func_230446_a_(MatrixStack matrixStack) {
        this.field_230706_i_.field_71446_o.func_110577_a(BACKGROUND_TEXTURE_LOCATION);
        // Stretches the whole background image across the full drawing area.
        func_238463_a_(matrixStack, 0, 0, 0.0F, 0.0F, this.field_230708_k_, this.field_230709_l_, this.field_230708_k_, this.field_230709_l_);
        this.field_230706_i_.field_71446_o.func_110577_a(TILEABLE_PILLAR_TEXTURE_LOCATION);
        int pillarHeight = TILEABLE_PILLAR_TEXTURE_HEIGHT;
        // The strip's top sits 80 units above the bottom edge; renderCloud subtracts the same 80
        // so clouds stay above the strip.
        int pillarY = this.field_230709_l_ - pillarHeight;
        func_238463_a_(matrixStack, 0, pillarY, 0.0F, 0.0F, this.field_230708_k_, pillarHeight, TILEABLE_PILLAR_TEXTURE_WIDTH, TILEABLE_PILLAR_TEXTURE_HEIGHT);
    }

    public void renderClouds(MatrixStack matrixStack, float partialTicks) {
        if (this.clouds != null) {
            for(Cloud cloud : this.clouds) {
                this.renderCloud(matrixStack, cloud, partialTicks);
            }

        }
    }

    public void renderCloud(MatrixStack matrixStack, Cloud cloud, float partialTicks) {
        this.field_230706_i_.field_71446_o.func_110577_a(CLOUD_TEXTURE_LOCATIONS[cloud.type]);
        float cloudWidth = CLOUD_TEXTURE_WIDTHS[cloud.type] * CLOUD_SIZE_FACTOR;
        float cloudHeight = CLOUD_TEXTURE_HEIGHTS[cloud.type] * CLOUD_SIZE_FACTOR;
        // Blends the last two ticks linearly by partialTicks. For example, prev 0.5, current
        // 0.5005 and partialTicks 0.4 give 0.5002.
        float xPercentage = cloud.prevXPercentage + (cloud.xPercentage - cloud.prevXPercentage) * partialTicks;
        // Maps 0 to x = -cloudWidth, just past the left edge, and 1 to x = field_230708_k_, so a
        // cloud enters on the left and leaves on the right. With a width of 400 and a 46-unit
        // cloud, 0.5 gives 0.5 * 446 - 46 = 177.
        float x = xPercentage * (this.field_230708_k_ + cloudWidth) - cloudWidth;
        // The vertical range leaves out the bottom strip and the cloud's own height, so a
        // yPercentage of 1 rests the cloud's bottom on top of the strip.
        float y = cloud.yPercentage * (this.field_230709_l_ - TILEABLE_PILLAR_TEXTURE_HEIGHT - cloudHeight);
        blitFloat(matrixStack, x, y, 0.0F, 0.0F, cloudWidth, cloudHeight, cloudWidth, cloudHeight);
    }

    /**
     * Computes UVs as the offsets and size divided by the texture size, so passing the drawn size
     * as the texture size maps the whole texture. Float coordinates keep the moving cloud
     * positions from being rounded to whole units.
     */
    protected static void blitFloat(MatrixStack matrixStack, float x, float y, float uOffset, float vOffset, float width, float height, float textureWidth, float textureHeight) {
        innerBlitFloat(matrixStack, x, x + width, y, y + height, 0.0F, uOffset / textureWidth, (uOffset + width) / textureWidth, vOffset / textureHeight, (vOffset + height) / textureHeight);
    }

    private static void innerBlitFloat(MatrixStack matrixStack, float x1, float x2, float y1, float y2, float blitOffset, float minU, float maxU, float minV, float maxV) {
        Matrix4f mat4f = matrixStack.func_227866_c_().func_227870_a_();
        BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
        // Mode 7 is GL_QUADS. Four position-and-texture vertices are added (bottom-left,
        // bottom-right, top-right, top-left), each transformed by the current matrix.
        bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        bufferbuilder.func_227888_a_(mat4f, x1, y2, blitOffset).func_225583_a_(minU, maxV).func_181675_d();
        bufferbuilder.func_227888_a_(mat4f, x2, y2, blitOffset).func_225583_a_(maxU, maxV).func_181675_d();
        bufferbuilder.func_227888_a_(mat4f, x2, y1, blitOffset).func_225583_a_(maxU, minV).func_181675_d();
        bufferbuilder.func_227888_a_(mat4f, x1, y1, blitOffset).func_225583_a_(minU, minV).func_181675_d();
        bufferbuilder.func_178977_d();
        RenderSystem.enableAlphaTest();
        WorldVertexBufferUploader.func_181679_a(bufferbuilder);
    }

    protected static void drawCenteredStringWithoutShadow(MatrixStack matrixStack, FontRenderer fontRenderer, String text, int x, int y, int color) {
        // Shifts left by half the measured text width so the text centres on x; a width of 50 at x
        // 200 starts at 175.
        fontRenderer.func_238421_b_(matrixStack, text, x - fontRenderer.func_78256_a(text) / 2, y, color);
    }

    protected static void drawCenteredStringWithoutShadow(MatrixStack matrixStack, FontRenderer fontRenderer, ITextComponent text, int x, int y, int color) {
        // Centres a text component the same way, measuring the width from its func_241878_f form.
        fontRenderer.func_243248_b(matrixStack, text, x - fontRenderer.func_243245_a(text.func_241878_f()) / 2, y, color);
    }

    protected static void drawStringWithoutShadow(MatrixStack matrixStack, FontRenderer fontRenderer, String text, int x, int y, int color) {
        fontRenderer.func_238421_b_(matrixStack, text, x, y, color);
    }

    protected static void drawStringWithoutShadow(MatrixStack matrixStack, FontRenderer fontRenderer, ITextComponent text, int x, int y, int color) {
        fontRenderer.func_243248_b(matrixStack, text, x, y, color);
    }

    public static class Cloud {
        public int type;
        public float prevXPercentage;
        public float xPercentage;
        public float yPercentage;

        public Cloud(int type, float xPercentage, float yPercentage) {
            this.type = type;
            this.prevXPercentage = xPercentage;
            this.xPercentage = xPercentage;
            this.yPercentage = yPercentage;
        }
    }
}
