/*
 * Records an about-app tracking event when constructed, and on request launches a coroutine that
 * records a user-agreement event and then opens the injected agreement URL.
 */
package ui.about

import androidx.lifecycle.viewModelScope
import app.links.UrlHandler
import flowscope.BaseViewModel
import kotlinx.coroutines.launch
import app.tracking.AboutAppTracker as OpenAboutAppUseCase
import app.tracking.UserAgreementTracker as OpenUserAgreementUseCase

class AboutAppViewModel internal constructor(
	val appVersion: String,
	private val openUserAgreementUseCase: OpenUserAgreementUseCase,
	private val userAgreementUrl: String,
	private val openDeepLinkUseCase: UrlHandler,
	openAboutAppUseCase: OpenAboutAppUseCase,
): BaseViewModel() {

	/**
	 * Tracking fires once per instance, at creation.
	 */
	init {
		openAboutAppUseCase.trackOpenAboutApp()
	}

	fun openUserAgreement() {
		viewModelScope.launch {
			openUserAgreementUseCase.trackOpenUserAgreement()
			openDeepLinkUseCase.openUrl(userAgreementUrl)
		}
	}

	companion object
}
