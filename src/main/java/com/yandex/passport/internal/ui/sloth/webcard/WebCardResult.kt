/*
 * Converts web card outcomes into ActivityResult values for the caller, and converts sloth session
 * results into web card outcomes. toResult chooses a result code for each outcome. Outcomes that
 * carry data also get a Bundle, built by the matching bundle helper under the private key
 * constants below. The sloth result extensions wrap an error, a redirect URL, or an opened URL
 * with its purpose into the corresponding WebCardResult.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import com.yandex.passport.api.exception.PassportHostProcessedException
import com.yandex.passport.common.util.createResult
import com.yandex.passport.common.util.createResultWithExtras
import com.yandex.passport.sloth.SlothErrorResult
import com.yandex.passport.sloth.SlothExternalRedirectResult
import com.yandex.passport.sloth.SlothOpenUrlResult

internal fun WebCardResult.toResult(): ActivityResult {
    return when (this) {
        // Dismissed and Back both report RESULT_OK with no extras, so the result alone does not
        // tell them apart.
        WebCardResult.Dismissed -> createResult(Activity.RESULT_OK)
        WebCardResult.Back -> createResult(Activity.RESULT_OK)
        WebCardResult.Unknown -> createResult(666)
        is WebCardResult.Success -> createResultWithExtras(42, successBundle())
        is WebCardResult.Error -> createResultWithExtras(13, errorBundle())
        is WebCardResult.Authorized -> createResultWithExtras(392, authorizedBundle())
        is WebCardResult.Redirect -> createResultWithExtras(43, redirectBundle())
    }
}

/**
 * Success and Redirect share the URL key, but Success stores url.urlString while Redirect stores
 * its url value as is.
 */
internal fun WebCardResult.Success.successBundle() = bundleOf(
    PURPOSE_RESULT_URL to url.urlString,
    PURPOSE_RESULT_NAME to purpose
)

internal fun WebCardResult.Error.errorBundle() = bundleOf(
    PURPOSE_RESULT_EXCEPTION to exception
)

/**
 * The account is split into its environment id and uid value, so the receiver must read both keys
 * to rebuild it.
 */
internal fun WebCardResult.Authorized.authorizedBundle() = bundleOf(
    PURPOSE_RESULT_ENVIRONMENT to account.environment.getId(),
    PURPOSE_RESULT_UID to account.value
)

internal fun WebCardResult.Redirect.redirectBundle() = bundleOf(
    PURPOSE_RESULT_URL to url,
)

private const val PURPOSE_RESULT_ENVIRONMENT = "passport-result-environment"
private const val PURPOSE_RESULT_UID = "passport-result-uid"
private const val PURPOSE_RESULT_NAME = "passport-result-purpose"
private const val PURPOSE_RESULT_URL = "passport-result-url"
private const val PURPOSE_RESULT_EXCEPTION = "exception"

/**
 * The host errors are wrapped in one PassportHostProcessedException so errorBundle can place a
 * single exception under its key.
 */
internal fun SlothErrorResult.errorResult(): WebCardResult {
    return WebCardResult.Error(PassportHostProcessedException.fromHostErrors(error))
}

internal fun SlothExternalRedirectResult.redirectResult(): WebCardResult {
    return WebCardResult.Redirect(url)
}

internal fun SlothOpenUrlResult.successResult(): WebCardResult {
    return WebCardResult.Success(url, purpose)
}
