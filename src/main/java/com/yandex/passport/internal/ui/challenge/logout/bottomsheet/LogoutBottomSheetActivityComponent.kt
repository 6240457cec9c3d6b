package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

/** Graph of the log-out sheet: it hands the sheet its flags and its reporter. */
interface LogoutBottomSheetActivityComponent {
    fun inject(logoutBottomSheetActivity: LogoutBottomSheetActivity)

    interface Builder {
        fun build(): LogoutBottomSheetActivityComponent
    }
}

