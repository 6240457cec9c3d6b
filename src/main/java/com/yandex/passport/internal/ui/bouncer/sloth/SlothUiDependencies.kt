/*
 * Adapts passport progress settings and properties into the ViewConfig the sloth UI reads. Each
 * API value is mapped once in the constructor into the matching sloth-side type and stored in a
 * field that the corresponding getter returns. theme is the only var, so callers can replace the
 * state after construction. The companion extension writes a colour resource into any config's
 * value holder.
 */
package com.yandex.passport.internal.ui.bouncer.sloth

import com.yandex.passport.api.Background
import com.yandex.passport.api.BackgroundType
import com.yandex.passport.api.LayoutSize
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.ui.sloth.SlothTheme
import com.yandex.passport.sloth.ui.dependencies.ProgressStyle
import com.yandex.passport.sloth.ui.dependencies.SlothBackground
import com.yandex.passport.sloth.ui.dependencies.SlothState
import com.yandex.passport.sloth.ui.dependencies.ValueHolder
import com.yandex.passport.sloth.ui.dependencies.ViewConfig

internal class SlothUiDependencies(
    progressProperties: ProgressProperties,
    defaultSlothThemeResource: SlothTheme,
    properties: PassportProperties,
) : ViewConfig {

    /**
     * Mapped at construction, so later changes to progressProperties are not seen.
     */
    private val progressStyle: ProgressStyle = mapProgressStyle(progressProperties.animation)
    val title: com.yandex.passport.sloth.ui.dependencies.LayoutSize = mapTitle(progressProperties.size)
    val progressIcon: SlothBackground = mapProgressIcon(progressProperties.background)
    /**
     * Returned by getValueHolder; applyBackgroundColor writes its value, so the SlothTheme passed
     * in is changed in place.
     */
    val themeResource: ValueHolder = defaultSlothThemeResource
    /**
     * Starts from isSlothIdle (true gives Idle, false gives Loading). SlothController overwrites
     * it before the config reaches the factory.
     */
    var theme: SlothState = mapTheme(properties)
    /**
     * Taken from showCancelButton and reported through isEnabled.
     */
    val isProgressVisible: Boolean = progressProperties.showCancelButton

    override fun getProgressStyle(): ProgressStyle = progressStyle
    override fun getLayoutSize(): com.yandex.passport.sloth.ui.dependencies.LayoutSize = title
    override fun getBackground(): SlothBackground = progressIcon
    override fun getValueHolder(): ValueHolder = themeResource
    override fun getState(): SlothState = theme
    override fun isEnabled(): Boolean = isProgressVisible

    /**
     * The when is an expression, so it must cover every BackgroundType. FixedWidth keeps its
     * value, while Default carries none.
     */
    @Suppress("TYPE_INFERENCE_ONLY_INPUT_TYPES_WARNING")
    private fun mapProgressStyle(animation: BackgroundType): ProgressStyle =
        when (animation) {
            BackgroundType.Default -> ProgressStyle.Default
            is BackgroundType.FixedWidth -> ProgressStyle.Custom(animation.value)
        }

    /**
     * A Custom background passes its backgroundResId through as a SlothBackgroundColor; Default
     * maps to the sloth default.
     */
    @Suppress("TYPE_INFERENCE_ONLY_INPUT_TYPES_WARNING")
    private fun mapProgressIcon(background: Background) = when (background) {
        Background.Default -> SlothBackground.Default
        is Background.Custom -> SlothBackground.SlothBackgroundColor(background.backgroundResId)
    }

    /**
     * Dp50Size maps to the sloth Default size, and Custom keeps widthPx and heightPx in that
     * order.
     */
    @Suppress("TYPE_INFERENCE_ONLY_INPUT_TYPES_WARNING")
    private fun mapTitle(size: LayoutSize) = when (size) {
        LayoutSize.Dp50Size -> com.yandex.passport.sloth.ui.dependencies.LayoutSize.Default.INSTANCE
        LayoutSize.MatchParent -> com.yandex.passport.sloth.ui.dependencies.LayoutSize.MatchParent.INSTANCE
        LayoutSize.WrapContent -> com.yandex.passport.sloth.ui.dependencies.LayoutSize.WrapContent.INSTANCE
        is LayoutSize.Custom -> com.yandex.passport.sloth.ui.dependencies.LayoutSize.Custom(size.widthPx, size.heightPx)
    }

    private fun mapTheme(properties: PassportProperties): SlothState =
        if (properties.isSlothIdle) SlothState.Idle else SlothState.Loading

    companion object {
        /**
         * Returns the same receiver after setting the value, so calls can be chained. It
         * overwrites any value already in the holder.
         */
        fun ViewConfig.applyBackgroundColor(colorRes: Int): ViewConfig = apply {
            valueHolder.value = colorRes
        }
    }
}
