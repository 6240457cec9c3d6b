package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.logger.LogLevel2
import com.yandex.passport.common.logger.Logger3
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ClientTokenEvent
import com.yandex.passport.internal.report.ErrorParam
import com.yandex.passport.internal.report.FromLoginSdkParam
import com.yandex.passport.internal.report.FromParam
import com.yandex.passport.internal.report.LocationIdParam
import com.yandex.passport.internal.report.MaskMasterTokenParam
import com.yandex.passport.internal.report.MasterTokenEvent
import com.yandex.passport.internal.report.MemberUidParam
import com.yandex.passport.internal.report.MuidStringParam
import com.yandex.passport.internal.report.ReasonParam
import com.yandex.passport.internal.report.ReportParameter
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.ThrowableMessageParam
import com.yandex.passport.internal.report.TrackIdHashParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.UidValueParam
import com.yandex.passport.internal.report.XtokenHasMuidParam

/**
 * Reports token events: drops, receipt by uid or trackId, and master token revocation. All of them
 * are gated by the token reporting feature flag.
 */
internal class AuthReporter2(
    eventReporter: ReportingClient,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {
    /**
     * This is a getter, so the flag is read on every access and never cached in the reporter.
     */
    override val isEnabled: Boolean
        get() = feature.isTokenReportingEnabled()

    /**
     * The reason text combines the place with the optional message. UidParam is added only when
     * uid is non-null, so the event carries one or two parameters.
     */
    fun reportPlace(place: ReportReason, uid: Uid?, message: String? = null) {
        // The list is mutable because the uid is appended conditionally. It is then spread into
        // the vararg call.
        val parameters = mutableListOf<ReportParameter>(ReasonParam(place.reasonWithMessage(message)))
        if (uid != null) {
            parameters.add(UidParam(uid))
        }
        reportVararg(MasterTokenEvent.TokenDropped.INSTANCE, *parameters.toTypedArray())
        // The check skips building the log message while Logger3 is off. The event above is sent
        // whether or not logging is on.
        if (Logger3.isEnabled()) {
            Logger3.log(LogLevel2.DEBUG, null, place.logMessage())
        }
    }

    /**
     * Событие сообщает, что удалось получить uid
     *
     * @param uid полученный uid
     */
    fun reportUid(uid: String) {
        reportVararg(ClientTokenEvent.TokenReceived.Success.INSTANCE, UidValueParam(uid))
    }

    /**
     * Событие сообщает об ошибке при получении uid
     *
     * @param error ошибка при получении uid
     */
    fun reportErrorWithoutUid(error: String) {
        // The literal text "null" is sent as the uid value, so the Error event always has a
        // UidValueParam. Consumers see the string, not a missing parameter.
        reportErrorWithUid(error, "null")
    }

    /**
     * Событие сообщает об ошибке при получении uid
     *
     * @param error ошибка при получении uid
     * @param uid uid, передаваемый в событие
     */
    fun reportErrorWithUid(error: String, uid: String) {
        // This is the same Error event used by reportErrorWithoutUid, so both paths share one
        // parameter shape.
        reportVararg(
            ClientTokenEvent.TokenReceived.Error.INSTANCE,
            ErrorParam(error),
            UidValueParam(uid)
        )
    }

    /**
     * Сообщает об ошибке при получении токена
     *
     * @param uid uid, который запросил токен
     * @param callingClientMuid muid клиента, который вызвал метод
     * @param preferredLoginMuid muid клиента, который будет использоваться при выдаче токена
     * @param from название места, из которого был вызван метод токена
     * @param error ошибка при запросе токена
     * @param locationId id локации, в которой был вызван метод токена
     */
    fun reportFailure(
        uid: Long,
        callingClientMuid: Long?,
        preferredLoginMuid: Long?,
        from: String,
        error: String,
        locationId: Long,
    ) {
        // FromLoginSdkParam is fixed to "false" here, as in every method except reportAnalytics,
        // which takes it from AnalyticsFromValue.
        reportVararg(
            MasterTokenEvent.TokenReceivedError.INSTANCE,
            UidValueParam(uid),
            MuidStringParam(callingClientMuid),
            MemberUidParam(preferredLoginMuid),
            ErrorParam(error),
            FromParam(from),
            FromLoginSdkParam("false"),
            LocationIdParam(locationId)
        )
    }

    /**
     * Сообщает об ошибке при получении токена
     *
     * @param trackId либо trackId, либо пусто
     * @param from название места, из которого был вызван метод токена
     * @param error ошибка при запросе токена
     * @param locationId id локации, в которой был вызван метод токена
     */
    fun reportEventFailure(
        trackId: String?,
        from: String,
        error: String,
        locationId: Long
    ) {
        // This has no uid or muid, only the trackId. The trackId may be null and is passed as-is
        // to TrackIdHashParam.
        reportVararg(
            MasterTokenEvent.TokenReceivedError.INSTANCE,
            ErrorParam(error),
            TrackIdHashParam(trackId),
            FromParam(from),
            FromLoginSdkParam("false"),
            LocationIdParam(locationId)
        )
    }

    /**
     * Сообщает об успешной выдаче токена
     *
     * @param uid uid, который запросил токен
     * @param callingClientMuid muid клиента, который вызвал метод
     * @param preferredLoginMuid muid клиента, который будет использоваться при выдаче токена
     * @param from название места, из которого был вызван метод токена
     * @param locationId id локации, в которой был вызван метод токена
     */
    fun reportSuccess(
        uid: Long,
        callingClientMuid: Long?,
        preferredLoginMuid: Long?,
        from: String,
        locationId: Long
    ) {
        // This has the same parameters as reportFailure, without ErrorParam.
        reportVararg(
            MasterTokenEvent.TokenReceivedSuccess.INSTANCE,
            UidValueParam(uid),
            MuidStringParam(callingClientMuid),
            MemberUidParam(preferredLoginMuid),
            FromParam(from),
            FromLoginSdkParam("false"),
            LocationIdParam(locationId)
        )
    }

    /**
     * Сообщает об успешной выдаче токена
     *
     * @param uid uid, который запросил токен
     * @param callingClientMuid muid клиента, который вызвал метод
     * @param hasMuid есть ли muid
     * @param analyticsFromValue информация о месте, из которого был вызван метод
     * @param locationId id локации, в которой был вызван метод токена
     */
    fun reportAnalytics(
        uid: Long,
        callingClientMuid: Long?,
        hasMuid: Boolean,
        analyticsFromValue: AnalyticsFromValue,
        locationId: Long?
    ) {
        // Unlike reportSuccess, locationId may be null here, and XtokenHasMuidParam replaces
        // MemberUidParam. Both the from name and the login SDK flag come from analyticsFromValue.
        reportVararg(
            MasterTokenEvent.TokenReceivedSuccess.INSTANCE,
            UidValueParam(uid),
            MuidStringParam(callingClientMuid),
            XtokenHasMuidParam(hasMuid),
            FromParam(analyticsFromValue.value),
            FromLoginSdkParam(analyticsFromValue.fromLoginSdk.toString()),
            LocationIdParam(locationId)
        )
    }

    /**
     * Сообщает об успешной выдаче токена
     *
     * @param trackId либо trackId, либо пусто
     * @param from название места, из которого был вызван метод токена
     * @param locationId id локации, в которой был вызван метод токена
     */
    fun reportEvent(
        trackId: String?,
        from: String,
        locationId: Long
    ) {
        // Success counterpart of reportEventFailure, identified only by trackId.
        reportVararg(
            MasterTokenEvent.TokenReceivedSuccess.INSTANCE,
            TrackIdHashParam(trackId),
            FromParam(from),
            FromLoginSdkParam("false"),
            LocationIdParam(locationId)
        )
    }

    /**
     * Сообщает о том, что был запущен процесс получения токена
     *
     * @param trackId либо trackId, либо пусто
     * @param from название места, из которого был вызван метод токена
     * @param locationId id локации, в которой был вызван метод токена
     */
    fun reportStatus(
        trackId: String?,
        from: String,
        locationId: Long?
    ) {
        // Marks the start of the token flow. locationId may be null here, unlike reportEvent and
        // reportEventFailure.
        reportVararg(
            MasterTokenEvent.TokenReceivedStarted.INSTANCE,
            TrackIdHashParam(trackId),
            FromParam(from),
            FromLoginSdkParam("false"),
            LocationIdParam(locationId)
        )
    }

    /**
     * Сообщает об ошибке при отзыве мастер токена
     *
     * @param place место, в котором произошла ошибка
     * @param uid uid аккаунта
     * @param muid member uid
     * @param masterToken мастер токен
     * @param throwable исключение с доп. информацией
     */
    fun reportMasterTokenError(
        place: MasterTokenRevokedPlace,
        uid: Uid,
        muid: Uid?,
        masterToken: String,
        throwable: Throwable
    ) {
        // The master token goes through MaskMasterTokenParam rather than as a raw value. muid is
        // optional and may be null.
        reportVararg(
            MasterTokenEvent.TokenRevokeFailed.INSTANCE,
            MaskMasterTokenParam(masterToken),
            ReasonParam(place.describe()),
            UidValueParam(uid.value),
            MuidStringParam(muid?.value),
            ThrowableMessageParam(throwable)
        )
        // Only the place name is logged, never the token.
        if (Logger3.isEnabled()) {
            Logger3.log(LogLevel2.DEBUG, null, place.describe())
        }
    }

    /**
     * Сообщает об успешном отзыве мастер токена
     *
     * @param place место, в котором сработал отзыв мастер токена
     * @param uid uid аккаунта
     * @param muid member uid
     * @param masterToken мастер токен
     */
    fun reportMasterTokenSuccess(
        place: MasterTokenRevokedPlace,
        uid: Uid,
        muid: Uid?,
        masterToken: String
    ) {
        // This has the same parameters as reportMasterTokenError, without the throwable.
        reportVararg(
            MasterTokenEvent.TokenRevoked.INSTANCE,
            MaskMasterTokenParam(masterToken),
            ReasonParam(place.describe()),
            UidValueParam(uid.value),
            MuidStringParam(muid?.value),
        )
        if (Logger3.isEnabled()) {
            Logger3.log(LogLevel2.DEBUG, null, place.describe())
        }
    }
}
