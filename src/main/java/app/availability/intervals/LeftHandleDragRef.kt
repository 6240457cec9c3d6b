/*
 * Acts as a one-argument function object bound to the view model that passes its Float to
 * onLeftHandleDragged, carrying bound-method-reference metadata.
 */
package app.availability.intervals

import app.availability2.AvailabilityViewModel
import kotlin.jvm.internal.FunctionReference

internal class LeftHandleDragRef(
    private val viewModel: AvailabilityViewModel
) : FunctionReference(1, viewModel, AvailabilityViewModel::class.java, "onLeftHandleDragged", "onLeftHandleDragged(F)V", 0), Function1<Float, Unit> {
    override fun invoke(p1: Float) = onLeftHandleDragged2(p1)

    fun onLeftHandleDragged2(p1: Float) = viewModel.onLeftHandleDragged(p1)
}
