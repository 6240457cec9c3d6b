/*
 * Acts as a one-argument function object bound to the view model that passes its Float to
 * onRightHandleDragged, carrying bound-method-reference metadata.
 */
package app.availability.intervals

import app.availability2.AvailabilityViewModel
import kotlin.jvm.internal.FunctionReference

internal class RightHandleDragRef(
    private val viewModel: AvailabilityViewModel
) : FunctionReference(1, viewModel, AvailabilityViewModel::class.java, "onRightHandleDragged", "onRightHandleDragged(F)V", 0), Function1<Float, Unit> {
    override fun invoke(p1: Float) = onRightHandleDragged2(p1)

    fun onRightHandleDragged2(p1: Float) = viewModel.onRightHandleDragged(p1)
}
