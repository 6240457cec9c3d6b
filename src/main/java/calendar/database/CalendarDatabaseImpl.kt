/*
 * Defines the SQLDelight schema at version 51 and the database class that wraps a driver for the
 * calendar tables. create runs one CREATE TABLE IF NOT EXISTS statement per table, in a fixed
 * order, with no bound parameters. migrate sorts the after-version callbacks that fall inside the
 * upgrade range and runs each one between stepwise schema moves, so a callback sees the schema as
 * of its version plus one. The class builds seven query objects when it is constructed, and they
 * share the driver that TransacterImpl also uses for transactions.
 */
package calendar.database

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.database.Database
import app.calendar3.CalendarAttachmentQueries
import app.calendar3.CalendarDayQueries
import app.calendar3.CalendarEventQueries
import app.calendar3.CalendarLayerQueries
import app.calendar3.ZentaRelQueries
import app.calendar3.CalendarOfficeQueries
import app.calendar3.CalendarResourceQueries

/**
 * Queries on this instance only work once the schema object has created or migrated the tables on
 * the same driver.
 */
internal class CalendarDatabaseImpl(driver: SqlDriver) : TransacterImpl(driver),
    Database {
    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        /**
         * A getter, so every read yields 51; SQLDelight drivers compare this with the stored
         * version to choose between create and migrate.
         */
        override val version: Long
            get() = 51

        /** Набор таблиц календаря (CalendarEvent, CalendarLayer, CalendarDay и т.д.) */
        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            // Each execute passes a null identifier, so the driver does not cache the statement,
            // and 0 as the parameter count because the SQL has no placeholders. The attachment key
            // is (event_id, url), so a second row with the same event and url conflicts even if
            // its position differs.
            driver.execute(null,
                """
            |CREATE TABLE IF NOT EXISTS CalendarAttachment(
            |    event_id INTEGER NOT NULL,
            |    position INTEGER NOT NULL,
            |    file_name TEXT NOT NULL,
            |    url TEXT NOT NULL,
            |    size INTEGER NOT NULL,
            |    PRIMARY KEY (event_id, url)
            |)
        """.trimMargin(),
                0)

            // A day row is unique per date, geo_id and user_id together; type, transfer_date and
            // name may be null.
            driver.execute(null,
                """
            |CREATE TABLE IF NOT EXISTS CalendarDay(
            |    user_id INTEGER NOT NULL,
            |    date INTEGER NOT NULL,
            |    geo_id TEXT NOT NULL,
            |    type TEXT,
            |    transfer_date INTEGER,
            |    name TEXT,
            |    PRIMARY KEY (date, geo_id, user_id)
            |)
        """.trimMargin(),
                0)

            // Events are keyed on id plus instanceStartTsAsId, isDraft and layerId, so one id can
            // hold a row per instance, a draft copy and a row per layer. instanceStartTsAsId
            // defaults to -1 and isDraft to 0 when an insert leaves them out.
            driver.execute(null,
                """
            |CREATE TABLE IF NOT EXISTS CalendarEvent(
            |    id INTEGER NOT NULL,
            |    instanceStartTsAsId INTEGER NOT NULL DEFAULT -1,
            |    isDraft INTEGER NOT NULL DEFAULT 0,
            |    layerId INTEGER DEFAULT NULL,
            |    externalId TEXT,
            |    type TEXT,
            |    sequence INTEGER NOT NULL DEFAULT 0,
            |    name TEXT,
            |    description TEXT,
            |    location Text,
            |    descriptionHtml TEXT,
            |    locationHtml TEXT,
            |    timezone TEXT,
            |    startTs INTEGER NOT NULL,
            |    endTs INTEGER NOT NULL,
            |    organizer TEXT,
            |    creator TEXT DEFAULT NULL,
            |    notifications TEXT,
            |    participants_can_invite INTEGER,
            |    participants_can_edit INTEGER,
            |    repetition_type TEXT,
            |    repetition_each INTEGER,
            |    repetition_due_date INTEGER,
            |    repetition_weekly_days TEXT,
            |    decision TEXT,
            |    availability TEXT DEFAULT NULL,
            |    organizerLetToEditAnyMeeting INTEGER DEFAULT NULL,
            |    actions_accept INTEGER DEFAULT NULL,
            |    actions_reject INTEGER DEFAULT NULL,
            |    actions_delete INTEGER DEFAULT NULL,
            |    actions_attach INTEGER DEFAULT NULL,
            |    actions_detach INTEGER DEFAULT NULL,
            |    actions_edit INTEGER DEFAULT NULL,
            |    actions_invite INTEGER DEFAULT NULL,
            |    actions_move INTEGER DEFAULT NULL,
            |    actions_change_organizer INTEGER DEFAULT NULL,
            |    conferenceUrl TEXT,
            |    syncStatus TEXT,
            |    applyToFuture INTEGER DEFAULT NULL,
            |    all_day INTEGER DEFAULT NULL,
            |    instanceStartTs INTEGER DEFAULT 0 NOT NULL,
            |    visibility TEXT,
            |    recurrence INTEGER DEFAULT 0 NOT NULL,
            |    data_location_uri TEXT,
            |    data_has_veltevan_link INTEGER DEFAULT NULL,
            |    data_generates_veltevan INTEGER DEFAULT NULL,
            |    data_veltevan_is_broadcast INTEGER DEFAULT NULL,
            |    data_access_level TEXT,
            |    data_veltevan_link TEXT,
            |    event_data TEXT,
            |    attendees TEXT,
            |    optional_attendees TEXT,
            |    moderators TEXT,
            |    total_attendees_count INTEGER,
            |    total_optional_attendees_count INTEGER,
            |    marks TEXT,
            |    is_done INTEGER DEFAULT 0 NOT NULL,
            |    PRIMARY KEY (id, instanceStartTsAsId, isDraft, layerId)
            |)
        """.trimMargin(),
                0)

            // Layers are keyed on id alone, so inserting a second layer with a stored id conflicts
            // with the existing row.
            driver.execute(null,
                """
            |CREATE TABLE IF NOT EXISTS CalendarLayer(
            |    id INTEGER NOT NULL,
            |    name TEXT NOT NULL,
            |    color TEXT NOT NULL,
            |    type TEXT,
            |    remind_undecided INTEGER,
            |    is_default INTEGER,
            |    is_toggled_on INTEGER,
            |    is_owner INTEGER,
            |    notifications TEXT,
            |    event_visibility TEXT,
            |    default_events_duration_minutes INTEGER,
            |    can_add_event INTEGER,
            |    affects_availablity INTEGER,
            |    busynessStatus TEXT,
            |    PRIMARY KEY (id)
            |)
        """.trimMargin(),
                0)

            // Keyed on id only; every other column is nullable.
            driver.execute(null,
                """
            |CREATE TABLE IF NOT EXISTS ZentaRel (
            |    id INTEGER NOT NULL,
            |    name TEXT,
            |    color TEXT,
            |    is_default INTEGER,
            |    display_order INTEGER,
            |    PRIMARY KEY (id)
            |)
        """.trimMargin(),
                0)

            // The key (position, id) lets the same office id appear at several positions.
            driver.execute(null,
                """
            |CREATE TABLE IF NOT EXISTS CalendarOffice(
            |    position INTEGER NOT NULL,
            |    id INTEGER NOT NULL,
            |    name TEXT NOT NULL,
            |    city TEXT,
            |    offset INTEGER,
            |    PRIMARY KEY (position, id)
            |)
        """.trimMargin(),
                0)

            // The key (event_id, position) allows one resource per position within an event.
            driver.execute(null,
                """
            |CREATE TABLE IF NOT EXISTS CalendarResource(
            |    event_id INTEGER NOT NULL,
            |    position INTEGER NOT NULL,
            |    officeId INTEGER NOT NULL,
            |    email TEXT NOT NULL,
            |    name TEXT,
            |    alter_name TEXT,
            |    phone TEXT,
            |    video TEXT,
            |    description TEXT,
            |    seats INTEGER,
            |    capacity INTEGER,
            |    voice_conferencing INTEGER DEFAULT NULL,
            |    projector INTEGER,
            |    lcd_panel INTEGER,
            |    marker_board INTEGER DEFAULT NULL,
            |    desk INTEGER DEFAULT NULL,
            |    guest_wifi INTEGER DEFAULT NULL,
            |    floor INTEGER,
            |    active INTEGER DEFAULT NULL,
            |    resource_type TEXT,
            |    city_name TEXT,
            |    office_name TEXT,
            |    tz_offset INTEGER,
            |    PRIMARY KEY (event_id, position)
            |)
        """.trimMargin(),
                0)

            // Reached only after all seven statements succeed; if the driver throws, creation
            // stops part way, and a later create skips the tables that already exist.
            return QueryResult.Unit
        }

        /**
         * Example with oldVersion 48, newVersion 51 and callbacks after 49 and 52: only 49 passes
         * the filter, so steps run from 48 to 50, the callback runs, currentVersion becomes 50,
         * and the final call moves 50 to 51.
         */
        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion
        ): QueryResult.Value<Unit> {
            // until excludes newVersion, so a callback after the target version is dropped while
            // one after oldVersion itself is kept; sorting runs callbacks in ascending version
            // order whatever order they arrive in.
            val beforeVersions = callbacks.filter { it.afterVersion in oldVersion until newVersion }
                .sortedBy { it.afterVersion }

            // Holds how far the schema has been moved, so each step range starts where the
            // previous one ended.
            var currentVersion = oldVersion
            for (callback in beforeVersions) {
                // The schema is brought to afterVersion + 1 before the callback, because a
                // callback after version N expects the changes of version N+1 to be in place.
                migrateSteps(driver, currentVersion, callback.afterVersion + 1)
                callback.block(driver)
                currentVersion = callback.afterVersion + 1
            }

            // Covers the versions after the last callback, or the whole range when no callback
            // matched.
            if (currentVersion < newVersion) {
                migrateSteps(driver, currentVersion, newVersion)
            }

            return QueryResult.Unit
        }

        // Шагов миграции для текущей версии схемы нет
        private fun migrateSteps(driver: SqlDriver, oldVersion: Long, newVersion: Long): QueryResult.Value<Unit> {
            return QueryResult.Unit
        }
    }

    /**
     * Each query object is built eagerly from the constructor's driver, so all seven share it with
     * this instance's transactions.
     */
    override val sessionQueries: CalendarAttachmentQueries = CalendarAttachmentQueries(driver)

    override val timerQueries: CalendarDayQueries = CalendarDayQueries(driver)

    override val settingQueries: CalendarEventQueries = CalendarEventQueries(driver)

    override val categoryQueries: CalendarLayerQueries = CalendarLayerQueries(driver)

    override val logQueries: ZentaRelQueries = ZentaRelQueries(driver)

    override val habitQueries: CalendarOfficeQueries = CalendarOfficeQueries(driver)

    override val tagQueries: CalendarResourceQueries = CalendarResourceQueries(driver)

}
