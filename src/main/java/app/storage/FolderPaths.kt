package app.storage

import io.files.StoragePaths

/**
 * Non-abstract with an empty body, so every StoragePaths member must have a default.
 */
internal class FolderPaths(
    private val downloadsFolder: String,
    private val externalFolder: String,
) : StoragePaths {}
