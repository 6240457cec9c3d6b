package com.yandex.passport.internal.report.diary

// Formats a map entry as "key-value".
internal val entryFormatter: (Map.Entry<String, String>) -> CharSequence = { it.key + "-" + it.value }
