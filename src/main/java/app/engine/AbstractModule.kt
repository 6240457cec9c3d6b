/*
 * Base for modules that holds a fixed code and version and gives empty lifecycle and account
 * callbacks, so subclasses override only what they need. The engine calls attach first, and
 * getFeatures throws IllegalStateException until then.
 */
package app.engine

abstract class AbstractModule(
    private val code: String,
    private val version: Int,
) : Module {

    private var featuresProvider: FeaturesProvider2? = null

    /**
     * Final, so the provider is always stored before onInit runs, and onInit can call getFeatures.
     */
    final override fun attach(featuresProvider: FeaturesProvider2) {
        this.featuresProvider = featuresProvider
        onInit()
    }

    override fun getCode(): String {
        return code
    }

    override fun onStart() {

    }

    override fun onUpgrade(oldVersion: Int, newVersion: Int) {

    }

    override fun onInstall() {

    }

    override fun onForeground() {

    }

    override fun onBackground() {

    }

    override fun getVersion(): Int {
        return version
    }

    override fun onAccountAdded(account: Account2) {

    }

    override fun onAccountRemoved(account: Account2) {

    }

    open fun onInit() {


    }

    protected fun getFeatures(): FeaturesProvider2 {
        return featuresProvider ?: throw IllegalStateException("Call features provider before initialization")
    }

}
