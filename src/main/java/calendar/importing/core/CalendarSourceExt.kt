package calendar.importing.core

import app.brandicons.LoginClient
import app.calendar.layerimport.CalendarSource
import app.icongroups.IconGroup
import app.icons5.appleIcon
import app.icons5.googleIcon
import app.icons5.mailIcon
import app.icons6.MoreHorizontalOutlineMd
import app.strings.LayersText
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import calendar.ui.core.getString

/**
 * The when has no else branch, so a new CalendarSource value will not compile until it gets an
 * icon here.
 */
internal val CalendarSource.imageVector: ImageVector
    /**
     * A composable getter, so it can only be read during composition.
     */
    @Composable
    get() = when (this) {
        CalendarSource.GOOGLE -> LoginClient.googleIcon
        CalendarSource.MAIL -> LoginClient.mailIcon
        CalendarSource.APPLE -> LoginClient.appleIcon
        CalendarSource.OTHER -> IconGroup.MoreHorizontalOutlineMd
    }

internal val CalendarSource.label: String
    /**
     * getString is composable, so labels are read during composition too.
     */
    @Composable
    get() = when (this) {
        CalendarSource.GOOGLE -> getString(LayersText.ImportSourceGoogle)
        CalendarSource.MAIL -> getString(LayersText.ImportSourceMail)
        CalendarSource.APPLE -> getString(LayersText.ImportSourceApple)
        CalendarSource.OTHER -> getString(LayersText.ImportSourceOther)
    }
