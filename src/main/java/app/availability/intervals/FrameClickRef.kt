/*
 * Acts as a zero-argument function object bound to the view model that forwards each invocation to
 * onFrameClick, while carrying bound-method-reference metadata.
 */
package app.availability.intervals

import app.availability2.AvailabilityViewModel
import kotlin.jvm.internal.FunctionReference

internal class FrameClickRef(
    private val viewModel: AvailabilityViewModel
) : FunctionReference(0, viewModel, AvailabilityViewModel::class.java, "onFrameClick", "onFrameClick()V", 0), Function0<Unit> {
    override fun invoke() = onFrameClick2()

    fun onFrameClick2() = viewModel.onFrameClick()
}
