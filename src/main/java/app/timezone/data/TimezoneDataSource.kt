package app.timezone.data

/** The time zone source over the network provider; it declares no members. */
interface TimezoneDataSource
