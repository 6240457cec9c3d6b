package com.yandex.passport.common.domain

import com.yandex.passport.common.network.BaseOkHttpUseCase
import com.yandex.passport.common.network.RetryingRequestUseCase

typealias OkHttpUseCase = BaseOkHttpUseCase

typealias OkHttpRequestUseCase2 = RetryingRequestUseCase
