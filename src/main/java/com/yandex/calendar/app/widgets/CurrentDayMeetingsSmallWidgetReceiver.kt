/*
 * Binds this widget update receiver to the MeetingQueueSmallWidget provider. It also re-exposes
 * the base class's request code as a static Java field.
 */
package com.yandex.calendar.app.widgets

import appwidget.LayerUpdateRequest
import appwidget.WidgetProvider
import widgets.meetingqueue.MeetingQueueSmallWidget

class CurrentDayMeetingsSmallWidgetReceiver : LayerUpdateRequest() {
    override fun getWidgetProvider(): WidgetProvider = MeetingQueueSmallWidget

    companion object {
        @JvmField
        val requestCode = LayerUpdateRequest.requestCode
    }
}
