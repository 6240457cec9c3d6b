/*
 * Turns a JSON message from web JavaScript into a typed JsCommand or a CommandException. parse
 * decodes the envelope into JsRequest, whose data field holds the payload's raw JSON text. It then
 * finds the JsMethod whose methodName equals message, and createCommand decodes that text a second
 * time into the data class for that method. A Left carries the command and a Right carries the
 * error. Any IllegalArgumentException along the way, including kotlinx serialization failures, is
 * caught and reported as BadTypes.
 */
package com.yandex.passport.sloth.command

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.sloth.command.data.DeviceUnbindedData
import com.yandex.passport.sloth.command.data.EulaRequestData
import com.yandex.passport.sloth.command.data.FinishWithItemData
import com.yandex.passport.sloth.command.data.FinishWithUrlData
import com.yandex.passport.sloth.command.data.GetOtpData
import com.yandex.passport.sloth.command.data.GetXTokenClientIdData
import com.yandex.passport.sloth.command.data.ItemClickData
import com.yandex.passport.sloth.command.data.OpenExternalUrlData
import com.yandex.passport.sloth.command.data.ReadyData
import com.yandex.passport.sloth.command.data.RequestLoginCredentialsData
import com.yandex.passport.sloth.command.data.SamlSsoAuthData
import com.yandex.passport.sloth.command.data.SaveLoginCredentialsData
import com.yandex.passport.sloth.command.data.SendMetricsData
import com.yandex.passport.sloth.command.data.SetPopupSizeData
import com.yandex.passport.sloth.command.data.SocialAuthData
import com.yandex.passport.sloth.command.data.StorePhoneNumberData
import either.Either
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class JsCommandParser {
    /**
     * Both decoding passes share this instance, so unknown keys in the envelope or the payload are
     * skipped, and lenient mode accepts relaxed JSON such as unquoted strings.
     */
    private val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    // Decodes the request payload, which is required for commands that carry data
    private inline fun <reified Data> parseData(request: JsRequest): Data {
        // A null data field throws IllegalArgumentException here, which parse turns into a
        // BadTypes error instead of letting it escape.
        return json.decodeFromString(request.data ?: throw IllegalArgumentException("data must be not null"))
    }

    private fun createCommand(
        method: JsMethod,
        request: JsRequest,
    ): JsCommand<*> {
        // The when has no else branch, so a new JsMethod will not compile until it gets a branch
        // here. Methods mapped to Unit ignore any data sent, and the WebAuthN ones keep the raw
        // JSON text, possibly null, without decoding it.
        val data: Any? = when (method) {
            JsMethod.Stub -> Unit
            JsMethod.Ready -> parseData<ReadyData>(request)
            JsMethod.GetSms -> Unit
            JsMethod.DebugOnlyGetVerificationHashForSms -> Unit
            JsMethod.RequestSavedExperiments -> Unit
            JsMethod.RequestLoginCredentials -> parseData<RequestLoginCredentialsData>(request)
            JsMethod.SaveLoginCredentials -> parseData<SaveLoginCredentialsData>(request)
            JsMethod.RequestMagicLinkParams -> Unit
            JsMethod.GetPhoneRegionCode -> Unit
            JsMethod.SendMetrics -> parseData<SendMetricsData>(request)
            JsMethod.ShowDebugInfo -> Unit
            JsMethod.SocialAuth -> parseData<SocialAuthData>(request)
            JsMethod.ChooseAccount -> Unit
            JsMethod.SamlSsoAuth -> parseData<SamlSsoAuthData>(request)
            JsMethod.RequestPhoneNumberHint -> Unit
            JsMethod.StorePhoneNumber -> parseData<StorePhoneNumberData>(request)
            JsMethod.GetCustomEulaStrings -> parseData<EulaRequestData>(request)
            JsMethod.SetPopupSize -> parseData<SetPopupSizeData>(request)
            JsMethod.GetXTokenClientId -> parseData<GetXTokenClientIdData>(request)
            JsMethod.GetOtp -> parseData<GetOtpData>(request)
            JsMethod.Close -> Unit
            JsMethod.FinishWithUrl -> parseData<FinishWithUrlData>(request)
            JsMethod.FinishWithItem -> parseData<FinishWithItemData>(request)
            JsMethod.DeletedAccountAuth -> Unit
            JsMethod.OpenExternalUrl -> parseData<OpenExternalUrlData>(request)
            JsMethod.DeviceUnbinded -> parseData<DeviceUnbindedData>(request)
            JsMethod.WebAuthNAvailability -> Unit
            JsMethod.WebAuthNAuth -> request.data
            JsMethod.WebAuthNRegister -> request.data
            JsMethod.BeginChangePasswordFlow -> Unit
            JsMethod.PrimaryActionTriggered -> Unit
            JsMethod.ItemClickCommand -> parseData<ItemClickData>(request)
        }

        return JsCommand(
            method = method,
            requestId = request.requestId,
            data = data
        )
    }

    fun parse(payload: String): Either<JsCommand<*>, CommandException> = try {
        val request = json.decodeFromString<JsRequest>(payload)
        // Matching is on the exact methodName string. An unknown message is not an exception but
        // an InvalidMessage error that keeps the request's message and requestId.
        val method = JsMethod.values().firstOrNull { it.methodName == request.message }
        if (method == null) {
            Either.Right(
                CommandException(
                    methodName = request.message,
                    requestId = request.requestId,
                    error = CommandError.InvalidMessage,
                )
            )
        } else {
            Either.Left(createCommand(method, request))
        }
    } catch (e: IllegalArgumentException) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.ERROR, null, "Command parse error", e)
        }
        // No method or requestId is known once decoding has thrown, so fixed placeholders are
        // used. This also covers failures from parseData, so those errors lose the request's real
        // id.
        Either.Right(
            CommandException(
                methodName = "N/A",
                requestId = "",
                error = CommandError.BadTypes,
            )
        )

    }

    /**
     * Envelope read from the payload. data uses JsonStringifyingSerializer, so any JSON value, for
     * example an object, arrives as its text, ready for parseData.
     */
    @Serializable
    private data class JsRequest(
        val version: Int,
        val message: String,
        val requestId: String,
        @Serializable(with = JsonStringifyingSerializer::class) val data: String?,
    )
}
