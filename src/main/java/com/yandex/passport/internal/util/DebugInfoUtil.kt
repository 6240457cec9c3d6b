package com.yandex.passport.internal.util

import android.content.pm.PackageManager
import com.yandex.passport.common.analytics.AnalyticsReporter
import com.yandex.passport.internal.core.accounts.AccountManagerHelper
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * What the library's debug information shows: this app (its package), its analytics ids, its
 * accounts and the experiments in force.
 */
class DebugInfoUtil(
    val packageName: String,
    val packageManager: PackageManager,
    val analyticsHelper: AnalyticsReporter,
    val accountManagerHelper: AccountManagerHelper,
    val accountsRetriever: AccountsRetriever,
    val experimentsHolder: ExperimentsHolder,
) {

    /** This app's package, its stored accounts (uid and name) and the experiments in force. */
    @Throws(JSONException::class)
    fun toJsonString(): String {
        val accounts = JSONArray()
        accountsRetriever.retrieve().getAllAccounts().filterNotNull().forEach {
            accounts.put(JSONObject().put("uid", it.uid.toString()).put("name", it.name))
        }
        val experiments = JSONObject()
        experimentsHolder.getKeys().forEach { experiments.put(it, experimentsHolder.get(it)) }
        return JSONObject()
            .put("package", packageName)
            .put("accounts", accounts)
            .put("experiments", experiments)
            .toString()
    }
}
