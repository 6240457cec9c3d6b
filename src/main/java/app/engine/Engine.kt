package app.engine

/**
 * Runs the platform modules: registers them once, then passes lifecycle and account changes on.
 */
interface Engine : AccountListener, LifecycleListener {
    fun registerModules(modules: List<Module>)
}
