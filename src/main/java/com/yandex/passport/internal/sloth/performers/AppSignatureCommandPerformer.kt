/*
 * Answers the app-signature command with a short hash of the running package's name and its first
 * signature. perform reads the package info and passes both strings to hashAppSignature. Any
 * throwable along the way becomes an "Error: ..." string, and either outcome is returned as Left.
 */
package com.yandex.passport.internal.sloth.performers

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import com.yandex.passport.sloth.command.AppSignatureResult
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.SlothCommandPerformer
import com.yandex.passport.sloth.data.SlothParams
import either.Either
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

class AppSignatureCommandPerformer(private val context: Context) : SlothCommandPerformer<Unit> {

    // Base64 of the first 9 bytes of SHA-256("<packageName> <signature>"), cut to 11 characters
    private fun hashAppSignature(packageName: String, signature: String): String {
        // The single space separator is part of the hashed input, so changing it changes every
        // hash.
        val app_info = "$packageName $signature"
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(app_info.toByteArray(StandardCharsets.UTF_8))
        val appSign = messageDigest.digest().copyOfRange(0, 9)
        // Nine bytes encode to exactly twelve Base64 characters with no padding, and NO_WRAP keeps
        // out a trailing newline, so the substring below drops only the last character.
        val base64Hash = Base64.encodeToString(appSign, Base64.NO_PADDING or Base64.NO_WRAP)
        return base64Hash.substring(startIndex = 0, endIndex = 11)
    }

    override suspend fun perform(params: SlothParams, data: Unit): Either<CommandResult, CommandError> {
        val signature = try {
            val packageName = context.packageName
            val pm = context.packageManager
            val packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            val signatures = packageInfo.signatures!!
            hashAppSignature(packageName, signatures[0].toCharsString())
        } catch (e: Throwable) {
            "Error: ${e.message}"
        }
        return Either.Left(AppSignatureResult(signature))
    }
}
