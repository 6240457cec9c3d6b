/*
 * Closed set of command failures, each carrying a string code; fixed failures are singleton
 * objects, while MissingArgument and OtpObtainingError build their code from a constructor
 * argument.
 */
package com.yandex.passport.sloth.command

sealed class CommandError(val code: String) {

    companion object

    /**
     * For argName "phone" the code becomes "phone_missing".
     */
    class MissingArgument(argName: String): CommandError("${argName}_missing")

    object InvalidMessage: CommandError("invalid_message")

    object BadTypes: CommandError("bad_types")

    object NoSecrets: CommandError("no_secrets")

    object NoCodeInSms: CommandError("no_code_in_sms")

    object PhoneHintNotAvailable: CommandError("phone_hint_not_available")

    object UnsupportedProvider: CommandError("unsupported_provider")

    class OtpObtainingError(private val message: String): CommandError("otp_obtaining_error_$message")
}
