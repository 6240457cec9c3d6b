package app.counters

/** Key of the count of times the participants sheet was opened. */
object CounterKey

/** A count kept for the life of the process. */
class Counter {
    var value: Int = 0
        private set

    fun increment() {
        value++
    }
}
