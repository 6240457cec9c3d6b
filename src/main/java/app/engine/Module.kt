package app.engine

/**
 * A platform module the engine installs, upgrades, starts and tells about the app's lifecycle and
 * accounts. Its code and version key the stored version.
 */
interface Module : AccountListener, LifecycleListener {
    fun attach(featuresProvider: FeaturesProvider2)

    fun getCode(): String

    fun getVersion(): Int

    fun onInstall()

    fun onUpgrade(oldVersion: Int, newVersion: Int)

    fun onStart()
}
