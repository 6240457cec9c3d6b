package app.util3

import calendar.event.EventPermission

/**
 * Short-path util to decide what exactly user can do with this [EventPermission] from given [canAdd] condition
 */
internal fun EventPermission.toEditingLevel(canAdd: Boolean): EditingLevel {
    // Public events always map to PUBLIC_ADDING whatever canAdd is. Every other permission becomes
    // NOT_EDITING when canAdd is false.
    return when (this) {
        is EventPermission.NonEditable -> if (canAdd) EditingLevel.PERSONAL_DATA else EditingLevel.NOT_EDITING
        is EventPermission.CanInvite -> if (canAdd) EditingLevel.INVITES_AND_PERSONAL_DATA else EditingLevel.NOT_EDITING
        is EventPermission.FullyEditable -> if (canAdd) EditingLevel.FULL_EDITING else EditingLevel.NOT_EDITING
        is EventPermission.PublicEvent -> EditingLevel.PUBLIC_ADDING
    }
}
