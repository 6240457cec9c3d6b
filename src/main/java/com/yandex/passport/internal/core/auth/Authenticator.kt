/*
 * Implements the Android account authenticator for the library's accounts. addAccount adds nothing
 * itself: it hands back an intent to GlobalRouterActivity so the system opens the login screen,
 * passing the response along. getAccountRemovalAllowed finds the stored row by account name,
 * revokes its master token and deletes its rows before allowing removal. Every other authenticator
 * call throws UnsupportedOperationException.
 */
package com.yandex.passport.internal.core.auth

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.report.reporters.MasterTokenRevokedPlace
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.passport.internal.usecase.RevokeMasterTokenRunner
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase

/**
 * The accounts' authenticator as the process graph serves it (getAuthenticator), bound by
 * [AuthenticatorService] for the system's account settings: "add account" opens the library's
 * login, and an account removed there has its master token revoked and its data dropped.
 */
internal class Authenticator(
    private val context: Context,
    private val revokeMasterToken: RevokeMasterTokenRunner,
    private val databaseHelper: DatabaseHelper,
) : AbstractAccountAuthenticator(context) {

    /**
     * The accountType, authTokenType, requiredFeatures and options arguments are ignored, so every
     * request gets the same login intent.
     */
    override fun addAccount(
        response: AccountAuthenticatorResponse,
        accountType: String,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?,
    ): Bundle {
        // The login resolves its properties from the action (PassportPropertiesResolver).
        val intent = Intent(context, GlobalRouterActivity::class.java)
            .putExtra(GlobalRouterActivity.KEY_ROUTING_ACTION, GlobalRouterActivity.RoutingAction.LOGIN.name)
            .putExtra("passport_action", "com.yandex.passport.ACTION_SYSTEM_ADD_ACCOUNT")
            .putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        // A bundle holding KEY_INTENT makes the AccountManager launch that intent. The response
        // extra lets the launched screen answer the original caller.
        return bundleOf(AccountManager.KEY_INTENT to intent)
    }

    override fun getAccountRemovalAllowed(response: AccountAuthenticatorResponse, account: Account): Bundle {
        // Matches the account name against every stored row. If no row matches, nothing is revoked
        // or deleted.
        val masterAccount = databaseHelper.getAccountRows().firstOrNull { it.name == account.name }?.toAccount()
        if (masterAccount != null) {
            revokeMasterToken.revokeMasterToken(
                RevokeMasterTokenUseCase.Params(
                    masterAccount,
                    masterAccount.masterToken,
                    RevokeMasterTokenUseCase.RevokeMode.ByAccount(account),
                    masterAccount.uid,
                    MasterTokenRevokedPlace.AUTHENTICATOR,
                )
            )
            // Deletion comes after the revoke call, and both read the master token and uid from
            // masterAccount, which was loaded first. deleteUid also drops the account's client
            // tokens and children.
            databaseHelper.deleteUid(masterAccount.uid)
        }
        // KEY_BOOLEAN_RESULT true lets the system go on removing the account in every case,
        // including when no stored row was found.
        return bundleOf(AccountManager.KEY_BOOLEAN_RESULT to true)
    }

    override fun editProperties(response: AccountAuthenticatorResponse, accountType: String): Bundle =
        throw UnsupportedOperationException()

    override fun confirmCredentials(response: AccountAuthenticatorResponse, account: Account, options: Bundle?): Bundle =
        throw UnsupportedOperationException()

    override fun getAuthToken(response: AccountAuthenticatorResponse, account: Account, authTokenType: String, options: Bundle?): Bundle =
        throw UnsupportedOperationException()

    override fun getAuthTokenLabel(authTokenType: String): String = throw UnsupportedOperationException()

    override fun updateCredentials(response: AccountAuthenticatorResponse, account: Account, authTokenType: String?, options: Bundle?): Bundle =
        throw UnsupportedOperationException()

    override fun hasFeatures(response: AccountAuthenticatorResponse, account: Account, features: Array<out String>): Bundle =
        throw UnsupportedOperationException()
}
