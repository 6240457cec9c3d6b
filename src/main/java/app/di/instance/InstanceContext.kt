/*
 * Bundles what a lookup needs (logger, scope, requested class, optional qualifier and parameters)
 * and can be copied into another scope.
 */
package app.di.instance

import app.di.ext.fullName
import app.di.logger.Logger2
import app.di.parameter.ParametersHolder
import app.di.scope.Scope2
import app.value.ValueHolder
import kotlin.reflect.KClass

/**
 * Context to resolve instances
 */
class InstanceContext(
        val logger: Logger2,
        val scope: Scope2,
        val clazz: KClass<*>,
        val qualifier: ValueHolder? = null,
        val parameters: ParametersHolder? = null
) {

    val description: String = "t:'${clazz.fullName()}' - q:'$qualifier'"

    /**
     * The copy keeps every other field unchanged and calls attach on the new scope before it is
     * returned.
     */
    fun copyWithScope(s: Scope2) = InstanceContext(logger, s, clazz, qualifier, parameters).also {
        s.attach()
    }
}
