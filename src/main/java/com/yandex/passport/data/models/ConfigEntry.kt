/*
 * Pairs an AppSpecification with an untyped map of filter rules.
 */
package com.yandex.passport.data.models

data class ConfigEntry(val appSpecification: AppSpecification, val filterRules: Map<*, *>)
