/*
 * Holds one module's factories, its mappings from a string key to a factory, its aliases and the
 * modules it includes. registerFactory derives the key from the factory's definition and stores it
 * through putMapping. Equality and hashing use only moduleId, so sets of modules, such as the one
 * flattenModules builds, treat modules with the same id as one.
 */
package app.di.modules

import app.di.instance.InstanceFactory
import app.di.instance.SingleInstanceFactory
import app.value.ValueHolder
import registry.InstanceRegistry
import registry.RegistryIds
import types.TypeNames

class DiModule(val explicit: Boolean) {

    private val moduleId: String = RegistryIds.idFor(InstanceRegistry.defaultKey)

    var factories: LinkedHashSet<SingleInstanceFactory> = LinkedHashSet()
    val mappings: LinkedHashMap<String, InstanceFactory> = LinkedHashMap()
    val aliases: LinkedHashSet<Any?> = LinkedHashSet()
    val includes: MutableList<DiModule> = mutableListOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiModule) return false
        return moduleId == other.moduleId
    }

    fun registerFactory(instanceFactory: InstanceFactory) {
        val definition = instanceFactory.definition()
        val type = definition.type()
        val qualifier: ValueHolder? = definition.qualifier()
        val alias = definition.alias()
        // A missing qualifier becomes an empty segment, so an unqualified factory's key has the
        // form name::alias, and a null alias appears as the text null.
        val qualifierValue = qualifier?.value ?: ""
        val mapping = "${TypeNames.nameOf(type)}:${qualifierValue}:${alias}"
        putMapping(mapping, instanceFactory)
    }

    fun addFactory(instanceFactory: SingleInstanceFactory) {
        factories.add(instanceFactory)
    }

    /**
     * Plain map assignment: a second factory under the same key silently replaces the first.
     */
    fun putMapping(mapping: String, factory: InstanceFactory) {
        mappings[mapping] = factory
    }

    override fun hashCode(): Int = moduleId.hashCode()
}
