/*
 * A report parameter whose key and value are both supplied by the caller.
 */
package com.yandex.passport.internal.report

internal class KeyValueParam(override val name: String, override val value: String) : ReportParameter
