package app.di6

import app.counters.Counter

private val counters = mutableMapOf<Any, Counter>()

/** The counter kept under [key]; the same one on every call. */
fun resolveCounter(key: Any): Counter = synchronized(counters) { counters.getOrPut(key) { Counter() } }
