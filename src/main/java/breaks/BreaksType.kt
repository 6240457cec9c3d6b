package breaks

/**
 * How breaks between meetings are set: Dynamic leaves the offset to the server, Static uses the
 * offset the user chose.
 */
enum class BreaksType {
    Dynamic,
    Static
}
