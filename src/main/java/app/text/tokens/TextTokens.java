package app.text.tokens;

import L.f_2;
import L.g_2;

import app.design.compose.DesignSystem;
import app.design.compose.DsSize;

/**
 * Every style is built once at class load, so each getter always returns the same instance.
 */
public final class TextTokens {
    public static final TextTokens instance = new TextTokens();
    /**
     * This is a field initializer, so it runs before the static block below.
     */
    private static final f_2 baseStyle = g_2.c(DsSize.INSTANCE.getSize2());
    private static final f_2 headlineStyle;
    private static final f_2 bodyStyle;
    private static final f_2 captionStyle;
    private static final f_2 subtitleStyle;
    private static final f_2 buttonStyle;
    private static final f_2 chipStyle;
    private static final f_2 tileStyle;
    private static final f_2 smallStyle;
    private static final f_2 iconStyle;

    static {
        DesignSystem designSystem = DesignSystem.instance;
        headlineStyle = g_2.c(designSystem.getBorders().getHeadline());
        bodyStyle = g_2.c(designSystem.getBorders().getBody());
        captionStyle = g_2.c(designSystem.getBorders().getCaption());
        subtitleStyle = g_2.c(designSystem.getBorders().getSubtitle());
        buttonStyle = g_2.c(designSystem.getBorders().getButton());
        // Both leading values come from the body border.
        chipStyle = g_2.e(
                designSystem.getBorders().getBody(),
                designSystem.getBorders().getBody(),
                0.0F, 0.0F, 12, null
        );
        // Values are symmetric: outer, inner, inner, outer.
        tileStyle = g_2.d(
                designSystem.getOpacity().getTileOuter(),
                designSystem.getOpacity().getTileInner(),
                designSystem.getOpacity().getTileInner(),
                designSystem.getOpacity().getTileOuter()
        );
        // Sets the first two values and leaves the last two at zero.
        smallStyle = g_2.e(
                designSystem.getOpacity().getSmall(),
                designSystem.getOpacity().getSmall(),
                0.0F, 0.0F, 12, null
        );
        // Mirror of smallStyle: the first two values are zero and the last two are small.
        iconStyle = g_2.e(
                0.0F, 0.0F,
                designSystem.getOpacity().getSmall(),
                designSystem.getOpacity().getSmall(),
                3, null
        );
    }

    private TextTokens() {
    }

    public final f_2 getButton() {
        return buttonStyle;
    }

    public final f_2 getHeadline() {
        return headlineStyle;
    }

    public final f_2 getBody() {
        return bodyStyle;
    }

    public final f_2 getCaption() {
        return captionStyle;
    }

    public final f_2 getSubtitle() {
        return subtitleStyle;
    }

    public final f_2 getBase() {
        return baseStyle;
    }

    public final f_2 getChip() {
        return chipStyle;
    }

    public final f_2 getIcon() {
        return iconStyle;
    }

    public final f_2 getSmall() {
        return smallStyle;
    }

    public final f_2 getTile() {
        return tileStyle;
    }
}
