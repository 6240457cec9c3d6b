/*
 * Answers the page's request for a phone number hint by suspending until the UI supplies one. It
 * checks for telephony first, then emits an event that carries a one-shot callback, then waits on
 * the value that callback delivers.
 */
package com.yandex.passport.sloth.command.performers

import android.content.Context
import android.content.pm.PackageManager
import com.yandex.passport.sloth.SlothEvent
import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.jsObjectOf
import either.Either
import kotlinx.coroutines.CompletableDeferred

/**
 * Asks the UI for the device's phone number (the UI answers through the callback of
 * [SlothEvent.ShowPhoneNumber]); an empty answer, or a device without telephony, means no hint.
 */
internal class RequestPhoneNumberHintPerformer(
    private val context: Context,
    private val eventSender: SlothEventSender,
) : CommandPerformer<Unit> {

    override suspend fun perform(data: Unit): Either<CommandResult, CommandError> {
        // Checked before any event is sent, so on a device without telephony the page gets the
        // error at once and the UI is never asked.
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            return Either.Right(CommandError.PhoneHintNotAvailable)
        }
        val answer = CompletableDeferred<String>()
        eventSender.emitEvent(SlothEvent.ShowPhoneNumber { phoneNumber -> answer.complete(phoneNumber) })
        // Suspends until the UI calls the callback, so this command does not finish until that
        // happens unless its coroutine is cancelled. Only the first value counts, because complete
        // ignores later calls.
        val phoneNumber = answer.await()
        return if (phoneNumber.isEmpty()) {
            Either.Right(CommandError.PhoneHintNotAvailable)
        } else {
            Either.Left(jsObjectOf("phoneNumber" to phoneNumber))
        }
    }
}
