package com.yandex.passport.internal.ui.domik.identifier

import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel

/**
 * The view model of the identifier screen's password-manager part (the device's saved sign-in
 * credentials offered for the login typed there). The form's graph creates it with nothing of its
 * own; its screen, which would call it, is not in the tree, so it has no members yet.
 */
class IdentifierCredentialManagerViewModel : BaseDomikViewModel()
