package com.yandex.passport.sloth.ui

/** What a sloth UI shows: the page side of a started session ([interactor]). */
internal class SlothUiData(val interactor: SlothViewModel)
