/*
 * Acts as a one-argument function object bound to the view model that passes its Float straight to
 * onFrameDragged, with bound-method-reference metadata.
 */
package app.availability.intervals

import app.availability2.AvailabilityViewModel
import kotlin.jvm.internal.FunctionReference

internal class FrameDragRef(
    private val viewModel: AvailabilityViewModel
) : FunctionReference(1, viewModel, AvailabilityViewModel::class.java, "onFrameDragged", "onFrameDragged(F)V", 0), Function1<Float, Unit> {
    override fun invoke(p1: Float) = onFrameDragged2(p1)

    fun onFrameDragged2(p1: Float) = viewModel.onFrameDragged(p1)
}
