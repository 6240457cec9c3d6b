/*
 * Turns a WebCaseType plus the caller's activity, environment and Bundle into a concrete WebCase.
 * createWebCase first asks selectFactory for a constructor function matching the type. It then
 * packs its inputs, together with the registry the factory holds, into one WebCaseParams and calls
 * that function with it. Each private object is a stateless singleton whose invoke only calls the
 * params constructor of one case class. Nothing is kept between calls, so cases can be created in
 * any order and any number of times.
 */
package com.yandex.passport.internal.ui.webview.webcases

import android.os.Bundle
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.ui.webview.WebViewActivity

/**
 * The registry is fixed once per factory, so callers of createWebCase supply only per-request
 * values.
 */
class WebCaseFactory(private val clientChooser: EnvironmentClientRegistry) {

    fun createWebCase(
        activity: WebViewActivity,
        environment: Environment,
        webCaseType: WebCaseType,
        data: Bundle
    ): WebCase {
        // The when in selectFactory has a branch for each type, so this lookup needs no fallback
        // or null check.
        val factory = selectFactory(webCaseType)
        // The Bundle is handed on unchanged inside the params; which keys it must hold is decided
        // by the chosen case, not here.
        return factory(
            WebCaseParams(
                activity,
                clientChooser,
                environment,
                data
            )
        )
    }

    /**
     * Returns a constructor function rather than a case, so nothing is built until the params
     * exist. The when is the method's result, so Kotlin requires it to be exhaustive: a new
     * WebCaseType without a branch here fails to compile.
     */
    private fun selectFactory(type: WebCaseType): (WebCaseParams) -> WebCase {
        return when (type) {
            WebCaseType.WEB_RESTORE_PASSWORD -> RestorePasswordWebCaseFactory
            WebCaseType.WEB_LOGIN -> WebLoginWebCaseFactory
            WebCaseType.SOCIAL_AUTH -> SocialAuthWebCaseFactory
            WebCaseType.MAIL_OAUTH -> MailOauthWebCaseFactory
            WebCaseType.NATIVE_SOCIAL_AUTH -> NativeSocialAuthWebCaseFactory
            WebCaseType.BIND_SOCIAL_NATIVE -> BindSocialNativeWebCaseFactory
            WebCaseType.BIND_SOCIAL_WEB -> BindSocialWebCaseFactory
            WebCaseType.WEB_SHOW_AUTH_CODE -> ShowAuthCodeWebCaseFactory
            WebCaseType.WEB_EXTERNAL_ACTION -> ExternalActionWebCaseFactory
            WebCaseType.VIEW_LEGAL -> LegalWebCaseFactory
            WebCaseType.CHANGE_PASSWORD -> PasswordChangeWebCaseFactory
            WebCaseType.AUTH_ON_TV -> AuthOnTvWebCaseFactory
        }
    }

    /**
     * Function types are covariant in their result, so an object typed to return
     * RestorePasswordWebCase still fits the (WebCaseParams) -> WebCase result of selectFactory.
     * Every object below follows the same pattern.
     */
    private object RestorePasswordWebCaseFactory : (WebCaseParams) -> RestorePasswordWebCase {
        override fun invoke(p1: WebCaseParams): RestorePasswordWebCase {
            return RestorePasswordWebCase(p1)
        }
    }

    private object WebLoginWebCaseFactory : (WebCaseParams) -> WebLoginCase {
        override fun invoke(p1: WebCaseParams): WebLoginCase {
            return WebLoginCase(p1)
        }
    }

    private object SocialAuthWebCaseFactory : (WebCaseParams) -> SocialAuthWebCase {
        override fun invoke(p1: WebCaseParams): SocialAuthWebCase {
            return SocialAuthWebCase(p1)
        }
    }

    private object MailOauthWebCaseFactory : (WebCaseParams) -> MailOauthWebCase {
        override fun invoke(p1: WebCaseParams): MailOauthWebCase {
            return MailOauthWebCase(p1)
        }
    }

    private object NativeSocialAuthWebCaseFactory : (WebCaseParams) -> NativeSocialAuthWebCase {
        override fun invoke(p1: WebCaseParams): NativeSocialAuthWebCase {
            return NativeSocialAuthWebCase(p1)
        }
    }

    private object BindSocialNativeWebCaseFactory : (WebCaseParams) -> BindSocialNativeWebCase {
        override fun invoke(p1: WebCaseParams): BindSocialNativeWebCase {
            return BindSocialNativeWebCase(p1)
        }
    }

    private object BindSocialWebCaseFactory : (WebCaseParams) -> BindSocialWebCase {
        override fun invoke(p1: WebCaseParams): BindSocialWebCase {
            return BindSocialWebCase(p1)
        }
    }

    private object ShowAuthCodeWebCaseFactory : (WebCaseParams) -> ShowAuthCodeWebCase {
        override fun invoke(p1: WebCaseParams): ShowAuthCodeWebCase {
            return ShowAuthCodeWebCase(p1)
        }
    }

    private object ExternalActionWebCaseFactory : (WebCaseParams) -> ExternalActionWebCase {
        override fun invoke(p1: WebCaseParams): ExternalActionWebCase {
            return ExternalActionWebCase(p1)
        }
    }

    private object LegalWebCaseFactory : (WebCaseParams) -> LegalWebCase {
        override fun invoke(p1: WebCaseParams): LegalWebCase {
            return LegalWebCase(p1)
        }
    }

    private object PasswordChangeWebCaseFactory : (WebCaseParams) -> PasswordChangeWebCase {
        override fun invoke(p1: WebCaseParams): PasswordChangeWebCase {
            return PasswordChangeWebCase(p1)
        }
    }

    /**
     * Last of the constructor objects; adding a case type means adding an object like this and a
     * matching branch in selectFactory.
     */
    private object AuthOnTvWebCaseFactory : (WebCaseParams) -> AuthOnTvWebCase {
        override fun invoke(p1: WebCaseParams): AuthOnTvWebCase {
            return AuthOnTvWebCase(p1)
        }
    }
}
