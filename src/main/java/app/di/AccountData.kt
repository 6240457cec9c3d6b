/*
 * A serializable pair of an account's uid and its environment, stored under a fixed serial name.
 */
package app.di

import api.query.AccountEnv
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.di.AccountData")
data class AccountData(val uid: Long, @SerialName("env") val accountEnv: AccountEnv)
