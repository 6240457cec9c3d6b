package ui.about

import androidx.lifecycle.viewModelScope
import deeplink.UrlHandler
import flowscope.BaseViewModel
import kotlinx.coroutines.launch
import usecase.OpenAboutAppUseCase
import usecase.OpenUserAgreementUseCase

class AboutAppViewModel internal constructor(
	val appVersion: String,
	private val openUserAgreementUseCase: OpenUserAgreementUseCase,
	private val userAgreementUrl: String,
	private val openDeepLinkUseCase: UrlHandler,
	openAboutAppUseCase: OpenAboutAppUseCase,
): BaseViewModel() {

	/**
	 * Runs once per view model instance, not on every screen redraw.
	 */
	init {
		openAboutAppUseCase.execute()
	}

	fun openUserAgreement() {
		// Both steps run in order; clearing the view model cancels whatever has not finished.
		viewModelScope.launch {
			openUserAgreementUseCase.execute()
			openDeepLinkUseCase.handle(userAgreementUrl)
		}
	}

	companion object
}
