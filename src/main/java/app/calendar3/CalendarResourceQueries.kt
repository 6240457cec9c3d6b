/*
 * Reads, deletes and upserts rows of the CalendarResource table through an SQLDelight driver,
 * always selecting or deleting by a set of event ids. A select builds a Query whose SQL gets one
 * placeholder per id at run time, binds the ids in iteration order and hands each cursor row to a
 * mapper that reads the 23 columns by position. Queries listen on the "CalendarResource" key, and
 * both write methods notify that same key after their statement runs, so live queries re-execute
 * when the table changes.
 */
package app.calendar3

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class CalendarResourceQueries(
    driver: SqlDriver
) : TransacterImpl(driver) {
    /**
     * Builds one CalendarResource per row by passing the columns positionally in select order, so
     * the constructor's parameter order must stay aligned with the SQL column list.
     */
    public fun selectByEventIds(event_id: Collection<Long>): Query<CalendarResource> =
        selectByEventIds(event_id) { event_id_, position, officeId, email, name, alter_name, phone, video, description, seats, capacity,
            voice_conferencing, projector, lcd_panel, marker_board, desk, guest_wifi, floor, active, resource_type, city_name, office_name,
            tz_offset ->
            CalendarResource(
                event_id_,
                position,
                officeId,
                email,
                name,
                alter_name,
                phone,
                video,
                description,
                seats,
                capacity,
                voice_conferencing,
                projector,
                lcd_panel,
                marker_board,
                desk,
                guest_wifi,
                floor,
                active,
                resource_type,
                city_name,
                office_name,
                tz_offset
            )
        }

    /**
     * Reads each column by its index in the SELECT list; the first four are non-null, so a NULL
     * there makes the !! throw a NullPointerException, while the rest stay nullable and reach the
     * mapper as null.
     */
    public fun <T : Any> selectByEventIds(event_id: Collection<Long>, mapper: (
            event_id: Long,
            position: Long,
            officeId: Long,
            email: String,
            name: String?,
            alter_name: String?,
            phone: String?,
            video: String?,
            description: String?,
            seats: Long?,
            capacity: Long?,
            voice_conferencing: Boolean?,
            projector: Long?,
            lcd_panel: Long?,
            marker_board: Boolean?,
            desk: Boolean?,
            guest_wifi: Boolean?,
            floor: Long?,
            active: Boolean?,
            resource_type: String?,
            city_name: String?,
            office_name: String?,
            tz_offset: Long?,
        ) -> T): Query<T> = SelectFromEventIds(event_id) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getLong(1)!!,
            cursor.getLong(2)!!,
            cursor.getString(3)!!,
            cursor.getString(4),
            cursor.getString(5),
            cursor.getString(6),
            cursor.getString(7),
            cursor.getString(8),
            cursor.getLong(9),
            cursor.getLong(10),
            cursor.getBoolean(11),
            cursor.getLong(12),
            cursor.getLong(13),
            cursor.getBoolean(14),
            cursor.getBoolean(15),
            cursor.getBoolean(16),
            cursor.getLong(17),
            cursor.getBoolean(18),
            cursor.getString(19),
            cursor.getString(20),
            cursor.getString(21),
            cursor.getLong(22)
        )
    }

    /**
     * Keeps the id collection and reads it again on every execute, so the placeholder count and
     * the bindings always follow the collection's size at that moment.
     */
    private inner class SelectFromEventIds<out T : Any>(
        private val event_id: Collection<Long>,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        /**
         * Registers under the table name, the same key that deleteByEventIds and insertResource
         * emit, so either write triggers this query's listeners.
         */
        public override fun addListener(listener: Query.Listener) {
            driver.addListener("CalendarResource", listener = listener)
        }

        public override fun removeListener(listener: Query.Listener) {
            driver.removeListener("CalendarResource", listener = listener)
        }

        public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            // For three ids, createArguments yields a parenthesised list of three placeholders,
            // making the clause an IN over exactly three bound values.
            val event_idIndexes = createArguments(count = event_id.size)
            // The identifier is null, so the driver gets no stable statement key, which fits SQL
            // whose text changes with the number of ids.
            return driver.executeQuery(
                identifier = null,
                sql =
            "SELECT CalendarResource.event_id, CalendarResource.position, CalendarResource.officeId, CalendarResource.email, CalendarResource.name, CalendarResource.alter_name, CalendarResource.phone, CalendarResource.video, CalendarResource.description, CalendarResource.seats, CalendarResource.capacity, CalendarResource.voice_conferencing, CalendarResource.projector, CalendarResource.lcd_panel, CalendarResource.marker_board, CalendarResource.desk, CalendarResource.guest_wifi, CalendarResource.floor, CalendarResource.active, CalendarResource.resource_type, CalendarResource.city_name, CalendarResource.office_name, CalendarResource.tz_offset FROM CalendarResource WHERE event_id IN $event_idIndexes",
                mapper = mapper,
                parameters = event_id.size
            ) {
                // Bind indexes are zero-based and follow the collection's iteration order,
                // matching the placeholders one to one; a duplicate id only repeats a value in the
                // IN list.
                event_id.forEachIndexed { index, event_id_ ->
                    bindLong(index, event_id_)
                }
            }
        }

        public override fun toString(): String = "CalendarResource.sq:selectFromEventId"
    }

    /**
     * Removes every row whose event_id is in the collection and returns the driver's result for
     * the statement, its count of affected rows.
     */
    public fun deleteByEventIds(event_id: Collection<Long>): QueryResult<Long> {
        val event_idIndexes = createArguments(count = event_id.size)
        val result = driver.execute(null, """DELETE FROM CalendarResource WHERE event_id IN $event_idIndexes""", event_id.size) {
            event_id.forEachIndexed { index, event_id_ ->
                bindLong(index, event_id_)
            }
        }
        // Listeners are told only after execute returns, so a delete that throws notifies nobody;
        // the emitted key matches the one queries register under.
        notifyQueries(-192295773) { emit ->
            emit("CalendarResource")
        }
        return result
    }

    /**
     * INSERT OR REPLACE drops any existing row that conflicts on a unique or primary key and
     * writes this one, so a resource can be saved again without deleting it first.
     */
    public fun insertResource(CalendarResource: CalendarResource): QueryResult<Long> {
        // The column list, the 23 placeholders, the parameter count 23 and bind indexes 0 to 22
        // must stay in step; adding a column means changing all four.
        val result = driver.execute(-40629839, "INSERT OR REPLACE INTO CalendarResource (event_id, position, officeId, email, name, alter_name, phone, video, description, seats, capacity, voice_conferencing, projector, lcd_panel, marker_board, desk, guest_wifi, floor, active, resource_type, city_name, office_name, tz_offset) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 23) {
            bindLong(0, CalendarResource.event_id)
            bindLong(1, CalendarResource.position)
            bindLong(2, CalendarResource.officeId)
            bindString(3, CalendarResource.email)
            bindString(4, CalendarResource.name)
            bindString(5, CalendarResource.alter_name)
            bindString(6, CalendarResource.phone)
            bindString(7, CalendarResource.video)
            bindString(8, CalendarResource.description)
            bindLong(9, CalendarResource.seats)
            bindLong(10, CalendarResource.capacity)
            bindBoolean(11, CalendarResource.voice_conferencing)
            bindLong(12, CalendarResource.projector)
            bindLong(13, CalendarResource.lcd_panel)
            bindBoolean(14, CalendarResource.marker_board)
            bindBoolean(15, CalendarResource.desk)
            bindBoolean(16, CalendarResource.guest_wifi)
            bindLong(17, CalendarResource.floor)
            bindBoolean(18, CalendarResource.active)
            bindString(19, CalendarResource.resource_type)
            bindString(20, CalendarResource.city_name)
            bindString(21, CalendarResource.office_name)
            bindLong(22, CalendarResource.tz_offset)
        }
        // Uses the statement's own identifier and emits the table key, so queries built by
        // selectByEventIds re-run after each upsert.
        notifyQueries(-40629839) { emit ->
            emit("CalendarResource")
        }
        return result
    }
}
