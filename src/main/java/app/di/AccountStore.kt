/*
 * Stores the set of logged-in accounts and the current account as JSON strings in a private
 * SharedPreferences file. Each change to the set reads the stored set, edits a fresh copy and
 * writes the whole set back. The synchronized methods and getter share the instance lock, so these
 * read-modify-write cycles do not interleave.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class AccountStore(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("Accounts", Context.MODE_PRIVATE)

    /**
     * Builds a new set from the decoded stored accounts, so callers edit a copy and only
     * saveAccounts changes what is stored.
     */
    private fun newAccountSet(): LinkedHashSet<AccountData> {
        return LinkedHashSet(loggedInUsers)
    }

    private fun saveAccounts(accounts: LinkedHashSet<AccountData>) {
        prefs.edit()
            .putString("logged_in_users", Json.encodeToString(SetSerializer(AccountData.serializer()), accounts))
            .apply()
    }

    /**
     * Adding an account already in the set leaves its place unchanged, since a LinkedHashSet keeps
     * first-insertion order.
     */
    @Synchronized
    fun addAccount(accountData: AccountData) {
        val loggedIn = newAccountSet()
        loggedIn += accountData
        saveAccounts(loggedIn)
    }

    @Synchronized
    fun removeAccount(accountData: AccountData) {
        val loggedIn = newAccountSet()
        loggedIn -= accountData
        saveAccounts(loggedIn)
    }

    fun setCurrentAccount(accountData: AccountData) {
        prefs.edit().putString("current_user", Json.encodeToString(AccountData.serializer(), accountData)).apply()
    }

    val currentAccount: AccountData? get() {
        val current = prefs.getString("current_user", null) ?: return null
        return Json.decodeFromString(AccountData.serializer().nullable, current)
    }

    /**
     * Written as a set but read back as a list, both as a JSON array. The LinkedHashSet keeps the
     * stored order, and a missing key gives an empty set.
     */
    @get:Synchronized
    val loggedInUsers: LinkedHashSet<AccountData> get() {
        val accounts = prefs.getString("logged_in_users", null) ?: return LinkedHashSet()
        return Json.decodeFromString(ListSerializer(AccountData.serializer()), accounts)?.let { LinkedHashSet(it) }
            ?: LinkedHashSet()
    }

    companion object
}
