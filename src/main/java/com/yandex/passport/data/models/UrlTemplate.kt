/*
 * Holds a URL template's path and query parts as untyped lists.
 */
package com.yandex.passport.data.models

data class UrlTemplate(val path: List<*>, val query: List<*>) {
}
