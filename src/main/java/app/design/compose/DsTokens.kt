/*
 * Holds the design system's fixed measures as Dp constants grouped into objects, along with the
 * gradient stops and shadow styles. Those two read DesignSystem.colors and so follow the current
 * theme. Each Dp value is built once, when its object is first touched, and never changes
 * afterwards. The gradient and shadow getters are composable: they build a fresh value on every
 * read and can only be read inside a composition. Many names share one value, such as large, lg
 * and outer at 16 dp in SpacingTokens. Each is still its own constant, so changing one leaves the
 * others as they are.
 */
package app.design.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The design system's measures, one object per group that DesignSystem exposes. All values are in dp
// on a 4 dp grid, with 1 dp for hairlines and 2 dp for the finest offsets.

object SpacingTokens {
    val chipVertical: Dp = 8.dp
    val iconOuterHorizontal: Dp = 4.dp
    val iconOuterVertical: Dp = 4.dp
    val iconInner: Dp = 8.dp
    val buttonGap: Dp = 8.dp
    val cellPadding: Dp = 12.dp
    val cellTop: Dp = 12.dp
    /**
     * closeButtonSize is a size kept among the spacings; SizeTokens.closeButton holds the same 32
     * dp as a separate constant.
     */
    val closeButtonSize: Dp = 32.dp
    val compact: Dp = 8.dp
    val compactVertical: Dp = 8.dp
    val contentBottom: Dp = 12.dp
    val contentHorizontal: Dp = 16.dp
    val contentVertical: Dp = 12.dp
    val dividerGap: Dp = 8.dp
    /**
     * double is twice large: 32 dp against 16 dp.
     */
    val double: Dp = 32.dp
    val edgePadding: Dp = 16.dp
    val eventPadding: Dp = 12.dp
    val extraLarge: Dp = 24.dp
    val extraSmall: Dp = 4.dp
    val gap: Dp = 8.dp
    val gridHorizontal: Dp = 8.dp
    val gridVertical: Dp = 8.dp
    /**
     * At 1 dp this is the smallest spacing here; xxSmall, at 2 dp, is the next.
     */
    val hairline: Dp = 1.dp
    val headerVerticalPadding: Dp = 12.dp
    val horizontal: Dp = 16.dp
    val horizontalPadding: Dp = 16.dp
    val iconBoxSize: Dp = 40.dp
    val iconGap: Dp = 8.dp
    val iconSize: Dp = 24.dp
    val inset: Dp = 16.dp
    val itemGap: Dp = 8.dp
    val labelTop: Dp = 12.dp
    val large: Dp = 16.dp
    val lg: Dp = 16.dp
    val md: Dp = 12.dp
    val medium: Dp = 12.dp
    val menuOffset: Dp = 12.dp
    val menuPadding: Dp = 12.dp
    /**
     * 48 dp, the same as SizeTokens.minHeight and DimensTokens.itemMinHeight, but the three are
     * separate constants.
     */
    val minSize: Dp = 48.dp
    val outer: Dp = 16.dp
    val regular: Dp = 12.dp
    val removeIconSize: Dp = 16.dp
    val rowSpacing: Dp = 8.dp
    val scheduleBottom: Dp = 12.dp
    val sectionBottom: Dp = 12.dp
    val sectionGap: Dp = 8.dp
    val sharpSquare16dp: Dp = 16.dp
    val sidebarStart: Dp = 16.dp
    val slotGap: Dp = 8.dp
    val sm: Dp = 8.dp
    val small: Dp = 8.dp
    /**
     * 10 dp sits between small (8 dp) and medium (12 dp).
     */
    val smallMedium: Dp = 10.dp
    /**
     * spacingUnit, xSmall, xs and extraSmall are four separate constants that all hold 4 dp.
     */
    val spacingUnit: Dp = 4.dp
    val statusIconSize: Dp = 16.dp
    val statusSpacing: Dp = 8.dp
    val tagHeight: Dp = 24.dp
    val tagPadding: Dp = 12.dp
    val textGap: Dp = 8.dp
    val textPadding: Dp = 12.dp
    val textSpacing: Dp = 8.dp
    val textStart: Dp = 16.dp
    val timeLineLabelOffset: Dp = 12.dp
    val titleHorizontal: Dp = 16.dp
    val titleIconGap: Dp = 16.dp
    val vertical: Dp = 12.dp
    val verticalPadding: Dp = 12.dp
    val weekdayGap: Dp = 8.dp
    val xLarge: Dp = 24.dp
    val xSmall: Dp = 4.dp
    val xs: Dp = 4.dp
    val xxSmall: Dp = 2.dp
    /**
     * sectionTop and content are both 16 dp, the same as large.
     */
    val sectionTop: Dp = 16.dp
    val content: Dp = 16.dp
}

/**
 * Sizes of controls, marks and paddings. Several repeat SpacingTokens values under other names, so
 * a value changed here stays unchanged in SpacingTokens.
 */
object SizeTokens {
    val chipHeight: Dp = 20.dp
    val iconButton: Dp = 40.dp
    val buttonHorizontalPadding: Dp = 12.dp
    val buttonVerticalPadding: Dp = 8.dp
    val badgeMd: Dp = 20.dp
    val badgeSm: Dp = 16.dp
    val allDayLabelRowHeight: Dp = 24.dp
    val allDayMarkHeight: Dp = 20.dp
    val allDayRowHeight: Dp = 24.dp
    val attendeesRowHeight: Dp = 40.dp
    val avatarMd: Dp = 32.dp
    val avatarSm: Dp = 24.dp
    val avatarXs: Dp = 16.dp
    val base: Dp = 16.dp
    val bottomInset: Dp = 16.dp
    val bottomPadding: Dp = 12.dp
    val bottomSpacing: Dp = 12.dp
    val chevron: Dp = 16.dp
    val closeButton: Dp = 32.dp
    val closeSpacing: Dp = 8.dp
    val compactMinHeight: Dp = 40.dp
    val contentHorizontalPadding: Dp = 16.dp
    val contentPadding: Dp = 12.dp
    val contentSpacing: Dp = 8.dp
    val contentVerticalPadding: Dp = 12.dp
    val control: Dp = 40.dp
    val controlSize: Dp = 40.dp
    val cornerRadius: Dp = 12.dp
    /**
     * dayCircleRadius is half of dayCircle: a circle 32 dp across has a 16 dp radius, so the two
     * move together.
     */
    val dayCircle: Dp = 32.dp
    val dayCircleGap: Dp = 4.dp
    val dayCircleRadius: Dp = 16.dp
    val dayMarker: Dp = 6.dp
    val dayHeight: Dp = 48.dp
    val dayWidth: Dp = 40.dp
    val emoji: Dp = 20.dp
    val eventDotSize: Dp = 4.dp
    val endPadding: Dp = 12.dp
    val eventMarkWidth: Dp = 4.dp
    val gap: Dp = 8.dp
    val grabberHeight: Dp = 4.dp
    val grabberWidth: Dp = 36.dp
    val groupPadding: Dp = 12.dp
    val groupSpacing: Dp = 8.dp
    /**
     * handle and handleInner repeat grabberWidth and grabberHeight: 36 dp by 4 dp.
     */
    val handle: Dp = 36.dp
    val handleInner: Dp = 4.dp
    val horizontalPadding: Dp = 16.dp
    val icon: Dp = 24.dp
    val iconPadding: Dp = 12.dp
    val iconSize: Dp = 24.dp
    val iconSm: Dp = 16.dp
    val inputMinHeight: Dp = 48.dp
    val inset: Dp = 16.dp
    val itemSpacing: Dp = 8.dp
    val joinedCornerRadius: Dp = 4.dp
    val labelHeight: Dp = 20.dp
    val large: Dp = 16.dp
    val largeIcon: Dp = 32.dp
    val largeSpacing: Dp = 16.dp
    val listItem: Dp = 56.dp
    val markHeight: Dp = 20.dp
    val markHorizontalPadding: Dp = 16.dp
    val markInnerHeight: Dp = 16.dp
    val md: Dp = 12.dp
    val medium: Dp = 12.dp
    val mediumIcon: Dp = 24.dp
    val minHeight: Dp = 48.dp
    val modalSnapThreshold: Dp = 56.dp
    val modalTopOffset: Dp = 48.dp
    val offsetMd: Dp = 6.dp
    val offsetSm: Dp = 4.dp
    val offsetSpacing: Dp = 4.dp
    val offsetXs: Dp = 2.dp
    val outerMargin: Dp = 16.dp
    val paddingHorizontal: Dp = 16.dp
    val paddingLarge: Dp = 16.dp
    val paddingMedium: Dp = 12.dp
    val paddingSmall: Dp = 8.dp
    val radio: Dp = 20.dp
    /**
     * radius16 and radius8 carry their value in the name, so a new value here would no longer
     * match the name.
     */
    val radius16: Dp = 16.dp
    val radius8: Dp = 8.dp
    val s8: Dp = 8.dp
    val scrollbarWidth: Dp = 4.dp
    val sectionSpacing: Dp = 8.dp
    val selectionBorderWidth: Dp = 1.dp
    val skeletonRow: Dp = 16.dp
    val slotIcon: Dp = 24.dp
    val slotPaddingMd: Dp = 12.dp
    val slotPaddingSm: Dp = 8.dp
    val sm: Dp = 8.dp
    val small: Dp = 8.dp
    val smallSpacing: Dp = 8.dp
    val spacing: Dp = 8.dp
    val spacingExtraSmall: Dp = 4.dp
    val spacingSmall: Dp = 8.dp
    val spacingUnit: Dp = 4.dp
    val tagCloseArea: Dp = 24.dp
    val tagCloseIcon: Dp = 16.dp
    val tagHeight: Dp = 24.dp
    val tagHorizontalPadding: Dp = 16.dp
    val textSpacing: Dp = 8.dp
    val tiny: Dp = 2.dp
    val titleIcon: Dp = 16.dp
    val verticalPadding: Dp = 12.dp
    val horizontalSpacing: Dp = 16.dp
    val verticalSpacing: Dp = 12.dp
    val width: Dp = 1.dp
    val xs: Dp = 4.dp
    val xxl: Dp = 32.dp
    val loader: Dp = 24.dp
    val skeletonLine: Dp = 16.dp
    val skeletonInset: Dp = 48.dp
    /**
     * xxl_40 is 40 dp, while xxl is 32 dp.
     */
    val xxl_40: Dp = 40.dp
    val topBarHeight: Dp = 56.dp
}

/**
 * Every member here is a Dp length (sizes, paddings and radii), none of them an alpha fraction.
 */
object OpacityTokens {
    val iconLabelGap: Dp = 4.dp
    // Corner radii of tiles and small blocks (TextTokens), read from Java as plain dp floats.
    @get:JvmName("getTileOuter")
    val tileOuter: Dp = 16.dp
    /**
     * Dp is a value class, so without the JvmName the JVM name of this getter is mangled and Java
     * can't call it. With it, Java calls getTileInner() and gets the dp as a float.
     */
    @get:JvmName("getTileInner")
    val tileInner: Dp = 4.dp
    /**
     * The property small is 4 dp but the function small() is 8 dp. They don't clash: Kotlin reads
     * the property as OpacityTokens.small, and its JVM getter is getSmall, while the function is
     * called as small().
     */
    @get:JvmName("getSmall")
    val small: Dp = 4.dp
    /**
     * large(), medium() and small() return 16, 12 and 8 dp, the same steps as the BorderTokens
     * functions of the same names.
     */
    fun large(): Dp = 16.dp
    fun medium(): Dp = 12.dp
    fun small(): Dp = 8.dp
    val radioSize: Dp = 20.dp
    val radioDotSize: Dp = 8.dp
    /**
     * 52, 40 and 32 dp, the same three steps as ControlSizeTokens large, medium and small and as
     * heightMd and heightSm below.
     */
    val heightLarge: Dp = 52.dp
    val heightMedium: Dp = 40.dp
    val heightSmall: Dp = 32.dp
    val paddingXs: Dp = 4.dp
    val paddingSm: Dp = 8.dp
    val paddingMd: Dp = 12.dp
    val gapXs: Dp = 2.dp
    val barHeight: Dp = 52.dp
    val fabSize: Dp = 56.dp
    val fileIconSm: Dp = 24.dp
    /**
     * gap equals gapXs at 2 dp.
     */
    val gap: Dp = 2.dp
    val heightMd: Dp = 40.dp
    val heightSm: Dp = 32.dp
    val heightXs: Dp = 24.dp
    val horizontal: Dp = 16.dp
    val iconSize: Dp = 24.dp
    val iconSm: Dp = 16.dp
    val itemSize: Dp = 40.dp
    val itemSpacing: Dp = 8.dp
    val paddingLarge: Dp = 16.dp
    val paddingMedium: Dp = 12.dp
    val paddingSmall: Dp = 8.dp
    val scrollbarOffset: Dp = 2.dp
    /**
     * The sizeLg to sizeXs steps are 20, 14, 10 and 6 dp.
     */
    val sizeLg: Dp = 20.dp
    val sizeMd: Dp = 14.dp
    val sizeSm: Dp = 10.dp
    val sizeXs: Dp = 6.dp
    val stripeWidth: Dp = 4.dp
    val stroke: Dp = 1.dp
    val vertical: Dp = 8.dp
    val width: Dp = 1.dp
}

/**
 * Row, avatar and marker measures. A circle drawn with dotRadius of 3 dp is 6 dp across.
 */
object DimensTokens {
    val avatarSize: Dp = 40.dp
    val cornerRadius: Dp = 12.dp
    val dividerSpacing: Dp = 8.dp
    val dotRadius: Dp = 3.dp
    val handleSize: Dp = 4.dp
    val itemHorizontalPadding: Dp = 16.dp
    val itemMinHeight: Dp = 48.dp
    val itemVerticalPadding: Dp = 12.dp
    val logoSize: Dp = 64.dp
    val slotGap: Dp = 8.dp
    val slotSize: Dp = 40.dp
    val stripeWidth: Dp = 4.dp
    val tooltipGap: Dp = 8.dp
}

/**
 * Stroke widths (regular, thin and width, each 1 dp) and corner radii share this object.
 */
object BorderTokens {
    val regular: Dp = 1.dp
    // Corner radii of the text blocks' shapes (TextTokens), read from Java as plain dp floats.
    @get:JvmName("getHeadline")
    val headline: Dp = 16.dp
    /**
     * As in OpacityTokens, the JvmName gives Java a callable getBody() that returns the dp as a
     * float.
     */
    @get:JvmName("getBody")
    val body: Dp = 12.dp
    @get:JvmName("getCaption")
    val caption: Dp = 8.dp
    @get:JvmName("getSubtitle")
    val subtitle: Dp = 12.dp
    @get:JvmName("getButton")
    val button: Dp = 12.dp
    fun large(): Dp = 16.dp
    fun medium(): Dp = 12.dp
    fun small(): Dp = 8.dp
    /**
     * radiusLarge, radiusLg and rounded16dp are three separate 16 dp constants; radiusMedium,
     * cornerRadius, radius and radiusMd are four at 12 dp.
     */
    val radiusLarge: Dp = 16.dp
    val radiusMedium: Dp = 12.dp
    val cornerRadius: Dp = 12.dp
    val radius: Dp = 12.dp
    val radiusLg: Dp = 16.dp
    val radiusMd: Dp = 12.dp
    val radiusSm: Dp = 8.dp
    val radiusSmall: Dp = 8.dp
    /**
     * radiusXl, at 24 dp, is the largest radius here; scrollbarRadius, at 2 dp, is the smallest.
     */
    val radiusXl: Dp = 24.dp
    val radiusXs: Dp = 4.dp
    val rounded16dp: Dp = 16.dp
    val scrollbarRadius: Dp = 2.dp
    val thin: Dp = 1.dp
    val width: Dp = 1.dp
}

/**
 * Paddings, in the same 16, 12 and 8 dp steps as SpacingTokens.
 */
object PaddingTokens {
    val bottom: Dp = 12.dp
    val horizontal: Dp = 16.dp
    val medium: Dp = 12.dp
    val paragraphHorizontal: Dp = 16.dp
    val paragraphVertical: Dp = 12.dp
    val small: Dp = 8.dp
    val start: Dp = 16.dp
    val weekBottomGap: Dp = 12.dp
    val screen: Dp = 16.dp
}

/**
 * 16 and 12 dp, the same as RadiusTokens.large and RadiiTokens large and medium.
 */
object CornerRadiusTokens {
    val large: Dp = 16.dp
    val medium: Dp = 12.dp
}

object DimensionTokens {
    val dividerThickness: Dp = 1.dp
    val eventHeight: Dp = 48.dp
    val fabSize: Dp = 56.dp
    val headerTitleEndPadding: Dp = 12.dp
    val iconButtonSize: Dp = 40.dp
}

object RadiusTokens {
    val large: Dp = 16.dp
}

/**
 * 32, 24 and 20 dp, largest first.
 */
object IconSizeTokens {
    val large: Dp = 32.dp
    val medium: Dp = 24.dp
    val regular: Dp = 20.dp
}

/**
 * HeightTokens.large and small repeat 52 and 32 dp.
 */
object ControlSizeTokens {
    val large: Dp = 52.dp
    val medium: Dp = 40.dp
    val small: Dp = 32.dp
}

object StrokeTokens {
    val hairlineWidth: Dp = 1.dp
    val medium: Dp = 2.dp
}

object HeightTokens {
    val snackbar: Dp = 48.dp
    val allDayCounter: Dp = 20.dp
    val large: Dp = 52.dp
    val small: Dp = 32.dp
}

object InsetTokens {
    val scrollEdge: Dp = 16.dp
    val sheetTop: Dp = 12.dp
}

/**
 * The same 1 dp as DimensionTokens.dividerThickness and StrokeTokens.hairlineWidth.
 */
object DividerTokens {
    val thickness: Dp = 1.dp
}

object CornerTokens {
    val tag: Dp = 8.dp
    val group: Dp = 16.dp
    val item: Dp = 12.dp
    val large: Dp = 16.dp
    val monthCard: Dp = 16.dp
}

/**
 * Corner radii by component. Dropdown, snackbar, button and chip all hold medium's 12 dp and tag
 * holds small's 8 dp, yet each is a separate value.
 */
object RadiiTokens {
    val dropdown: Dp = 12.dp
    val snackbar: Dp = 12.dp
    val button: Dp = 12.dp
    val chip: Dp = 12.dp
    val extraLarge: Dp = 24.dp
    val extraSmall: Dp = 4.dp
    val large: Dp = 16.dp
    val medium: Dp = 12.dp
    val small: Dp = 8.dp
    val tag: Dp = 8.dp
}

object SpacingUnitTokens {
    val stroke: Dp = 1.dp
}

object BreakpointTokens {
    val borderWidth: Dp = 1.dp
}

/**
 * The stops are rebuilt from the current colours on every read, so a theme switch changes them.
 */
object GradientTokens {
    /** The plus plate: violet through blue to green, stops at 0, 0.5 and 1. */
    val brand: Array<Pair<Float, Color>>
        /**
         * with(DesignSystem.colors) lets the three plusGradient colours be named without a prefix;
         * each read returns a new array.
         */
        @Composable get() = with(DesignSystem.colors) {
            arrayOf(0f to plusGradientStart, 0.5f to plusGradientMiddle, 1f to plusGradientEnd)
        }
}

/**
 * listItem is a ready shape built once, while iconBoxCorner and menuCorner are bare radii that the
 * caller turns into a shape.
 */
object ShapeTokens {
    val listItem: Shape = RoundedCornerShape(12.dp)
    val iconBoxCorner: Dp = 8.dp
    val menuCorner: Dp = 12.dp
    /** Blur radius of the skeleton shimmer's edges. */
    val edgeTreatmentShape: Dp = 2.dp
}

object ShadowTokens {
    /** Raised surfaces: snackbars and menus. */
    val elevated: ShadowStyle
        /**
         * A new ShadowStyle on each read, so its colour follows the current theme's shadow colour.
         */
        @Composable get() = ShadowStyle(6f, DesignSystem.colors.shadow)
    val snackbar: ShadowStyle
        /**
         * snackbar is elevated under another name: both give the same style.
         */
        @Composable get() = elevated

    /** The shadow of a level; menus take the medium one, the raised surfaces' shadow. */
    @Composable
    fun shadow(level: ShadowLevel): ShadowStyle = elevated
}

/**
 * Medium is the only level. ShadowTokens.shadow returns elevated whatever level it is given, so a
 * new entry would get the same style.
 */
enum class ShadowLevel { Medium }
