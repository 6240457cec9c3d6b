/*
 * Handles a command asking to save a login and password. It checks for credential manager support,
 * rejects blank fields and wraps the pair as password credentials. It then either launches a save
 * activity or calls the credential manager directly, depending on the Android version.
 */
package com.yandex.passport.internal.sloth.performers

import android.content.Context
import android.os.Build
import com.yandex.passport.common.util.AndroidUtils
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface.CredentialResult
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerOptions.Login.LoginMode
import com.yandex.passport.internal.sloth.credentialmanager.SaveCredentialManagerActivity
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandState
import com.yandex.passport.sloth.command.SlothCommandPerformer
import com.yandex.passport.sloth.command.data.SaveLoginCredentialsData
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import com.yandex.passport.sloth.command.CommandResult
import either.Either

internal class SaveCredentialsPerformer(
    private val credentialManagerInterface: CredentialManagerInterface,
    private val context: Context,
) : SlothCommandPerformer<SaveLoginCredentialsData> {

    override suspend fun perform(
        params: SlothParams,
        request: SaveLoginCredentialsData
    ): Either<CommandResult, CommandError> {

        // Without credential manager support nothing is saved, yet the same CommandState is
        // returned as on the normal path, so the caller gets no error.
        if (!AndroidUtils.isCredentialManagerSupported(context)) return Either.Left(CommandState)

        val login = request.login
        val password = request.password

        // Whitespace-only values count as blank, so a login of "  " gets BadTypes and no save is
        // attempted.
        if (login.isBlank() || password.isBlank()) return Either.Right(CommandError.BadTypes)
        val credentialResult = CredentialResult.PasswordCredentials(
            username = login,
            password = password,
            fromDialog = false
        )
        // From Android 14 on, saving goes through a dedicated activity, and only for login variants
        if (Build.VERSION.SDK_INT >= 34) {
            // For any other variant, or a login variant whose isLoginFlow is false, no activity is
            // started and the method still returns CommandState.
            val variant = params.variant as? SlothVariant.Login
            if (variant != null && variant.properties.isLoginFlow) {
                context.startActivity(SaveCredentialManagerActivity.createIntent(context, credentialResult))
            }
        } else {
            // Below API 34 the save is requested straight away with LoginMode.Login, and the
            // variant is not checked.
            credentialManagerInterface.saveCredentials(credentialResult, LoginMode.Login)
        }
        return Either.Left(CommandState)
    }
}
