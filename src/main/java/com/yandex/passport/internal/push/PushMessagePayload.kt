package com.yandex.passport.internal.push

import com.yandex.passport.internal.report.KeyValueParam
import com.yandex.passport.internal.report.PushIdParam
import com.yandex.passport.internal.report.ReportParameter
import com.yandex.passport.internal.report.TrackIdHashParam
import com.yandex.passport.internal.report.UidValueParam

/** A push as the messaging service handed it over: its data, key by key. */
internal data class PushMessagePayload(val data: Map<String, String>)

/** The report parameters of a push: its account, push id and sign-in. */
internal fun fromPushPayload(payload: PushPayload): List<ReportParameter> =
    listOf(UidValueParam(payload.uid), PushIdParam(payload.type), TrackIdHashParam(payload.trackId))

/** The report parameters of a push's raw data: one a key. */
internal fun fromPushPayloadList(payload: PushMessagePayload): List<ReportParameter> =
    payload.data.map { (key, value) -> KeyValueParam(key, value) }
