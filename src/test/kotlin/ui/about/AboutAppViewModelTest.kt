/*
 * The analytics sink keeps event names in the order they are sent, and the URL handler keeps every
 * app event it is given. The test can then check both the order of the reports and the link handed
 * on.
 */
package ui.about

import android.os.Looper
import app.analytics5.AboutAnalytics
import app.analytics5.UserAgreementAnalytics
import app.bridge.OpenUrlHandler
import app.mapcall.MapSink
import app.network2.AppEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The about screen is reported once when opened; the user agreement is reported and its
 * page handed to the app to open.
 */
@RunWith(RobolectricTestRunner::class)
class AboutAppViewModelTest {

    @Test
    fun userAgreementIsReportedAndOpened() {
        val sent = mutableListOf<String>()
        val sink = object : MapSink {
            override fun send(event: String, map: Map<String, Any?>?) {
                sent += event
            }
        }
        val opened = mutableListOf<AppEvent>()
        val url = "https://vendor.example/legal/calendar_mobile_agreement/en/"
        val viewModel = AboutAppViewModel("1.0", UserAgreementAnalytics(sink), url, OpenUrlHandler { opened += it }, AboutAnalytics(sink))
        // The screen-open event is already sent during construction, before the main looper has
        // run anything.
        assertEquals(listOf("open_about_app_screen"), sent)

        viewModel.openUserAgreement()
        // Running the main looper's queue makes sure the report and the link request have finished
        // before they are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("open_about_app_screen", "open_user_agreement_screen"), sent)
        // The handler receives the agreement address passed to the constructor, unchanged.
        assertEquals(listOf<AppEvent>(AppEvent.OpenLink(url)), opened)
    }
}
