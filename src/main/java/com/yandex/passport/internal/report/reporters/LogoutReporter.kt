package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.ExitScreenEvent
import com.yandex.passport.internal.report.LogoutOptionParam
import com.yandex.passport.internal.report.MembersToLogoutParam
import com.yandex.passport.internal.report.MuidParam
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.UidParam

/**
 * What the user does on the log-out sheet (the exit screen): it is shown, the account is to be
 * deleted, or Exit is pressed for this app ([reportUpdate]) or for all apps ([reportAdd]).
 */
internal class LogoutReporter(eventReporter: ReportingClient) : BaseReporter(eventReporter), AccountReporter {

    override fun reportVisibilityChange(uid: Uid) = reportUidEvent(ExitScreenEvent.Show.INSTANCE, uid)

    override fun reportDelete(uid: Uid) = reportUidEvent(ExitScreenEvent.DeleteAccountClick.INSTANCE, uid)

    override fun reportAdd(uid: Uid, uid2: Uid?, params: List<*>) = reportExit(uid, uid2, params, "all_apps")

    override fun reportUpdate(uid: Uid, uid2: Uid?, list: List<*>) = reportExit(uid, uid2, list, "this_app")

    private fun reportExit(uid: Uid, muid: Uid?, members: List<*>, option: String) = reportVararg(
        ExitScreenEvent.ContinueClick.INSTANCE,
        UidParam(uid),
        MuidParam(muid),
        MembersToLogoutParam(members.filterIsInstance<Uid>()),
        LogoutOptionParam(option),
    )
}
