/*
 * Events the sloth flow sends to its UI side through SlothEventSender.events. toDisplayString
 * gives the text SlothEventSender logs for each event, or null when nothing should be logged.
 * OpenExternalUrl routes its url through UrlUtils for equality, hashing and printing.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.url.UrlUtils

internal sealed interface SlothEvent {

    /**
     * Declared as a member extension, so callers need a SlothEvent in scope as dispatch receiver.
     * SlothEventSender supplies ShowDebugUi for that. The when covers every sealed variant, so a
     * new variant needs a branch here. SendPerfMetric yields null and is not logged, and
     * ShowPhoneNumber keeps its callback out of the text.
     */
    fun SlothEvent.toDisplayString(): String? = when (this) {
        is SlothEvent.Ready -> toString()
        is SlothEvent.ShowPhoneNumber -> "ShowPhoneNumber(...)"
        is SlothEvent.Failure -> toString()
        SlothEvent.ShowDebugUi -> "ShowDebugUi"
        is SlothEvent.OpenExternalUrl -> toString()
        is SlothEvent.SendPerfMetric -> null
        is SlothEvent.DeviceUnbinded -> "DeviceId = ${deviceId}"
        is SlothEvent.BlockOnLoading -> "BlockOnLoading value = $blockOnLoading"
    }

    /**
     * Событие готовности
     */
    data class Ready(val success: Boolean) : SlothEvent

    /**
     * Событие сообщение номера телефона
     */
    data class ShowPhoneNumber(val callback: ((String) -> Unit)) : SlothEvent

    /**
     * Событие об ошибке
     */
    data class Failure(val showMessage: Boolean, val ignoreBackToNativeFallback: Boolean) : SlothEvent

    /**
     * Событие нативного меню дебага
     */
    object ShowDebugUi : SlothEvent

    class OpenExternalUrl(
        val url: String,
        val isAuthUrlRequired: Boolean
    ) : SlothEvent {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenExternalUrl) return false

            // Compared through UrlUtils.urlEquals, paired with urlHashCode in hashCode.
            if (!UrlUtils.urlEquals(url, other.url)) return false
            if (isAuthUrlRequired != other.isAuthUrlRequired) return false

            return true
        }

        override fun hashCode(): Int {
            var result = UrlUtils.urlHashCode(url)
            result = 31 * result + isAuthUrlRequired.hashCode()
            return result
        }

        override fun toString(): String {
            return "OpenExternalUrl(url=${UrlUtils.urlToString(url)}, isAuthUrlRequired=$isAuthUrlRequired)"
        }
    }

    data class SendPerfMetric(val event: String) : SlothEvent

    data class DeviceUnbinded(val deviceId: String) : SlothEvent

    data class BlockOnLoading(val blockOnLoading: Boolean) : SlothEvent
}
