/*
 * Stores a single instance for its definition: resolve uses the base path only while nothing is
 * stored, and create builds it at most once inside InstanceRegistry.runLocked.
 */
package app.di.instance

import app.di.definition.BeanDefinition
import app.di.platform.InstanceRegistry

class SingleInstanceFactory(beanDefinition: BeanDefinition) : InstanceFactory(beanDefinition) {

    private var instance: Any? = null

    override fun resolve(context: InstanceContext): Any {
        return when {
            !hasInstance(context) -> super.resolve(context)
            else -> getInstance()
        }
    }

    override fun create(context: InstanceContext): Any {
        InstanceRegistry.runLocked(this) {
            createInstanceIfAbsent(context)
        }
        // Read after the locked block, so the stored instance is returned whether this call built
        // it or not.
        return getInstance()
    }

    override fun hasInstance(c: InstanceContext) = instance != null

    private fun createInstanceIfAbsent(c: InstanceContext) {
        // Re-checking here leaves an instance stored by an earlier call untouched.
        if (!hasInstance(c)) instance = super.resolve(c)
    }

    private fun getInstance() = instance ?: error("Single instance created couldn't return value")

}
