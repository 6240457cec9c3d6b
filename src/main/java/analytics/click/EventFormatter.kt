package analytics.click

internal object EventFormatter {
    private val validPattern = Regex("^(?:[0-9A-Za-z_=,;.\\-+]|%[0-9A-Fa-f]{2})*$")

    @JvmStatic
    fun format(event: Map<String, String>): String {
        val builder = StringBuilder()
        for ((key, value) in event) {
            // Invalid text is only logged, never escaped or dropped.
            ClickLog.logFlag("Invalid Click Daemon event key $key", isValid(key))
            ClickLog.logFlag("Invalid Click Daemon event value $value", isValid(value))
            builder.append("/").append(key).append("=").append(value)
        }
        builder.append("/*")
        return builder.toString()
    }

    private fun isValid(text: String): Boolean {
        return validPattern.matches(text)
    }
}
