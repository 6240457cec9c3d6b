package com.yandex.passport.internal.ui.bouncer.loading

/** The loading screen's views (its content, the back button), as the concrete binder names them. */
internal typealias AuthSdkLoadingLayoutBinding = app.view.CalendarType
