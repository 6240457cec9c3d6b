package app.resource.assets

import com.yandex.calendar.app.R

/** The drawable of each design-system illustration, in its light and dark form. */
object IllustrationIds {
    @JvmField val LOGO_CALENDAR_LIGHT = R.drawable.ds_logo_calendar_light
    @JvmField val LOGO_CALENDAR_DARK = R.drawable.ds_logo_calendar_dark
    @JvmField val LOGO_VELTEVAN_MONOCHROME_LIGHT = R.drawable.ds_logo_veltevan_monochrome_light
    @JvmField val LOGO_VELTEVAN_MONOCHROME_DARK = R.drawable.ds_logo_veltevan_monochrome_dark
}
