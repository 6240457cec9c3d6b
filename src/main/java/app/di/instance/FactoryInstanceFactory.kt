/*
 * Builds on every request by calling resolve each time and storing nothing.
 */
package app.di.instance

import app.di.definition.BeanDefinition

class FactoryInstanceFactory(beanDefinition: BeanDefinition) : InstanceFactory(beanDefinition) {

    override fun create(context: InstanceContext): Any {
        return resolve(context)
    }

}
