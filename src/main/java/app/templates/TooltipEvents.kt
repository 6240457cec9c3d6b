/*
 * Exposes a SharedFlow of Unit tooltip events through a BaseViewModel subclass.
 */
package app.templates

import flowscope.BaseViewModel
import kotlinx.coroutines.flow.SharedFlow

class TooltipEvents(
    val tooltipEvents: SharedFlow<Unit>,
) : BaseViewModel() {

    companion object
}
