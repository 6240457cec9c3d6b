/*
 * Declares what the reporting code can ask about the host app: an optional id, the channel,
 * package and version names, and experiments as fixed name/value string pairs.
 */
package pulse.report

interface AppInfo {
    fun getAppId(): String?
    fun getChannel(): Int
    fun getExperiments(): Array<NameValue>
    fun getPackageName(): String
    fun getVersionName(): String

    class NameValue {
        private val name: String
        private val value: String

        constructor(name: String, value: String) {
            this.name = name
            this.value = value
        }

        fun getName(): String = name

        fun getValue(): String = value
    }
}
