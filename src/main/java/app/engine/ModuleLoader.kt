/*
 * Hands a module list to an engine for registration.
 */
package app.engine

object ModuleLoader {

    fun install(engine: Engine, modules: List<Module>) {
        engine.registerModules(modules)
    }

}
