/*
 * When the module initialises, it installs a PlatformFileSystem into FileSystemHolder, so later
 * getFileSystem calls succeed.
 */
package app.filter

import app.engine.AbstractModule
import logging.Logger2

class AndroidPersistenceInit(
    private val logger: Logger2,
) : AbstractModule("android_persistence", 0) {

    override fun onInit() {
        FileSystemHolder.setFileSystem(PlatformFileSystem(logger))
    }
}
