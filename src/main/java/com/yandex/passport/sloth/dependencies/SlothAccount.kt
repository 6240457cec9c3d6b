package com.yandex.passport.sloth.dependencies

/** An account's web session for a host, as the page needs it: its cookies. */
class SlothAccount(val cookie: List<String>)
