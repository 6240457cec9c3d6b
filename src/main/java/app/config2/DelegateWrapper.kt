/*
 * Holds a StateDelegate in one read-only property and adds no behaviour.
 */
package app.config2

import state.StateDelegate

class DelegateWrapper(val delegate: StateDelegate)
