package com.yandex.passport.internal.ui.sloth.webcard

import com.yandex.passport.sloth.dependencies.CommandFactory
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration

/** The web card's command performers (its WebCardCommandProvider) as a session's perform configuration. */
class SlothWebCardPerformConfiguration(commandProvider: CommandFactory) {

    val configuration = SlothPerformConfiguration(binders = listOf(commandProvider))
}
