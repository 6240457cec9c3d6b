/*
 * Defines the analytics events of the sloth flow as a closed hierarchy in which each subclass or
 * object fixes one EventName and builds its string parameter map once, in the superclass
 * constructor call, from its constructor arguments. Events without data are singleton objects with
 * the default empty map. Consumers need only type and params: the reported name comes from
 * EventName.value and the keys come from each subclass. The SSL case reuses a member extension
 * that turns an SslError into parameters with a reduced URL.
 */
package com.yandex.passport.sloth

import android.net.Uri
import android.net.http.SslError
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.sloth.data.Flavor
import com.yandex.passport.sloth.data.RouteType
import com.yandex.passport.sloth.data.SlothVariant
import com.yandex.passport.sloth.ui.SlothResult
import com.yandex.passport.sloth.url.UrlAction

internal sealed class SlothEvent2(val type: EventName, val params: Map<String, String> = emptyMap()) {

    /**
     * The reported name is taken from value, not from the constant name, so renaming a constant
     * does not change what is sent.
     */
    enum class EventName(val value: String) {
        ACTIVATED("webam_activated"),
        SUCCESS("webam_success"),
        FAILURE("webam_failure"),
        CANCELED("webam_canceled"),
        ERROR("webam_error"),
        FALLBACK("webam_fallback"),
        MESSAGE_RECEIVED("webam_message_received"),
        MESSAGE_SENT("webam_message_sent"),
        SMS_RECEIVED("webam_sms_received"),
        COOKIE_FETCH_SUCCEEDED("webam_cookie_fetch_succeeded"),
        COOKIE_FETCH_FAILED("webam_cookie_fetch_failed"),
        SOCIAL_AUTH_STARTED("webam_social_auth_started"),
        SESSION_START("sloth_session_start"),
        SESSION_CLOSE("sloth_session_close"),
        EVENT_SENDER("sloth_event_sender"),
        NAVIGATE_URL("sloth_navigate_url"),
        CHECK_URL("sloth_check_url"),
        UI_EVENT("sloth_ui_event"),
        UI_ERROR("sloth_ui_error"),
        UI_WISH("sloth_ui_wish"),
        UI_STATE_CHANGE("sloth_ui_state_change"),
        SSL_ERROR("sloth_ssl_error"),
        LOGIN_FINISH("login_finish"),
        FINISH_ACCOUNT_DELETION("finish_account_deletion"),
        PHONE_NUMBER_HINT("phone_number_hint")
    }

    /**
     * variant is kept on the instance, but only its toString text reaches params; the same holds
     * for the other private vals below.
     */
    internal class SessionStartEvent(
        private val variant: SlothVariant
    ) : SlothEvent2(
        EventName.SESSION_START,
        mapOf(
            "variant" to variant.toString()
        )
    )

    /**
     * Parameterless events are objects, so every report of one of them shares a single instance
     * and an empty params map.
     */
    internal object SessionCloseEvent : SlothEvent2(EventName.SESSION_CLOSE)

    internal class EventSenderEvent(
        eventData: String
    ) : SlothEvent2(
        EventName.EVENT_SENDER,
        mapOf("eventData" to eventData)
    )

    internal class NavigateUrlEvent(
        url: CommonUrl
    ) : SlothEvent2(
        EventName.NAVIGATE_URL,
        mapOf("url" to url.urlString)
    )

    internal class CheckUrlEvent(
        url: CommonUrl,
        result: UrlAction
    ) : SlothEvent2(
        EventName.CHECK_URL,
        mapOf(
            "url" to url.urlString,
            "result" to result.toString()
        )
    )

    internal class UiEventEvent(
        event: SlothResult
    ) : SlothEvent2(
        EventName.UI_EVENT,
        mapOf("ui_event" to event.toString())
    )

    /**
     * extraParams is added after ui_error, and with Map plus a later key wins, so an extraParams
     * entry named ui_error replaces errorDescription.
     */
    internal class UiErrorEvent(
        errorDescription: String,
        extraParams: Map<String, String>
    ) : SlothEvent2(
        EventName.UI_ERROR,
        mapOf(
            "ui_error" to errorDescription
        ) + extraParams
    )

    internal class UiStateChangeEvent(
        from: String,
        to: String
    ) : SlothEvent2(
        EventName.UI_STATE_CHANGE,
        mapOf(
            "from" to from,
            "to" to to
        )
    )

    internal class UiWishEvent(
        wishData: String
    ) : SlothEvent2(
        EventName.UI_WISH,
        mapOf("ui_wish" to wishData)
    )

    internal object LoginFinishEvent : SlothEvent2(EventName.LOGIN_FINISH)

    internal object FinishAccountDeletionEvent : SlothEvent2(EventName.FINISH_ACCOUNT_DELETION)

    // sslErrorParams is a member extension, so an instance has to be in scope here.
    internal class SslErrorEvent(
        sslError: SslError
    ) : SlothEvent2(EventName.SSL_ERROR, with(SmsReceivedEvent) { sslError.sslErrorParams() })

    internal class ActivatedEvent(private val mode: RouteType, private val regType: Flavor) : SlothEvent2(
        EventName.ACTIVATED,
        mapOf(
            "mode" to mode.toString(),
            "reg_type" to regType.toString()
        )
    )

    /**
     * A null analytics_from is sent as an empty string, so the key is always present.
     */
    internal class SuccessEvent(
        analytics_from: String?
    ) : SlothEvent2(
        EventName.SUCCESS,
        mapOf("analytics_from" to (analytics_from ?: ""))
    )

    /**
     * A Throwable without a message yields an empty message value, while the full stack trace
     * text, causes included, goes under throwable.
     */
    internal class FailureEvent(
        analytics_from: String?,
        e: Throwable
    ) : SlothEvent2(
        EventName.FAILURE,
        mapOf(
            "analytics_from" to (analytics_from ?: ""),
            "message" to (e.message ?: ""),
            "throwable" to e.stackTraceToString()
        )
    )

    internal object CanceledEvent : SlothEvent2(EventName.CANCELED)

    internal class ErrorEvent(
        private val message: String
    ) : SlothEvent2(
        EventName.ERROR,
        mapOf("error" to message)
    )

    internal class MessageReceivedEvent(
        private val message: String
    ) : SlothEvent2(
        EventName.MESSAGE_RECEIVED,
        mapOf("message" to message)
    )

    internal class MessageSentEvent(
        private val message: String
    ) : SlothEvent2(
        EventName.MESSAGE_SENT,
        mapOf("message" to message)
    )

    internal object SmsReceivedEvent : SlothEvent2(EventName.SMS_RECEIVED)

    internal object CookieFetchSucceededEvent : SlothEvent2(EventName.COOKIE_FETCH_SUCCEEDED)

    internal object CookieFetchFailedEvent : SlothEvent2(EventName.COOKIE_FETCH_FAILED)

    internal class SocialAuthStartedEvent(
        private val socialConfiguration: String
    ) : SlothEvent2(
            EventName.SOCIAL_AUTH_STARTED,
            mapOf("socialConfiguration" to socialConfiguration)
    )

    internal class FallbackEvent(
        private val reason: String
    ) : SlothEvent2(
        EventName.FALLBACK,
        mapOf("reason" to reason)
    )

    /**
     * code defaults to null, and the nullable toString turns that into the text null instead of
     * dropping the key, so PhoneNumberHintEvent(STARTED) sends state=started and
     * throwable_message=null.
     */
    internal class PhoneNumberHintEvent(
        state: PhoneNumberHintState,
        code: String? = null
    ) : SlothEvent2(
        EventName.PHONE_NUMBER_HINT,
        mapOf(
            "state" to state.value,
            "throwable_message" to code.toString()
        )
    )

    /**
     * PhoneNumberHintEvent sends value, not the constant name, as its state.
     */
    internal enum class PhoneNumberHintState(val value: String) {
        STARTED("started"),
        SUCCESS("success"),
        FAILED("failed")
    }

    // The reported URL keeps only scheme, authority and path.
    fun SslError.sslErrorParams(): Map<String, String> {
        // safeUrl stays empty if String.format throws, because the catch discards the exception.
        var safeUrl = ""
        val uri = Uri.parse(url)
        try {
            safeUrl = String.format(
                "%s://%s%s", uri.scheme ?: "",
                uri.authority ?: "",
                uri.path ?: ""
            )
        } catch (ignored: Exception) {
        }

        // primary_error is the SslError code as text, and certificate is the SslCertificate's own
        // toString output.
        return mapOf(
            "primary_error" to primaryError.toString(),
            "safe_url" to safeUrl,
            "certificate" to certificate.toString()
        )
    }
}
