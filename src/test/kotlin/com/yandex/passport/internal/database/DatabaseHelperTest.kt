/*
 * Checks what DatabaseHelper saves against what it reads back: client tokens through the account
 * DAO and getClientTokenValue, and members through getChildren. The main helper uses string
 * reversal as encrypt and decrypt, so stored values differ from the plaintext but still decode.
 * The third test builds its own helper with a counter-salted transform, so two encryptions of the
 * same text never match.
 */
package com.yandex.passport.internal.database

import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.data.network.Member
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Uid
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The accounts database: what is saved through the helper is read back the way the library reads
 * it (the client token through the account DAO, the children of an account by its name).
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseHelperTest {

    private val helper = DatabaseHelper(
        ApplicationProvider.getApplicationContext(),
        encrypt = { it.reversed() },
        decrypt = { it.reversed() },
    )
    private val uid = Uid.create(Environment.PRODUCTION, 42L)

    @After
    fun close() = helper.close()

    @Test
    fun clientTokenSavedIsReadBackAndGoesWithItsAccount() {
        helper.saveClientToken(uid, ClientToken("token-1", "client-a"))
        // A second token for the same uid and client replaces the first, so token-2 is what reads
        // back.
        helper.putClientToken(uid, ClientToken("token-2", "client-a"))

        assertEquals(ClientToken("token-2", "client-a"), helper.getAccountDao().getClientToken(uid, "client-a"))
        assertEquals("token-2", helper.getClientTokenValue(uid))
        // No token was saved for client-b, so this lookup gives null.
        assertNull(helper.getAccountDao().getClientToken(uid, "client-b"))

        // Deleting the uid also removes its client token, as the null that follows shows.
        helper.deleteUid(uid)
        assertNull(helper.getClientTokenValue(uid))
    }

    @Test
    fun membersSavedAreTheAccountsChildren() {
        helper.saveMembers(uid, listOf(Member(7L, displayName = "Kid", isChild = true), Member(8L)))
        // The second save replaces the earlier members instead of adding to them, so only uid 9
        // remains and its display name is Other.
        helper.saveMembers(uid, listOf(Member(9L, displayName = "Other")))

        val children = helper.getChildren(uid.toSerialized())
        assertEquals(listOf(9L), children.map { it.uid })
        assertEquals("Other", children.single().displayName)
    }

    @Test
    fun clientTokenIsRemovedByItsValueThoughEachEncryptionDiffers() {
        // Each encrypt call takes a new prefix. For example, token-1 is stored as 0:token-1 and
        // token-2 as 1:token-2, so encrypting token-1 again would give 2:token-1.
        var salt = 0
        val salted = DatabaseHelper(
            ApplicationProvider.getApplicationContext(),
            encrypt = { "${salt++}:$it" },
            decrypt = { it.substringAfter(':') },
            databaseName = null,
        )
        salted.putClientToken(uid, ClientToken("token-1", "client-a"))
        salted.putClientToken(uid, ClientToken("token-2", "client-b"))

        // The lookup cannot match by re-encrypting the value, since that gives a new prefix. It
        // has to decrypt the stored values, and the asserts show that only client-a's token is
        // gone.
        salted.removeClientToken("token-1")

        assertNull(salted.getAccountDao().getClientToken(uid, "client-a"))
        assertEquals(ClientToken("token-2", "client-b"), salted.getAccountDao().getClientToken(uid, "client-b"))
        salted.close()
    }
}
