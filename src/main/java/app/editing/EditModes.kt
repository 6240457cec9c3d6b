package app.editing

import app.util3.EditingLevel

/**
 * The level the form is at when editing is switched on or off: [available] while editing, plain
 * viewing otherwise. A public event I am not in stays at adding it to my calendar either way.
 */
fun resolveEditMode(available: EditingLevel, isEditing: Boolean): EditingLevel = when {
    available == EditingLevel.PUBLIC_ADDING -> EditingLevel.PUBLIC_ADDING
    isEditing -> available
    else -> EditingLevel.NOT_EDITING
}
