/*
 * Reads a light or dark set of four theme colors from resources once, at construction, and exposes
 * them through plain getters. A null MessengerTheme.a_2.b selects the light palette; any other
 * value selects the dark one. After init the stored colors never change.
 */
package app.chat

import android.app.Activity
import android.content.res.Resources
import app.messenger.ChatComponent
import com.yandex.messenger.websdk.api.MessengerParams
import com.yandex.messenger.websdk.api.MessengerTheme
import sdk.resourceids.ColorRes

class ChatThemeColors(component: ChatComponent, activity: Activity) {
    /**
     * The private constructor means the two nested subclasses are the only possible palettes. Each
     * one reads its four colors with the deprecated Resources.getColor overload, which takes no
     * theme.
     */
    @Suppress("DEPRECATION")
    abstract class ThemePalette private constructor(
        val primaryColor: Int,
        val secondaryColor: Int,
        val tertiaryColor: Int,
        val quaternaryColor: Int
    ) {
        class DarkPalette(resources: Resources) : ThemePalette(resources.getColor(ColorRes.darkPrimary), resources.getColor(ColorRes.darkSecondary), resources.getColor(ColorRes.darkTertiary), resources.getColor(ColorRes.darkQuaternary))
        class LightPalette(resources: Resources) : ThemePalette(resources.getColor(ColorRes.lightPrimary), resources.getColor(ColorRes.lightSecondary), resources.getColor(ColorRes.lightTertiary), resources.getColor(ColorRes.lightQuaternary))
    }

    private val primaryColor: Int
    private val secondaryColor: Int
    private val tertiaryColor: Int
    private val quaternaryColor: Int
    private val messengerParams: MessengerParams
    private val resources: Resources

    /**
     * The colors come only from the palette chosen here. The interleaved messengerParams.n() calls
     * do not feed into any stored value.
     */
    init {
        this.messengerParams = component.messengerParams()
        this.resources = activity.resources
        messengerParams.n()
        val palette: ThemePalette = if (null == MessengerTheme.a_2.b) ThemePalette.LightPalette(resources) else ThemePalette.DarkPalette(resources)
        this.messengerParams.n()
        this.primaryColor = palette.primaryColor
        this.messengerParams.n()
        this.secondaryColor = palette.secondaryColor
        this.messengerParams.n()
        this.tertiaryColor = palette.tertiaryColor
        this.messengerParams.n()
        this.quaternaryColor = palette.quaternaryColor
    }

    fun getPrimaryColor(): Int {
        return primaryColor
    }

    fun getSecondaryColor(): Int {
        return secondaryColor
    }

    fun getTertiaryColor(): Int {
        return tertiaryColor
    }

    fun getQuaternaryColor(): Int {
        return quaternaryColor
    }
}
