package di.registry

import di.ServiceContainer

/**
 * Registry bound to a [ServiceContainer], holding its own map.
 */
class InstanceRegistry(private val _koin: ServiceContainer) {
    /**
     * Keyed by Any, so lookups depend on each key's equals and hashCode.
     */
    private val definitions = HashMap<Any, Any>()

}
