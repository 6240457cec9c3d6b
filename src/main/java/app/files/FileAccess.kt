package app.files

/** Access to the attachment files that FileManagerHolder keeps; it declares no members. */
interface FileAccess
