/*
 * Null-or-blank test, and a callback that still runs for whitespace-only strings.
 */
package analytics.click

object TextChecks {

    @JvmStatic
    fun isNullOrBlank(s: String?): Boolean {
        return s==null || s.isBlank()
    }

    fun ifNotBlank(s: String?, consumer: (String) -> Unit) {
        if (s != null && s.isNotEmpty()) {
            consumer(s)
        }
    }
}
