/*
 * Account environments, each serialized by kotlinx.serialization under its SerialName value.
 */
package api.query

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.profile.AccountEnv")
enum class AccountEnv {
    @SerialName("prod")
    PROD,
    @SerialName("env")
    YANDEX_TEAM;
}
