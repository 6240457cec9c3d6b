/*
 * Holds a downloads folder path and an external folder path behind the storage path resolver
 * interface.
 */
package app.storage

import files.PathResolver as StoragePaths

internal class FolderPaths(
    private val downloadsFolder: String,
    private val externalFolder: String,
) : StoragePaths {}
