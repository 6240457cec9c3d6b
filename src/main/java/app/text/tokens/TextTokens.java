/*
 * Builds a fixed set of rounded-corner shapes once, when the class loads, and exposes them through
 * getters on a singleton. The base shape uses DsSize's size2. Headline, body, caption, subtitle
 * and button use the matching border values from DesignSystem. Chip, tile, small and icon pass
 * four per-corner values. Each getter returns the same shared shape object on every call.
 */
package app.text.tokens;

import androidx.compose.foundation.shape.RoundedCornerShape;
import app.design.compose.DsCornerShapes;

import app.design.compose.DesignSystem;
import app.design.compose.DsSize;

public final class TextTokens {
    /**
     * instance is created before the shapes below are assigned; this is harmless because the
     * constructor reads none of them, and getters called from outside run only after static
     * initialization has finished.
     */
    public static final TextTokens instance = new TextTokens();
    private static final RoundedCornerShape baseStyle = DsCornerShapes.roundedCornerShape(DsSize.INSTANCE.getSize2());
    private static final RoundedCornerShape headlineStyle;
    private static final RoundedCornerShape bodyStyle;
    private static final RoundedCornerShape captionStyle;
    private static final RoundedCornerShape subtitleStyle;
    private static final RoundedCornerShape buttonStyle;
    private static final RoundedCornerShape chipStyle;
    private static final RoundedCornerShape tileStyle;
    private static final RoundedCornerShape smallStyle;
    private static final RoundedCornerShape iconStyle;

    static {
        DesignSystem designSystem = DesignSystem.instance;
        headlineStyle = DsCornerShapes.roundedCornerShape(designSystem.getBorders().getHeadline());
        bodyStyle = DsCornerShapes.roundedCornerShape(designSystem.getBorders().getBody());
        captionStyle = DsCornerShapes.roundedCornerShape(designSystem.getBorders().getCaption());
        subtitleStyle = DsCornerShapes.roundedCornerShape(designSystem.getBorders().getSubtitle());
        buttonStyle = DsCornerShapes.roundedCornerShape(designSystem.getBorders().getButton());
        // Chip uses the body border value for its first two corners and 0 for the last two.
        chipStyle = DsCornerShapes.roundedCornerShape(
                designSystem.getBorders().getBody(),
                designSystem.getBorders().getBody(),
                0.0F, 0.0F
        );
        // Tile mirrors its values as outer, inner, inner, outer, all taken from the opacity group
        // instead of the borders.
        tileStyle = DsCornerShapes.roundedCornerShape(
                designSystem.getOpacity().getTileOuter(),
                designSystem.getOpacity().getTileInner(),
                designSystem.getOpacity().getTileInner(),
                designSystem.getOpacity().getTileOuter()
        );
        // Small rounds the first two corners with the opacity group's small value and leaves the
        // last two square; icon below is the reverse, with the first two square and the last two
        // rounded.
        smallStyle = DsCornerShapes.roundedCornerShape(
                designSystem.getOpacity().getSmall(),
                designSystem.getOpacity().getSmall(),
                0.0F, 0.0F
        );
        iconStyle = DsCornerShapes.roundedCornerShape(
                0.0F, 0.0F,
                designSystem.getOpacity().getSmall(),
                designSystem.getOpacity().getSmall()
        );
    }

    private TextTokens() {
    }

    public final RoundedCornerShape getButton() {
        return buttonStyle;
    }

    public final RoundedCornerShape getHeadline() {
        return headlineStyle;
    }

    public final RoundedCornerShape getBody() {
        return bodyStyle;
    }

    public final RoundedCornerShape getCaption() {
        return captionStyle;
    }

    public final RoundedCornerShape getSubtitle() {
        return subtitleStyle;
    }

    public final RoundedCornerShape getBase() {
        return baseStyle;
    }

    public final RoundedCornerShape getChip() {
        return chipStyle;
    }

    public final RoundedCornerShape getIcon() {
        return iconStyle;
    }

    public final RoundedCornerShape getSmall() {
        return smallStyle;
    }

    public final RoundedCornerShape getTile() {
        return tileStyle;
    }
}
