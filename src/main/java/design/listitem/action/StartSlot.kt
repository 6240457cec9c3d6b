/*
 * Offers only None as a start slot and maps it to ui.atoms.StartSlot.None.
 */
package design.listitem.action

sealed interface StartSlot {
    fun toSlot(): ui.atoms.StartSlot =
        when (this) {
            None -> ui.atoms.StartSlot.None
        }

    data object None : StartSlot
}
