package shared

/**
 * What the full-day schedule screen offers its children through fullschedule.cacheHolder; no
 * reader asks it for anything yet.
 */
class CacheHolder
