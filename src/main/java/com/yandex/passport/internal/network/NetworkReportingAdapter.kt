/*
 * Connects the network layer's request-handler interface to a reporter: raw ApiResults are
 * forwarded unchanged, while command results are reported together with a backend event chosen by
 * the device command.
 */
package com.yandex.passport.internal.network

import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.data.network.core.DeviceCommand
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.internal.report.BackendEvent
import com.yandex.passport.internal.report.EventPath
import com.yandex.passport.internal.report.reporters.NetworkResultReporter2

internal class NetworkReportingAdapter(private val backendReporter: NetworkResultReporter2) : NetworkRequestHandler {

    override fun setCallback(result: ApiResult<*, *>) {
        backendReporter.reportNetworkResult(result)
    }

    override fun execute(result: Any?, dataEvents: DeviceCommand) {
        // The when has no else branch, so it must cover every DeviceCommand; adding a command
        // fails to compile until it is mapped here.
        val rc2Event: EventPath = when (dataEvents) {
            DeviceCommand.DeviceAuthorizationCommit ->
                BackendEvent.BackendDeviceAuthCommitEvent.instance
            DeviceCommand.DeviceAuthorizationSubmit ->
                BackendEvent.BackendDeviceAuthSubmitEvent.instance
            DeviceCommand.SendAuthToTrack ->
                BackendEvent.BackendSendAuthToTrackEvent.instance
            DeviceCommand.GetDeviceCode ->
                BackendEvent.BackendGetDeviceCodeEvent.instance
        }
        // The result argument must be a Result; any other value, including null, makes this cast
        // throw.
        backendReporter.reportResultEvent(result as Result<*>, rc2Event)
    }
}
