/*
 * Builds the Passport SDK property objects the app needs for login, logout and uid lookups, so
 * callers share one setup. Both login and logout are limited to the production and team-production
 * environments. The logout properties take their uid from createUid, so both use the same
 * environment mapping.
 */
package app.account

import api.query.AccountEnv
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.PassportEnvironment
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.ProfileSource
import com.yandex.passport.api.UnsubscribeMailingStatus
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.LogoutProperties
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.properties.VisualProperties
import com.yandex.passport.internal.properties.toProgressProperties

/**
 * Defaults for passport sdk params to avoid writing that in every call.
 */
object PassportParams {

    /**
     * offerBind flips two flags in opposite ways: true shows the back button and a progress cancel
     * button, while false hides back and shows no cancel.
     */
    fun createLoginProperties(offerBind: Boolean): ProfileSource {
        val loginBuilder = LoginProperties.Builder()
        val filterBuilder = AccountsFilter.Builder()
        filterBuilder.setSecondaryTeamEnvironment(PassportEnvironment.TEAM_PRODUCTION)
        filterBuilder.setPrimaryEnvironment(PassportEnvironment.PRODUCTION)
        // Only accounts from the two environments set above pass the filter, minus the five
        // account types excluded here and on the next line.
        filterBuilder.exclude(AccountType.MAILISH, AccountType.PDD)
        filterBuilder.exclude(AccountType.LITE, AccountType.SOCIAL, AccountType.CHILDISH)
        loginBuilder.setFilter(filterBuilder.build())
        val flagsBuilder = VisualProperties.Builder()
        flagsBuilder.isBackButtonHidden = !offerBind
        val progressBuilder = ProgressProperties.Builder()
        progressBuilder.showCancelButton = offerBind
        flagsBuilder.progressProperties = progressBuilder.toProgressProperties()
        loginBuilder.setVisualProperties(VisualProperties.from(flagsBuilder))
        return loginBuilder.build()
    }

    fun createAccountProperties(accountInfo: AccountInfo): UnsubscribeMailingStatus {
        val builder: UnsubscribeMailingStatus.Builder = LogoutProperties.Builder().populateFrom(null)
        // Reusing createUid keeps the environment mapping identical to other uid-based calls.
        builder.uid = createUid(accountInfo)
        builder.canLogoutOnDevice = true
        return LogoutProperties.fromPassport(builder)
    }

    fun createUid(accountInfo: AccountInfo): PassportUid {
        // This when has no else branch, so adding an AccountEnv value stops compilation until it
        // is mapped here.
        val environment = when (accountInfo.env) {
            AccountEnv.PROD -> PassportEnvironment.PRODUCTION
            AccountEnv.YANDEX_TEAM -> PassportEnvironment.TEAM_PRODUCTION
        }
        return PassportUid.Factory.from(environment, accountInfo.uid)
    }

}
