package com.yandex.passport.internal.sloth.performers

import android.content.Context
import com.yandex.passport.common.util.AndroidUtils
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface.CredentialResult
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerOptions.Login.LoginMode
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.SlothCommandPerformer
import com.yandex.passport.sloth.command.buildJsObject
import com.yandex.passport.sloth.command.data.RequestLoginCredentialsData
import com.yandex.passport.sloth.data.SlothParams
import either.Either

/**
 * The page asks for the credentials saved on the device: a saved password comes back as login and
 * password, a passkey (when the page passed its WebAuthn options) as its response; without the
 * device's credential service, or when nothing is chosen, the page gets an error status.
 */
internal class CredentialManagerPerformer(
    private val credentialManager: CredentialManagerInterface,
    private val context: Context,
) : SlothCommandPerformer<RequestLoginCredentialsData> {

    override suspend fun perform(
        params: SlothParams,
        data: RequestLoginCredentialsData
    ): Either<CommandResult, CommandError> {
        if (!AndroidUtils.isCredentialManagerSupported(context)) return Either.Left(errorResult("not supported"))

        val result = credentialManager.login(fromDialog = false, loginMode = LoginMode.Login, domain = data.webauthnOptions.orEmpty())
        return Either.Left(
            result.fold(
                onSuccess = { credential ->
                    when (credential) {
                        is CredentialResult.PasswordCredentials -> buildJsObject {
                            put("status", "ok")
                            put("login", credential.username)
                            put("password", credential.password)
                        }

                        is CredentialResult.ResponseResult -> okResult(credential.response)
                    }
                },
                onFailure = { errorResult(it.message) },
            )
        )
    }
}
