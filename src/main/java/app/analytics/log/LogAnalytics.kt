package app.analytics.log

/** A report type app.di6's resolvers look up (see app.analytics.metrics); nothing binds it. */
interface LogAnalytics {
    companion object
}
