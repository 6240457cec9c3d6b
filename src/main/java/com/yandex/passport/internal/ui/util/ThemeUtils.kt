/*
 * Maps a PassportTheme to a theme name, a style resource or a concrete theme. FOLLOW_SYSTEM is
 * first turned into LIGHT or DARK from the configuration's night-mode bits and the same function
 * is called again, so recursion stops after one step.
 */
package com.yandex.passport.internal.ui.util

import android.content.Context
import android.content.res.Configuration
import com.yandex.passport.R
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.util.AppContext

fun PassportTheme.getThemeName(): String = when (this) {
    PassportTheme.LIGHT,
    PassportTheme.LIGHT_CUSTOM -> "light"

    PassportTheme.DARK -> "dark"

    // Reads the application context from AppContext, since this function takes no context.
    PassportTheme.FOLLOW_SYSTEM -> resolveSystemTheme(AppContext.get()).getThemeName()
}

fun PassportTheme.getAutoLoginDialogStyle(context: Context): Int = when (this) {
    PassportTheme.LIGHT,
    PassportTheme.LIGHT_CUSTOM -> R.style.Passport_Theme_AutoLoginDialog_Light

    PassportTheme.DARK -> R.style.Passport_Theme_AutoLoginDialog_Dark

    PassportTheme.FOLLOW_SYSTEM -> resolveSystemTheme(context).getAutoLoginDialogStyle(context)
}

fun PassportTheme.getImmersiveStyle(context: Context): Int = when (this) {
    PassportTheme.LIGHT -> R.style.PassportNext_Theme_Light_Immersive
    PassportTheme.LIGHT_CUSTOM -> R.style.PassportNext_Theme_Custom_Immersive
    PassportTheme.DARK -> R.style.PassportNext_Theme_Dark_Immersive
    PassportTheme.FOLLOW_SYSTEM -> resolveSystemTheme(context).getImmersiveStyle(context)
}

fun PassportTheme.getThemeStyle(context: Context): Int = when (this) {
    PassportTheme.LIGHT -> R.style.Passport_Theme_Light
    // LIGHT_CUSTOM uses the plain light style here, while immersive and paranja styles have custom
    // variants.
    PassportTheme.LIGHT_CUSTOM -> R.style.Passport_Theme_Light
    PassportTheme.DARK -> R.style.Passport_Theme_Dark
    PassportTheme.FOLLOW_SYSTEM -> resolveSystemTheme(context).getThemeStyle(context)
}

fun PassportTheme.getParanjaStyle(context: Context): Int = when (this) {
    PassportTheme.LIGHT -> R.style.PassportNext_Theme_Light_Transparent_Paranja
    PassportTheme.LIGHT_CUSTOM -> R.style.PassportNext_Theme_Custom_Transparent_Paranja
    PassportTheme.DARK -> R.style.PassportNext_Theme_Dark_Transparent_Paranja
    PassportTheme.FOLLOW_SYSTEM -> resolveSystemTheme(context).getParanjaStyle(context)
}

fun PassportTheme.resolveTheme(context: Context): PassportTheme = when (this) {
    PassportTheme.LIGHT,
    PassportTheme.LIGHT_CUSTOM -> PassportTheme.LIGHT
    PassportTheme.DARK -> PassportTheme.DARK
    PassportTheme.FOLLOW_SYSTEM -> resolveSystemTheme(context)
}

private fun resolveSystemTheme(context: Context): PassportTheme =
    when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_NO -> PassportTheme.LIGHT
        Configuration.UI_MODE_NIGHT_YES -> PassportTheme.DARK
        else -> PassportTheme.LIGHT
    }
