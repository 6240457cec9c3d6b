package com.yandex.passport.internal.config.template

/**
 * The URL templates as stored on disk: their one version so far.
 */
internal typealias UrlTemplateConfigCache = UrlTemplateConfigCacheV1
