/*
 * Maps each CalendarSource value to an icon and a localized label. Both getters are composable, so
 * they can only be read during composition. Each `when` is used as an expression with no else
 * branch, so it must cover every source; adding a new source fails to compile until both mappings
 * handle it.
 */
package calendar.importing.core

import login.LoginClient
import app.calendar.layerimport.CalendarSource
import app.icongroups.IconGroup
import app.icons5.getAppleIcon
import app.icons5.getGoogleIcon
import app.icons5.getMailIcon
import app.icons6.MoreHorizontalOutlineMd
import app.strings.LayersText
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import calendar.ui.core.getString

internal val CalendarSource.imageVector: ImageVector
    @Composable
    get() = when (this) {
        CalendarSource.GOOGLE -> LoginClient.getGoogleIcon()
        CalendarSource.MAIL -> LoginClient.getMailIcon()
        CalendarSource.APPLE -> LoginClient.getAppleIcon()
        // OTHER has no login provider, so it gets a generic more-horizontal icon instead of a
        // provider icon.
        CalendarSource.OTHER -> IconGroup.MoreHorizontalOutlineMd
    }

internal val CalendarSource.label: String
    @Composable
    get() = when (this) {
        CalendarSource.GOOGLE -> getString(LayersText.ImportSourceGoogle)
        CalendarSource.MAIL -> getString(LayersText.ImportSourceMail)
        CalendarSource.APPLE -> getString(LayersText.ImportSourceApple)
        CalendarSource.OTHER -> getString(LayersText.ImportSourceOther)
    }
