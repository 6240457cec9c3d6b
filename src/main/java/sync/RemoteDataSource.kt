package sync

/** The server's current value, fetched on each call. */
fun interface RemoteDataSource<T> {
    suspend fun fetch(): T
}
