/*
 * Supplies host environment details: an AppMetrica device id as host name, and the account ids
 * from the shared passport account provider. Both values are recomputed on each read.
 */
package links

import android.content.Context
import analytics4.AppMetricaWrapper
import api.query.AccountState
import app.di.passportAccountProvider
import app.di.connectivity.ConnectivityScope
import environment.HostEnvInfoProvider

internal class ContextInfoProvider(
    private val context: Context,
) : HostEnvInfoProvider {

    override val hostName: String
        get() = AppMetricaWrapper.getUuid(context.applicationContext) ?: ""

    override val passportInfo: HostEnvInfoProvider.PassportInfo
        get() {
            val sessionRepository =
                ConnectivityScope.passportAccountProvider
            val (uid, allAccounts) = when (val state = sessionRepository.state.value) {
                is AccountState.Authorized -> {
                    val uid = state.currentAccount.uid.toString()
                    val uids = state.accounts.map { it.uid.toString() }
                    uid to uids
                }

                // Before authorization finishes, or when signed out, the uid is null and the
                // account list is empty.
                AccountState.Initialization, AccountState.Unauthorized -> {
                    null to emptyList()
                }
            }
            return HostEnvInfoProvider.PassportInfo(uid, allAccounts)
        }
}
