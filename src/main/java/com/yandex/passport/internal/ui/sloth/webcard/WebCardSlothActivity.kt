package com.yandex.passport.internal.ui.sloth.webcard

import com.yandex.passport.internal.ui.sloth.StandaloneSlothActivity

/**
 * The host the web card's graph names ([WebCardDependencies]): the web sign-in screen for the
 * session in its extras. Nothing in the library starts it yet.
 */
class WebCardSlothActivity : StandaloneSlothActivity()
