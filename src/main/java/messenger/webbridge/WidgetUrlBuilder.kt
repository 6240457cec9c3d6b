/*
 * Assembles an https URL with path chat on a host taken from params, adding query parameters drawn
 * from params, the session id and fixed values. Parameters and flags are sorted into maps by
 * whether their key is marked enabled. Before output, clashes with default entries are settled,
 * null values are dropped and the maps are merged in a fixed order. All flags are joined into one
 * semicolon-separated string, which becomes the flags query parameter, so flags must be complete
 * before that parameter is put and the URL is built last.
 */
package messenger.webbridge

import android.net.Uri
import app.chat.SessionInfo
import app.chat.ThreadAssertions
import com.yandex.messenger.websdk.api.MessengerParams

class WidgetUrlBuilder(
    private val internalConfiguration: SessionInfo,
    private val params: MessengerParams,
) {
    /**
     * A getter, so host is read from params again on each use: once for parentOrigin and once for
     * the authority.
     */
    private val host: String get() = params.j().b()

    abstract class UrlParam private constructor(val name: String) {
        class ParamKey(name: String, val enabled: Boolean) : UrlParam(name) {
        }

        // Equality and hash use the name alone, so ParamKey("lang", true) equals ParamKey("lang",
        // false).
        override fun equals(other: Any?): Boolean {
            return name == (other as? UrlParam)?.name
        }

        override fun hashCode(): Int {
            return name.hashCode()
        }

        override fun toString(): String {
            return "$name:${this::class.java.simpleName}"
        }
    }

    abstract class UrlKey private constructor(val name: String) {
        class FlagKey(name: String, val enabled: Boolean) : UrlKey(name)

        override fun equals(other: Any?): Boolean {
            return name == (other as? UrlKey)?.name
        }

        override fun hashCode(): Int {
            return name.hashCode()
        }

        override fun toString(): String {
            return "$name:${this::class.java.simpleName}"
        }
    }

    /**
     * Inner so toUrl can read the outer host; buildUrl makes a fresh one per call, so entries from
     * one URL never carry into the next.
     */
    private inner class UrlParamsBuilder {
        /**
         * mutableMapOf keeps insertion order, and that order later fixes the order of query
         * parameters and flags.
         */
        private val defaultParams = mutableMapOf<String, String?>()
        private val requiredParams = mutableMapOf<String, String?>()
        private val optionalParams = mutableMapOf<String, String?>()
        private val defaultFlags = mutableMapOf<String, String?>()
        private val disabledFlags = mutableMapOf<String, String?>()
        private val enabledFlags = mutableMapOf<String, String?>()

        /**
         * Putting one name twice into the same map keeps the later value but the first position.
         */
        fun putFlag(flag: UrlKey, value: String?) {
            when (flag) {
                is UrlKey.FlagKey -> when (flag.enabled) {
                    true -> enabledFlags[flag.name] = value
                    false -> disabledFlags[flag.name] = value
                }
                else -> defaultFlags[flag.name] = value
            }
        }

        fun putParam(param: UrlParam, value: String?) {
            when (param) {
                is UrlParam.ParamKey -> when (param.enabled) {
                    true -> requiredParams[param.name] = value
                    false -> optionalParams[param.name] = value
                }
                else -> defaultParams[param.name] = value
            }
        }

        // Defaults replace enabled = true entries; enabled = false entries win and the clash is reported.
        private fun checkFlagConflicts() {
            // removeAll on the keys view deletes the matching entries from the map itself.
            enabledFlags.keys.removeAll(defaultFlags.keys)
            // intersect builds a new set, so removing from defaultFlags afterwards doesn't disturb
            // the loop or the conflict list.
            val conflicts = disabledFlags.keys intersect defaultFlags.keys
            for (conflict in conflicts) {
                ThreadAssertions.fail("Cannot override flag $conflict='${disabledFlags[conflict]}' with value '${defaultFlags[conflict]}'")
            }
            defaultFlags.keys.removeAll(conflicts)
        }

        // Defaults replace enabled = true entries; enabled = false entries win and the clash is reported.
        private fun checkParamConflicts() {
            requiredParams.keys.removeAll(defaultParams.keys)
            val conflicts = optionalParams.keys intersect defaultParams.keys
            for (conflict in conflicts) {
                ThreadAssertions.fail("Cannot override param $conflict='${optionalParams[conflict]}' with value '${defaultParams[conflict]}'")
            }
            defaultParams.keys.removeAll(conflicts)
        }

        /**
         * Null-valued entries are dropped and the rest joined as key=value with ; between them,
         * unescaped; e.g. {hideClose=1, theme=null, onboarding=0} gives hideClose=1;onboarding=0.
         */
        private fun Map<String, String?>.joinEntries(): String {
            return entries
                .mapNotNull { (key, value) -> value?.let { key to value } }
                .associate { it }
                .entries
                .map { (key, value) -> "$key=$value" }
                .joinToString(separator = ";")
        }

        fun toUrl(): String {
            // Runs first so clashes are settled in the maps before they are merged.
            checkParamConflicts()
            val builder = Uri.Builder()
                .scheme("https")
                .authority(host)
                .appendPath("chat")
            // In Kotlin map addition a later map wins on a shared key while the key keeps its
            // first position, so query order is required, then default, then optional entries.
            // Entries with a null value, such as debug, are dropped, and appendQueryParameter
            // encodes each key and value.
            return (requiredParams + defaultParams + optionalParams)
                .mapNotNull { it.value?.let { v -> it.key to v } }
                .associate { it }
                .forEach { (key, value) -> builder.appendQueryParameter(key, value) }
                .let { builder.build().toString() }
        }

        fun toFlagsString(): String {
            checkFlagConflicts()
            // Same merge rule as toUrl: enabled flags first, then defaults, then disabled ones
            // last.
            return (enabledFlags + defaultFlags + disabledFlags).joinEntries()
        }
    }

    /**
     * Order matters: every putFlag comes before toFlagsString, and the flags parameter is put
     * before toUrl reads the maps.
     */
    fun buildUrl(): String {
        val url = UrlParamsBuilder()
            .apply {
                putParam(UrlParam.ParamKey("debug", true), null)
                putParam(UrlParam.ParamKey("workspaceId", true), params.s())
                // If k() yields null, lang is omitted rather than sent empty.
                putParam(UrlParam.ParamKey("lang", true), params.k()?.toLanguageTag())
                putParam(UrlParam.ParamKey("parentOrigin", false), "https://$host")
                putParam(UrlParam.ParamKey("build", false), "chamb")
                putParam(UrlParam.ParamKey("authType", false), "own")
                putParam(UrlParam.ParamKey("protocolVersion", false), "2")
                putParam(UrlParam.ParamKey("widgetId", false), internalConfiguration.sessionId)
                putParam(UrlParam.ParamKey("config", false), params.j().c())
                putParam(UrlParam.ParamKey("serviceId", false), params.l().toString())

                putFlag(
                    UrlKey.FlagKey("disableOpenInNewTabButton", true),
                    "1"
                )
                // These three flags all come from !params.h(), so they always change together.
                putFlag(
                    UrlKey.FlagKey("disableNavigation", true),
                    FlagValues.of(!params.h())
                )
                putFlag(
                    UrlKey.FlagKey("disableChatHeader", true),
                    FlagValues.of(!params.h())
                )
                putFlag(
                    UrlKey.FlagKey("disableChatList", true),
                    FlagValues.of(!params.h())
                )
                putFlag(UrlKey.FlagKey("hideClose", true), "1")
                putFlag(UrlKey.FlagKey("onboarding", true), "0")
                putFlag(
                    UrlKey.FlagKey("importantMessages", true),
                    FlagValues.of(params.i())
                )
                putFlag(UrlKey.FlagKey("recommended_chats", true), "0")
                putFlag(
                    UrlKey.FlagKey("recommendedChatsDisabledForAnonymous", true),
                    "1"
                )
                putFlag(UrlKey.FlagKey("picturePicker", true), "0")
                putFlag(
                    UrlKey.FlagKey("disableStikers", true),
                    FlagValues.of(params.f())
                )
                putFlag(
                    UrlKey.FlagKey("voice", true),
                    FlagValues.of(params.q())
                )
                putFlag(
                    UrlKey.FlagKey("disableDisplayRestriction", true),
                    FlagValues.of(params.e())
                )
                putFlag(
                    UrlKey.FlagKey("translationLangCode", true),
                    null
                )
                putFlag(
                    UrlKey.FlagKey("translationSupportedLangCodes", true),
                    null
                )
                putFlag(
                    UrlKey.FlagKey("theme", true),
                    null
                )
                putFlag(
                    UrlKey.FlagKey("memoryHistory", true),
                    FlagValues.of(!params.b())
                )
                putFlag(
                    UrlKey.FlagKey("disableDownloadWithOAuth", false),
                    "1"
                )
                // The value is true only when both g() and h() are false; e.g. g()=false, h()=true
                // gives of(false).
                putFlag(
                    UrlKey.FlagKey(
                        "singleChatMode",
                        false
                    ), FlagValues.of(!(params.g() || params.h()))
                )
                putFlag(UrlKey.FlagKey("unreadCountersByChats", false), "1")
                // Flags go out as a single parameter; as an enabled=false key it lands in
                // optionalParams and comes last in the query, e.g.
                // flags=disableOpenInNewTabButton%3D1%3B... after encoding.
                val flags = toFlagsString()
                putParam(UrlParam.ParamKey("flags", false), flags)
            }
        return url.toUrl()
    }
}
