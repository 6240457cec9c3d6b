package com.yandex.passport.internal.filter

import android.content.Context
import com.yandex.passport.internal.report.reporters.StorageReporter

/**
 * Where the account filter's rules are kept on the device; a corrupted store is reported by its
 * name. The graph builds it; nothing reads the rules from it yet.
 */
internal class FilterRulesStorage(
    private val context: Context,
    private val storageReporter: StorageReporter,
)
