package com.yandex.passport.internal.ui.sloth.webcard

import com.yandex.passport.internal.ui.sloth.StandaloneSlothActivity

/**
 * The host the web card's graph names ([WebCardDependencies]): the web sign-in screen for the
 * session in its extras. The link screen ([com.yandex.passport.internal.links.LinkHandlingActivity])
 * opens its links' pages in it.
 */
class WebCardSlothActivity : StandaloneSlothActivity()
