/*
 * An empty Fragment subclass whose companion object can carry extensions.
 */
package app.slot

class SlabFragment : androidx.fragment.app.Fragment() {
    companion object
}
