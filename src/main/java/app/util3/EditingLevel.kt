/*
 * Lists the levels of event editing, from NOT_EDITING through CREATING and PUBLIC_ADDING, and
 * groups them into fixed sets that callers read through the companion getters.
 */
package app.util3

enum class EditingLevel {
    NOT_EDITING,
    PERSONAL_DATA,
    INVITES_AND_PERSONAL_DATA,
    FULL_EDITING,
    CREATING,
    PUBLIC_ADDING;

    companion object {
        /**
         * FULL_EDITING is also in the full-editing set, so the two sets overlap and are not
         * exclusive.
         */
        private val personalDataEditingLevels = setOf(
            FULL_EDITING, PERSONAL_DATA, INVITES_AND_PERSONAL_DATA
        )
        private val addingOnlyLevels = setOf(NOT_EDITING, PUBLIC_ADDING)
        private val fullEditingLevels = setOf(FULL_EDITING, CREATING)

        fun getPersonalDataLevels() = personalDataEditingLevels

        fun getFullLevels() = fullEditingLevels

        fun getAddingOnlyLevels() = addingOnlyLevels
    }
}

/** The name the event editor uses for [EditingLevel]. */
typealias EventEditMode = EditingLevel
