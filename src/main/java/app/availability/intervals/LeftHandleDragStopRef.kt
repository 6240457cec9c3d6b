/*
 * Acts as a zero-argument function object bound to the view model that forwards each invocation to
 * onLeftHandleDragStopped, carrying bound-method-reference metadata.
 */
package app.availability.intervals

import app.availability2.AvailabilityViewModel
import kotlin.jvm.internal.FunctionReference

internal class LeftHandleDragStopRef(
    private val viewModel: AvailabilityViewModel
) : FunctionReference(0, viewModel, AvailabilityViewModel::class.java, "onLeftHandleDragStopped", "onLeftHandleDragStopped()V", 0), Function0<Unit> {
    override fun invoke() = onLeftHandleDragStopped2()

    fun onLeftHandleDragStopped2() = viewModel.onLeftHandleDragStopped()
}
