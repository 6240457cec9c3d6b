/*
 * Results the view model posts to the fragment: Success carries the session URI to load, and each
 * Failure subtype carries reason text that the fragment logs.
 */
package com.yandex.passport.internal.ui.domik.samlsso

import android.net.Uri

internal sealed class SamlSsoResult {

    object TrackIdMissing : Failure("track id missing")

    object BrowserAuthFailed : Failure("browser auth failed")

    object PassportSideAuthFailed : Failure("passport side auth failed")

    class Success(val passportAuthUri: Uri) : SamlSsoResult()

    class MalformedUrl(url: String): Failure("$url malformed")

    sealed class Failure(val reason: String) : SamlSsoResult()
}
