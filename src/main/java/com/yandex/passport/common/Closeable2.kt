package com.yandex.passport.common

/**
 * Something that holds work or resources until it is closed.
 */
interface Closeable2 : java.io.Closeable
