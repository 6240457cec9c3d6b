package com.yandex.passport.internal.core.accounts

import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.entities.Uid
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The stored accounts as the library reads them (jobs 89, 101): looked up by uid and by login,
 * where case and dot or hyphen do not matter; a row without user info holds no account.
 */
@RunWith(RobolectricTestRunner::class)
class AccountsStoreTest {

    private val databaseHelper = DatabaseHelper(
        ApplicationProvider.getApplicationContext(),
        encrypt = { it },
        decrypt = { it },
    )
    private val ivan = Uid.create(Environment.PRODUCTION, 1L)

    @After
    fun close() = databaseHelper.close()

    private fun row(name: String, uid: Uid?, body: String?) =
        AccountRow(name, "token-$name", uid?.toSerialized(), body, null, null, null, null, null)

    @Test
    fun storedAccountsAreFoundByUidAndByLogin() {
        databaseHelper.putAccountRow(row("Ivan.Petrov", ivan, """{"uid":1,"display_name":"Ivan","primary_alias_type":1}"""))
        databaseHelper.putAccountRow(row("broken", Uid.create(Environment.PRODUCTION, 3L), null))

        val accounts = AccountsStore(databaseHelper).retrieveAccounts()

        assertEquals("Ivan.Petrov", accounts.findAccountByUid(ivan)?.name)
        assertEquals(ivan, accounts.findAccountByName("ivan-petrov")?.uid)
        assertNull(accounts.findAccountByUid(Uid.create(Environment.PRODUCTION, 3L)))
        assertEquals(listOf(ivan), accounts.availableAccounts.map { it.uid })
        assertEquals(listOf(ivan, null), accounts.getAllAccounts().map { it?.uid })
    }
}
