/*
 * Acts as a zero-argument function object bound to the view model that forwards each invocation to
 * onFrameDragStopped, with bound-method-reference metadata.
 */
package app.availability.intervals

import app.availability2.AvailabilityViewModel
import kotlin.jvm.internal.FunctionReference

internal class FrameDragStopRef(
    private val viewModel: AvailabilityViewModel
) : FunctionReference(0, viewModel, AvailabilityViewModel::class.java, "onFrameDragStopped", "onFrameDragStopped()V", 0), Function0<Unit> {
    override fun invoke() = onFrameDragStopped2()

    fun onFrameDragStopped2() = viewModel.onFrameDragStopped()
}
