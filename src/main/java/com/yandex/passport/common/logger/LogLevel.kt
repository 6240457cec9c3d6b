package com.yandex.passport.common.logger

enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT,
}

typealias LogLevel2 = LogLevel
