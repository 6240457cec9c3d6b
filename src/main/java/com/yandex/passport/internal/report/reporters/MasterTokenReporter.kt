/*
 * Records analytics for master-token quarantine and rotation, gated by the master-token reporting
 * feature flag through BaseReporter. Quarantine add and release events carry the token's uid and a
 * MaskMasterTokenParam. The quarantine listing is sent as a map built by buildParams. Rotation
 * events carry the uid and token parameters, and the login event adds a success flag and an
 * optional error.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.MaskMasterTokenParam
import com.yandex.passport.internal.report.MaskNewMasterTokenParam
import com.yandex.passport.internal.report.ErrorParam
import com.yandex.passport.internal.report.MasterTokenEvent
import com.yandex.passport.internal.report.ReportParameter
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.SuccessParam
import com.yandex.passport.internal.report.UidValueParam
import com.yandex.passport.internal.rotation.QuarantineMasterTokenStorage.QuarantineMasterToken
import com.yandex.passport.internal.util.TrackIdFormatter

internal class MasterTokenReporter(
    eventReporter: ReportingClient,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    /**
     * Evaluated on each report call, so the current flag value decides whether anything is sent.
     */
    override val isEnabled get() = feature.isMasterTokenReportingEnabled()

    fun reportQuarantineList(list: List<QuarantineMasterToken>) {
        // An empty list still produces the event, with an empty map.
        reportMap(MasterTokenEvent.Quarantine.QuarantineGetList.INSTANCE, buildParams(list))
    }

    fun reportQuarantined(quarantineMasterToken: QuarantineMasterToken) {
        reportVararg(
            MasterTokenEvent.Quarantine.QuarantineAdd.INSTANCE,
            UidValueParam(quarantineMasterToken.uid.value),
            MaskMasterTokenParam(quarantineMasterToken.masterToken)
        )
    }

    fun reportQuarantineReleased(quarantineMasterToken: QuarantineMasterToken) {
        reportVararg(
            MasterTokenEvent.Quarantine.QuarantineRemove.INSTANCE,
            UidValueParam(quarantineMasterToken.uid.value),
            MaskMasterTokenParam(quarantineMasterToken.masterToken)
        )
    }

    fun reportLogin(
        uid: Long,
        masterToken: String,
        newMasterToken: String?,
        success: Boolean,
        error: String? = null
    ) {
        // newMasterToken may be null and is passed to its parameter unchanged.
        val list = mutableListOf<ReportParameter>(
            UidValueParam(uid),
            MaskMasterTokenParam(masterToken),
            MaskNewMasterTokenParam(newMasterToken),
            SuccessParam(success)
        )
        // The error parameter is added last, and only when it is non-null.
        if (error != null) list.add(ErrorParam(error))
        reportIterable(MasterTokenEvent.Rotation.RotationGetNewToken.INSTANCE, list)
    }

    fun reportTokenRefresh(uid: Long, masterToken: String) {
        reportVararg(
            MasterTokenEvent.Rotation.RotationStarted.INSTANCE,
            UidValueParam(uid),
            MaskMasterTokenParam(masterToken)
        )
    }

    fun reportQuarantineEmpty() {
        // Sends the event with an empty parameter list.
        reportEmpty(MasterTokenEvent.Quarantine.QuarantineSharedPreferencesIsNull.INSTANCE)
    }

    // Keys are the formatted master tokens, values the uids they belong to.
    private fun buildParams(list: List<QuarantineMasterToken>) =
        mutableMapOf<String, Long>().apply {
            // Because of map put semantics, if two tokens format to the same key, the later one's
            // uid replaces the earlier one. For example, three tokens where two format identically
            // yield a two-entry map.
            for (quarantineMasterToken in list) {
                put(TrackIdFormatter.format(quarantineMasterToken.masterToken).toString(), quarantineMasterToken.uid.value)
            }
        }

    companion object {
        const val PARAMS_LIMIT = 8
    }
}
