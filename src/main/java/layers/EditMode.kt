package layers

/** Whether the layer sheet creates a new layer or updates an existing one. */
enum class EditMode {
    CREATE,
    UPDATE,
}
