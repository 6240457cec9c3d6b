/*
 * Sends updates to registered observers over and over. Each round gives every observer the result
 * of its own EventListItems.create() call, then hands the stored interval to the scheduler.
 */
package app.scheduler

import app.contracts.HostAppDataProvider
import com.yandex.pulse.utils.RunnableScheduler

class PeriodicNotifier {

    private val scheduler = RunnableScheduler { tick(this) }
    private val observers = ArrayList<Observer>()

    private var interval: Long = 0

    private fun tick(notifier: PeriodicNotifier) {
        notifier.notifyObservers()
    }

    fun addObserver(observer: Observer) {
        // An observer that is added twice is kept only once, so it gets a single update each
        // round.
        if (!observers.contains(observer))
            observers.add(observer)
    }

    fun notifyObservers() {
        for (observer in observers)
            observer.onUpdate(EventListItems.create())

        scheduler.g(interval)
    }

    fun start(delay: Long, interval: Long) {
        // Calling stop first can send onStop to the current observers before the new interval is
        // stored.
        stop()
        this.interval = interval
        scheduler.e(delay)
    }

    fun stop() {
        if (scheduler.c()) {
            scheduler.f()
            observers.forEach(Observer::onStop)
        }
    }

    interface Observer {
        fun onUpdate(provider: HostAppDataProvider)
        fun onStop()
    }
}
