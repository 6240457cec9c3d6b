/*
 * Gathers the module graph into one ordered set and supplies the error raised for a duplicate
 * definition.
 */
package app.di.modules

import app.api.errors.UnauthorizedException
import app.di.instance.InstanceFactory

/** Collects the given modules and everything they include, depth first, each module once. */
fun flattenModules(modules: List<DiModule>):Set<DiModule> {
    val acc = LinkedHashSet<DiModule>()
    // Reversing lets removeLast take the top-level modules in list order.
    val deque = ArrayDeque(modules.reversed())

    while (deque.isNotEmpty()) {
        val m = deque.removeLast()
        // add returns false for a module equal by moduleId, so cycles and shared includes are
        // visited once.
        if (!acc.add(m)) continue
        for (inc in m.includes) {
            if (inc !in acc) deque.add(inc)
        }
    }
    return acc
}
fun throwDuplicate(factory: InstanceFactory, mapping: String): Unit {
    throw UnauthorizedException("Already existing definition for ${factory.definition()} at $mapping")
}
