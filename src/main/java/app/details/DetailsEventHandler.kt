/*
 * Turns incoming app events into Android side effects: clipboard copies, URL, map and email
 * intents, toasts, and in-app navigation or day selection. post is the single entry point and
 * dispatches on the event type. Screen actions run in coroutineScope so that session loading can
 * finish before navigation happens. Temporary messages go through a nullable state flow that the
 * init block collects, so each non-null value becomes one notification toast. showTemporaryMessage
 * clears that value after a delay so the next message can be accepted.
 */
package app.details

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import app.calendar4.CalendarViewModel
import app.calendar4.NetworkListener
import app.calendar4.ToastContent
import app.calendar4.toDangerToast
import app.email2.EmailParams
import app.localization.MonthSymbols
import app.model.EventProcessor
import app.network2.AppEvent
import app.screens.Screen
import app.session.SessionSource
import app.strings.NotificationsText
import app.text.UnicodeBase
import app.time.period.CalendarDate
import app.time.period.Instant2
import app.time.period.ZoneId
import app.time3.TimeZoneUtils
import app.toast.makeNotificationToast
import app.util3.EventScreenParams
import calendar.event.EventId
import links.openDeepLink
import links.openUrl
import links.startIntent
import links.toMapsWebUri
import links.toYandexMapsUri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.datetime.atStartOfDayIn
import sdk.dependencies.NavigationRouter

class DetailsEventHandler(
    private val context: FragmentActivity,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val selectedDateHolder: CalendarViewModel,
    private val navigationHandler: NavigationRouter,
    private val sdkProfile: SessionSource,
    private val timeZome: StateFlow<ZoneId>,
    private val coroutineScope: CoroutineScope,
    private val toastService: NetworkListener,
    private val translationUseCase: MonthSymbols
) : EventProcessor {

    /**
     * Holds the message currently on screen. Null means no message is showing, which is the only
     * state in which showTemporaryMessage accepts a new one.
     */
    private val _temporaryMessage = MutableStateFlow<ToastContent?>(null)
    private val temporaryMessage = _temporaryMessage.asStateFlow()

    /**
     * Collection runs in lifecycleScope, so toasts are tied to the activity lifecycle.
     * filterNotNull means clearing the slot back to null never produces a toast.
     */
    init {
        temporaryMessage
            .filterNotNull()
            .onEach { content ->
                makeNotificationToast(context, content).show()
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Every branch finishes its work synchronously except RunAction, which launches a coroutine
     * and returns at once.
     */
    override fun post(event: AppEvent) {
        when (event) {
            is AppEvent.CopyText -> copyToClipboard(event.text)
            is AppEvent.RunAction -> runAction(event.screen)
            is AppEvent.OpenLink -> context.openUrl(event.url)
            is AppEvent.ShowSavedToast -> showSavedToast(event.fileName)
            is AppEvent.SendEmail -> {
                sendEmail(event.params)
            }
            is AppEvent.ShareFile -> shareFile(event.path)
            is AppEvent.ShowMessage -> {
                showTemporaryMessage(event.message)
            }
        }
    }

    private fun copyToClipboard(text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The first argument is the clip's label, and the second is the text that is actually
        // copied.
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
    }

    private fun runAction(screen: Screen) {
        coroutineScope.launch {
            when (screen) {
                is Screen.UnknownScreen -> return@launch
                is Screen.EventBottomSheet -> {
                    // Navigation goes ahead whatever loadSessionFor returns here, because its
                    // result is not checked in this branch.
                    screen.uid?.let { uid -> sdkProfile.loadSessionFor(uid) }
                    val applyToFuture = screen.applyToFuture ?: false
                    val occurrenceMillis = screen.eventDate?.toEpochMilliseconds()
                    // A recurring id needs both inputs. For example, applyToFuture true with a
                    // null eventDate falls through to a plain id whose instanceStartTs is null.
                    val eventIdentifier = if (applyToFuture && occurrenceMillis != null) {
                        EventId.createRecurring(
                            realId = screen.eventId.toLong(),
                            instanceStartTs = occurrenceMillis
                        )
                    } else {
                        EventId.createPlain(
                            realId = screen.eventId.toLong(),
                            instanceStartTs = occurrenceMillis
                        )
                    }
                    // A missing layerId gives a null layer. parseId is only called when a value is
                    // present.
                    val layerUuid = screen.layerId?.let { value ->
                        UnicodeBase.parseId(value)
                    }
                    navigationHandler.navigate(
                        EventScreenParams(
                            eventId = eventIdentifier,
                            layerId = layerUuid,
                            uid = screen.uid,
                            decision = screen.decision,
                            applyToFuture = applyToFuture
                        )
                    )
                }
                is Screen.CreateEventBottomSheet -> {
                    val targetUid = screen.uid
                    // Comparing with != true treats both false and null as a failed switch. In
                    // that case a danger toast is shown and navigation is skipped. When uid is
                    // null, no switch is attempted at all.
                    if (targetUid != null && sdkProfile.loadSessionFor(targetUid) != true) {
                        toastService.onNetworkChanged(
                            translationUseCase.getSymbol(NotificationsText.IsUserSwitchFailed).toDangerToast()
                        )
                        return@launch
                    }
                    navigationHandler.navigate(EventScreenParams(initialModel = screen.event))
                }
                is Screen.SchedulerDay -> {
                    val zone = timeZome.value
                    // runCatching turns a malformed date string into null instead of an exception.
                    // The elvis operator then handles a missing date and an unparseable one the
                    // same way: both select the current instant in the zone.
                    val targetDate = screen.date?.let { raw ->
                        runCatching {
                            val calendarDate = CalendarDate.parse(raw)
                            calendarDate.atStartOfDayIn(zone)
                        }.getOrNull()
                    } ?: TimeZoneUtils.nowInZone(Instant2, zone)
                    selectedDateHolder.selectDay(targetDate)
                }
            }
        }
    }


    private fun showSavedToast(fileName: String) {
        // The folder named in the message is fixed text and is not derived from fileName.
        val path = "Downloads"
        Toast.makeText(
            context,
            "File $fileName saved to $path",
            Toast.LENGTH_LONG
        ).show()
    }

    private fun shareFile(path: String) {
        // The path is read as a map location. openDeepLink receives the app URI together with the
        // web URI as its browserDeepLink.
        val yandexMapsUri = path.toYandexMapsUri()
        val webMapsUri = path.toMapsWebUri()

        context.openDeepLink(
            deepLink = yandexMapsUri,
            browserDeepLink = webMapsUri
        )
    }

    private fun sendEmail(params: EmailParams) {
        // Any exception from building or starting the intent is caught and discarded, so a failure
        // shows nothing to the user.
        runCatching {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                // A bare mailto: URI limits ACTION_SENDTO to email apps. The recipients come from
                // EXTRA_EMAIL instead of the URI.
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, params.emails.toTypedArray())
                putExtra(Intent.EXTRA_SUBJECT, params.subject)
            }
            context.startIntent(intent)
        }
    }

    private fun showTemporaryMessage(message: ToastContent) {
        // Messages that arrive while one is showing are dropped, not queued.
        if (_temporaryMessage.value != null) return

        _temporaryMessage.value = message

        lifecycleScope.launch {
            // For example, a message posted 1 s after the first one is ignored, while one posted
            // at 2.5 s is shown. Resetting to null also lets an identical message show again,
            // because StateFlow does not re-emit a value equal to the current one.
            delay(2000)
            _temporaryMessage.value = null
        }
    }
}
