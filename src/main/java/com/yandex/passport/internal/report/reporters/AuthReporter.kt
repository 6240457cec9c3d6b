/*
 * Records analytics events for adding and managing Plus devices through a ReportingClient, and
 * sends nothing while the managing-Plus-devices feature flag is off. Each public method builds a
 * fixed set of report parameters (uid, service and brand, plus, per event, a source, device id,
 * success flag, error or throwable) and passes them to the BaseReporter helpers, which apply the
 * flag check. The Adding events take only non-null arguments. The ShowManaging events accept a
 * nullable account, and its missing fields become null-valued parameters.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.BrandParam
import com.yandex.passport.internal.report.DeviceIdParam
import com.yandex.passport.internal.report.ErrorParam
import com.yandex.passport.internal.report.FromParam
import com.yandex.passport.internal.report.ManagingPlusDevicesEvent
import com.yandex.passport.internal.report.ReportParameter
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.ServiceParam
import com.yandex.passport.internal.report.SuccessParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidValueParam
import com.yandex.passport.sloth.data.SlothVariant

internal class AuthReporter(eventReporter: ReportingClient, private val feature: FeatureFlags) : BaseReporter(eventReporter) {

    /**
     * The getter reads the flag on every report, so switching the feature on or off takes effect
     * without creating a new reporter.
     */
    override val isEnabled get() = feature.isManagingPlusDevicesReportingEnabled()

    /**
     * Logs the ShowManagingClosed event. With a null account, the uid, service and brand
     * parameters all carry null; for example, reportAccount(null) sends three null-valued
     * parameters and no error.
     */
    fun reportAccount(account: SlothVariant.ManagingPlusDevices?, error: String? = null) {
        val list = mutableListOf<ReportParameter>(
            UidValueParam(account?.uid?.value),
            ServiceParam(account?.service),
            BrandParam(account?.brand)
        )
        // ErrorParam is appended only when an error is given, so a null error produces a
        // three-parameter event rather than one with an empty error entry.
        if (error != null) list.add(ErrorParam(error))
        reportIterable(ManagingPlusDevicesEvent.ShowManaging.ShowManagingClosed.INSTANCE, list)
    }

    fun reportServiceFailure(
        service: String,
        brand: String,
        uid: Uid,
        throwable: Throwable,
        from: String
    ) {
        reportVararg(
            ManagingPlusDevicesEvent.Adding.AddingFailed.INSTANCE,
            UidValueParam(uid.value),
            ServiceParam(service),
            BrandParam(brand),
            FromParam(from),
            ThrowableParam(throwable)
        )
    }

    fun reportServiceSuccess(
        service: String,
        brand: String,
        uid: Uid,
        success: Boolean,
        from: String
    ) {
        reportVararg(
            ManagingPlusDevicesEvent.Adding.AddingFinished.INSTANCE,
            UidValueParam(uid.value),
            ServiceParam(service),
            BrandParam(brand),
            SuccessParam(success),
            FromParam(from)
        )
    }

    /**
     * Logs the ShowManagingRemovedDevice event. The device id is always present, even when the
     * account and so its uid, service and brand are null.
     */
    fun reportDevice(
        account: SlothVariant.ManagingPlusDevices?,
        deviceId: String
    ) {
        reportVararg(
            ManagingPlusDevicesEvent.ShowManaging.ShowManagingRemovedDevice.INSTANCE,
            UidValueParam(account?.uid?.value),
            DeviceIdParam(deviceId),
            ServiceParam(account?.service),
            BrandParam(account?.brand)
        )
    }

    fun reportServiceStart(
        service: String,
        brand: String,
        uid: Uid,
        from: String
    ) {
        reportVararg(
            ManagingPlusDevicesEvent.Adding.AddingStarted.INSTANCE,
            UidValueParam(uid.value),
            ServiceParam(service),
            BrandParam(brand),
            FromParam(from)
        )
    }

    fun reportAccountInfo(account: SlothVariant.ManagingPlusDevices?) {
        reportVararg(
            ManagingPlusDevicesEvent.ShowManaging.ShowManagingStarted.INSTANCE,
            UidValueParam(account?.uid?.value),
            ServiceParam(account?.service),
            BrandParam(account?.brand)
        )
    }
}
