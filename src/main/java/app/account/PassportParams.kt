package app.account

import api.query.AccountEnv
import com.yandex.passport.api.P_2
import com.yandex.passport.api.Q_2
import com.yandex.passport.api.f0_2
import com.yandex.passport.api.g_2
import com.yandex.passport.api.l0_2
import com.yandex.passport.api.o_2
import com.yandex.passport.internal.entities.i_2
import com.yandex.passport.internal.properties.D_2
import com.yandex.passport.internal.properties.j_2
import com.yandex.passport.internal.properties.l_2

/**
 * Defaults for passport sdk params to avoid writing that in every call.
 */
object PassportParams {

    fun createLoginProperties(offerBind: Boolean): P_2 {
        val loginBuilder = j_2.a_2().s(null)
        val filterBuilder = i_2.a_2().n(null)
        // The filter admits the same two environments that createUid maps AccountEnv onto.
        filterBuilder.f(g_2.TEAM_PRODUCTION)
        filterBuilder.g(g_2.PRODUCTION)
        filterBuilder.e(o_2.MAILISH, o_2.PDD)
        filterBuilder.d(o_2.LITE, o_2.SOCIAL, o_2.CHILDISH)
        loginBuilder.e_5(filterBuilder.i())
        val flagsBuilder: l0_2.a_2 = D_2.a_2().r(null)
        // offerBind drives these two flags in opposite ways: this one gets its negation, and the
        // progress builder below gets it directly.
        flagsBuilder.f(!offerBind)
        val progressBuilder = com.yandex.passport.internal.properties.a_2.a_3().g(null)
        progressBuilder.c(offerBind)
        flagsBuilder.j(progressBuilder.f())
        loginBuilder.n(D_2.p.b(flagsBuilder))
        return j_2.C.c(loginBuilder)
    }

    fun createAccountProperties(accountInfo: AccountInfo): Q_2 {
        val builder: Q_2.a_2 = l_2.a_2().g(null)
        builder.b(createUid(accountInfo))
        builder.f(true)
        return l_2.g.b(builder)
    }

    fun createUid(accountInfo: AccountInfo): f0_2 {
        // This when is exhaustive, so a new AccountEnv value will not compile until it is mapped
        // here.
        val environment = when (accountInfo.env) {
            AccountEnv.PROD -> g_2.PRODUCTION
            AccountEnv.YANDEX_TEAM -> g_2.TEAM_PRODUCTION
        }
        return f0_2.c0.a(environment, accountInfo.uid)
    }

}
