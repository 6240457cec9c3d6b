/* Stand-in for the calendar's mobile API backend: a small HTTP server on this machine that answers
 * the "models" calls of the app's API clients (events, layers, user settings, marks, offices, contacts) from
 * an in-memory store that the calls change. CalendarApiServer.start() (or main) starts it on the
 * loopback interface and sets the app's setting calendar.api.url to it. It also serves the UI
 * translations and their version, the push subscription (POST /api/mobile/v1/push_calendar,
 * the setting calendar.mail.url), keeping the subscriptions it is sent, the user's video-meeting
 * rights, and the cloud disk's upload of the files attached to events (setting calendar.upload.url). */
package standin.calendarapi

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The clients post `{"models":[{"name":"<method>","params":{...}}]}` to the base URL with
 * `?_models=<method>` (a POST to `/<method>` is read the same way). Each model is answered in
 * order as `{"name":..,"status":"ok","data":..}` or `{"name":..,"status":"error","error":{..}}`.
 */
class CalendarApiServer private constructor(private val server: HttpServer) : AutoCloseable {

    val store = CalendarApiStore()

    /** The API root, the value of the app's calendar.api.url setting. */
    val rootUrl: String
        get() = "http://127.0.0.1:${server.address.port}"

    /** The models URL the clients take as their base URL. */
    val baseUrl: String
        get() = "http://127.0.0.1:${server.address.port}$MODELS_PATH"

    val port: Int get() = server.address.port

    private fun handle(exchange: HttpExchange) {
        exchange.use {
            if (exchange.requestURI.path.startsWith(DISK_PATH)) return disk(exchange)
            if (exchange.requestMethod != "POST") {
                return respond(exchange, 405, """{"error":"only POST"}""")
            }
            if (exchange.requestURI.path == PUSH_PATH) {
                val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
                    .associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
                store.subscribePush(exchange.requestHeaders.getFirst("Authorization"), query)
                return respond(exchange, 200, """{"status":{"status":1}}""")
            }
            val contentType = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
            if (contentType.startsWith("multipart/form-data")) {
                // The import client posts its form (layer config, url or ics file) to its base URL.
                val form = parseMultipart(exchange.requestBody.readBytes(), contentType)
                val answer = buildJsonObject {
                    put("models", JsonArray(listOf(store.call("do-import-ics", form).toJson("do-import-ics"))))
                    put("timeStamp", System.currentTimeMillis())
                    put("reqid", UUID.randomUUID().toString())
                }
                return respond(exchange, 200, answer.toString())
            }
            val text = exchange.requestBody.readBytes().decodeToString()
            val body = runCatching { Json.parseToJsonElement(text.ifBlank { "{}" }).jsonObject }.getOrNull()
                ?: return respond(exchange, 400, """{"error":"body is not a JSON object"}""")
            val pathName = exchange.requestURI.path.removePrefix(MODELS_PATH).trim('/')
            val models = (body["models"] as? JsonArray)?.map { it.jsonObject }
                ?: listOf(buildJsonObject {
                    // A bare POST /<method> carries the params as the whole body.
                    put("name", pathName)
                    put("params", body)
                })
            val answers = models.map { model ->
                val name = (model["name"] as? JsonPrimitive)?.content.orEmpty().trim('/')
                val params = model["params"] as? JsonObject ?: JsonObject(emptyMap())
                // A request the store cannot read is answered as a bad request, not dropped.
                runCatching { store.call(name, params) }
                    .getOrElse { Answer.Error("bad-request", 400, it.toString()) }
                    .toJson(name)
            }
            val answer = buildJsonObject {
                put("models", JsonArray(answers))
                put("timeStamp", System.currentTimeMillis())
                put("reqid", UUID.randomUUID().toString())
            }
            respond(exchange, 200, answer.toString())
        }
    }

    /** The form's fields by name, each as text (a file part gives the file's text). */
    private fun parseMultipart(bytes: ByteArray, contentType: String): JsonObject {
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        val text = bytes.toString(Charsets.UTF_8)
        val fields = LinkedHashMap<String, JsonElement>()
        text.split("--$boundary").forEach { part ->
            val headerEnd = part.indexOf("\r\n\r\n")
            if (headerEnd < 0) return@forEach
            val headers = part.substring(0, headerEnd)
            val name = Regex("(?<![a-z])name=\"?([^\";\r\n]*)").find(headers)?.groupValues?.get(1) ?: return@forEach
            fields[name] = JsonPrimitive(part.substring(headerEnd + 4).removeSuffix("\r\n"))
        }
        return JsonObject(fields)
    }

    // The files attached to events, by upload id: the name asked for and, once uploaded, the bytes.
    private val uploads = java.util.concurrent.ConcurrentHashMap<String, Pair<String, ByteArray?>>()

    /**
     * The cloud disk's attach upload that an event's files go to (the app's uploadAttachmentsUrl):
     * a PUT to `attach/resources/upload?path=attach:/<name>` answers the links to upload the file
     * to and to ask for it after; the file is kept here and its public link serves it.
     */
    private fun disk(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix(DISK_PATH)
        fun link(to: String, method: String) = buildJsonObject { put("href", "$rootUrl$DISK_PATH$to"); put("method", method); put("templated", false) }
        val id = path.substringAfter('/').substringAfter('/').substringBefore('/')
        val upload = uploads[id]
        when {
            path == "/attach/resources/upload" && exchange.requestMethod == "PUT" -> {
                val newId = UUID.randomUUID().toString()
                uploads[newId] = exchange.requestURI.query.orEmpty().substringAfter("path=attach:/").ifEmpty { "file" } to null
                respond(exchange, 200, buildJsonObject {
                    put("operation_link", link("/operations/$newId", "GET"))
                    put("upload_link", link("/upload/$newId", "PUT"))
                }.toString())
            }
            upload == null -> respond(exchange, 404, "{\"error\":\"no such upload\"}")
            path.startsWith("/upload/") && exchange.requestMethod == "PUT" -> {
                uploads[id] = upload.first to exchange.requestBody.readBytes()
                respond(exchange, 201, "{}")
            }
            path.startsWith("/operations/") -> respond(exchange, 200, buildJsonObject {
                put("status", if (upload.second == null) "in-progress" else "success")
                put("data", if (upload.second == null) JsonNull else buildJsonObject { put("public_url", "$rootUrl$DISK_PATH/files/$id/${upload.first}") })
            }.toString())
            path.startsWith("/files/") && upload.second != null -> {
                exchange.sendResponseHeaders(200, upload.second!!.size.toLong())
                exchange.responseBody.write(upload.second!!)
            }
            else -> respond(exchange, 404, "{\"error\":\"not found\"}")
        }
    }

    /** The bytes of the file last uploaded under [name], once its upload is done. */
    fun uploaded(name: String): ByteArray? = uploads.values.lastOrNull { it.first == name }?.second

    private fun respond(exchange: HttpExchange, code: Int, text: String) {
        val bytes = text.encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** False once closed. */
    @Volatile
    var isOpen: Boolean = true
        private set

    override fun close() {
        isOpen = false
        server.stop(0)
    }

    companion object {
        const val MODELS_PATH = "/mobile/models"
        const val URL_SETTING = "calendar.api.url"
        const val MAIL_URL_SETTING = "calendar.mail.url"
        const val PUSH_PATH = "/api/mobile/v1/push_calendar"
        const val UPLOAD_URL_SETTING = "calendar.upload.url"
        const val DISK_PATH = "/v1/disk"

        private val running = java.util.concurrent.ConcurrentHashMap<String, CalendarApiServer>()

        /** The server started in this process whose API root is [rootUrl], if any. */
        @JvmStatic
        fun at(rootUrl: String): CalendarApiServer? = running[rootUrl]

        /** Starts on the loopback interface; port 0 picks a free port. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): CalendarApiServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val server = CalendarApiServer(http)
            http.createContext("/") { server.handle(it) }
            http.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "calendar-api-standin").apply { isDaemon = true } }
            http.start()
            // Points the app (SdkConfig's API url) at this server.
            System.setProperty(URL_SETTING, server.rootUrl)
            System.setProperty(MAIL_URL_SETTING, server.rootUrl)
            System.setProperty(UPLOAD_URL_SETTING, "${server.rootUrl}$DISK_PATH/attach/resources/upload?path=attach:/")
            running[server.rootUrl] = server
            return server
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 8787)
            println("Calendar API stand-in listening at ${server.baseUrl}")
            Thread.currentThread().join()
        }
    }
}

/** The answer to one model: data on success, an error object otherwise. */
sealed class Answer {
    class Ok(val data: JsonElement) : Answer()
    class Error(val name: String, val status: Int, val message: String? = null) : Answer()

    fun toJson(model: String): JsonObject = when (this) {
        is Ok -> buildJsonObject {
            put("name", model)
            put("status", "ok")
            put("data", data)
        }
        is Error -> buildJsonObject {
            put("name", model)
            put("status", "error")
            message?.let { put("message", it) }
            put("error", buildJsonObject {
                put("name", name)
                put("code", name)
                put("status", status)
            })
        }
    }
}

/** The data the stand-in keeps: events, layers, settings, marks and offices of one user. */
class CalendarApiStore {
    private val lock = Any()
    private var nextId = 1000L
    private val events = LinkedHashMap<Long, JsonObject>()
    private val modifiedAt = HashMap<Long, Long>()
    // The co-host moderators of each event's video meeting, which the event's read answer does not carry.
    private val moderators = HashMap<Long, List<String>>()
    private val deleted = HashMap<String, Long>()
    private val layers = LinkedHashMap<Long, JsonObject>()
    private val settings = LinkedHashMap<String, JsonElement>()
    private val marks = LinkedHashMap<Long, JsonObject>()
    private val offices = LinkedHashMap<Long, JsonObject>()
    private val rooms = LinkedHashMap<String, JsonObject>()
    // Per room e-mail: reservation id to its occurrences' [start, end) in epoch milliseconds.
    private val reservations = HashMap<String, HashMap<Long, List<LongRange>>>()
    private val locations = mutableListOf<JsonObject>()
    private val translations = LinkedHashMap<String, LinkedHashMap<String, JsonObject>>()
    private var clock = 0L

    /** The version get-mobile-translations-version reports; each translation put raises it. */
    var translationsVersion = 1L
        private set

    /** The zones get-timezones lists. */
    val timeZones = mutableListOf("Europe/Moscow", "Europe/London", "Asia/Yekaterinburg", "America/New_York", "Asia/Kolkata")

    /** The user's video-meeting rights that get-veltevan-user-info reports (API names). */
    val veltevanUserInfo = linkedMapOf<String, JsonElement>(
        "default_access_level" to JsonPrimitive("PUBLIC"), "can_use_access_level" to JsonPrimitive(true), "can_use_cohosts" to JsonPrimitive(true),
    )

    /** The user's feature flags that get-status reports; 1 turns a flag on. */
    val features = LinkedHashMap<String, Int>()

    /** The push subscriptions, per device: the request's parameters and its Authorization. */
    val pushSubscriptions = java.util.concurrent.ConcurrentHashMap<String, Map<String, String>>()

    /** A subscription replaces the device's earlier one; unsubscribe=yes removes it. */
    fun subscribePush(authorization: String?, params: Map<String, String>) {
        val device = params["device"].orEmpty()
        if (params["unsubscribe"] == "yes") pushSubscriptions.remove(device)
        else pushSubscriptions[device] = params + ("authorization" to authorization.orEmpty())
    }

    var userEmail: String = "user@calendar.standin"
    var userUid: Long = 1L

    init {
        // The user starts with one default layer, so events have somewhere to go.
        layers[1L] = buildJsonObject {
            put("id", 1L)
            put("name", "Main")
            put("color", "#3d7ef5")
            put("isDefault", true)
            put("isToggledOn", true)
            put("isOwner", true)
            put("canAddEvent", true)
            put("affectsAvailability", true)
            put("type", "user")
        }
        settings["tz"] = JsonPrimitive("Europe/Moscow")
        settings["email"] = JsonPrimitive(userEmail)
        settings["weekStartDay"] = JsonPrimitive(1)
    }

    /** The days off get-users-holidays reports, per e-mail (lower case): {"date":"yyyy-MM-dd","type":..,"name":..}. */
    val holidays = LinkedHashMap<String, MutableList<JsonObject>>()

    private fun usersHolidays(params: JsonObject): Answer {
        val from = params.string("from").orEmpty()
        val to = params.string("to").orEmpty()
        return Answer.Ok(buildJsonObject {
            put("holidayInfo", buildJsonObject {
                params["emails"]?.jsonArray.orEmpty().map { it.toString().trim('"').lowercase() }.forEach { email ->
                    put(email, buildJsonObject {
                        put("holidays", JsonArray(holidays[email].orEmpty().filter { it.string("date").orEmpty() in from..to }))
                        put("geoId", params.string("geoId")?.toIntOrNull() ?: 225)
                    })
                }
            })
        })
    }

    /** Runs one model call against the store. */
    fun call(name: String, params: JsonObject): Answer = synchronized(lock) {
        when (name) {
            "create-event" -> createEvent(params)
            "get-event" -> getEvent(params)
            "update-event" -> updateEvent(params, patch = false)
            "patch-event" -> updateEvent(params, patch = true)
            "delete-event" -> deleteEvent(params)
            "get-events" -> getEvents(params)
            "get-modified-events" -> getModifiedEvents(params)
            "count-events" -> countEvents(params)
            "search-events" -> searchEvents(params)
            "get-user-layers" -> Answer.Ok(buildJsonObject { put("layers", JsonArray(layers.values.toList())) })
            "do-create-layer" -> createLayer(params)
            "do-update-layer" -> updateLayer(params)
            "do-toggle-layer" -> toggleLayer(params)
            "do-delete-layer" -> deleteLayer(params)
            "get-user-settings", "get-users-settings" -> Answer.Ok(JsonObject(settings.toMap()))
            "do-update-user-settings" -> {
                params.forEach { (k, v) -> if (v !is JsonNull) settings[k] = v }
                Answer.Ok(buildJsonObject { put("status", "ok") })
            }
            "get-status" -> Answer.Ok(buildJsonObject {
                put("features", JsonObject(features.mapValues { JsonPrimitive(it.value) }))
            })
            "get-users-holidays" -> usersHolidays(params)
            "get-user-marks" -> Answer.Ok(buildJsonObject { put("marks", JsonArray(marks.values.toList())) })
            "update-marks-batch" -> updateMarks(params)
            "do-import-ics" -> importIcs(params)
            "get-availability-intervals" -> availabilityIntervals(params)
            "get-availabilities" -> availabilities(params)
            "suggest-contacts" -> Answer.Ok(buildJsonObject { put("contacts", contactsMatching(params.string("q"))) })
            "find-favorite-contacts" -> Answer.Ok(buildJsonObject { put("contacts", contactsMatching(null)) })
            "get-events-brief" -> eventsBrief(params)
            "social-avatars" -> socialAvatars(params)
            "get-attendees" -> attendees(params, optional = false)
            "get-optional-attendees" -> attendees(params, optional = true)
            "get-offices" -> Answer.Ok(buildJsonObject { put("offices", JsonArray(offices.values.toList())) })
            "get-repetition-description" -> describeRepetition(params)
            "find-available-resources" -> findAvailableResources(params)
            "do-reserve-resources" -> reserveResources(params)
            "do-cancel-resources-reservation" -> synchronized(lock) {
                params.long("reservationId")?.let { id -> reservations.values.forEach { it.remove(id) } }
                Answer.Ok(buildJsonObject { put("status", "ok") })
            }
            "find-users-and-resources" -> findUsersAndResources(params)
            "get-locations" -> Answer.Ok(JsonArray(locations.filter {
                it.string("value").orEmpty().contains(params.string("part").orEmpty(), ignoreCase = true)
            }))
            "get-veltevan-user-info" -> Answer.Ok(JsonObject(veltevanUserInfo.toMap()))
            "get-timezones" -> Answer.Ok(JsonArray(timeZones.map { id ->
                // The offset counts minutes behind UTC now, so Moscow (UTC+3) is -180.
                val ahead = java.time.ZoneId.of(id).rules.getOffset(java.time.Instant.now()).totalSeconds / 60
                buildJsonObject { put("id", id); put("offset", -ahead) }
            }))
            "get-mobile-translations-json" -> Answer.Ok(JsonObject(translations.mapValues { JsonObject(it.value) }))
            "get-mobile-translations-version" -> Answer.Ok(buildJsonObject { put("version", translationsVersion) })
            else -> Answer.Error("unknown-model", 404, "The stand-in does not serve '$name'")
        }
    }

    // region events

    private fun tick(): Long {
        clock = maxOf(clock + 1, System.currentTimeMillis())
        return clock
    }

    private fun createEvent(p: JsonObject): Answer {
        val externalId = p.string("externalId")
        if (externalId != null && events.values.any { it.string("externalId") == externalId }) {
            return Answer.Error("event-already-exists", 409)
        }
        val start = p.string("start") ?: return Answer.Error("bad-request", 400, "start is required")
        val end = p.string("end") ?: start
        val id = nextId++
        val ext = externalId ?: "$id-${UUID.randomUUID()}-calendar.standin"
        val event = buildJsonObject {
            put("id", id)
            put("externalId", ext)
            put("sequence", 0)
            put("startTs", start)
            put("endTs", end)
            put("instanceStartTs", start)
            put("type", p.string("type") ?: "user")
            put("layerId", p.string("layerId")?.toLongOrNull() ?: layers.values.first { it.bool("isDefault") == true }.long("id"))
            put("organizer", attendee(userEmail, "yes"))
            put("creator", attendee(userEmail, null))
            put("decision", p.string("decision") ?: "yes")
            put("actions", buildJsonObject {
                listOf("accept", "reject", "delete", "attach", "detach", "edit", "invite", "move", "changeOrganizer")
                    .forEach { put(it, true) }
            })
        }
        events[id] = applyFields(event, p)
        modifiedAt[id] = tick()
        return Answer.Ok(writeAnswer(events.getValue(id)))
    }

    private fun getEvent(p: JsonObject): Answer {
        val id = p.long("eventId") ?: p.long("id") ?: return Answer.Error("bad-request", 400, "eventId is required")
        val event = events[id] ?: return Answer.Error("event-not-found", 404)
        val instance = p.string("instanceStartTs")
        if (instance != null && event["repetition"] != null && p.bool("recurrenceAsOccurrence") != false) {
            // One occurrence of a series is asked for: the series at that start, the start its recurrence id.
            val length = millis(event.string("endTs")) - millis(event.string("startTs"))
            return Answer.Ok(JsonObject(LinkedHashMap(event).apply {
                put("startTs", JsonPrimitive(instance))
                put("endTs", JsonPrimitive(java.time.Instant.ofEpochMilli(millis(instance) + length).toString()))
                put("instanceStartTs", JsonPrimitive(instance))
                put("recurrenceId", JsonPrimitive(instance))
            }))
        }
        return Answer.Ok(event)
    }

    private fun updateEvent(p: JsonObject, patch: Boolean): Answer {
        val id = p.long("id") ?: return Answer.Error("bad-request", 400, "id is required")
        val event = events[id] ?: return Answer.Error("event-not-found", 404)
        val seq = event.long("sequence") ?: 0
        // A change made against an older copy is refused, so the client merges first.
        p.long("sequence")?.let { if (it != seq) return Answer.Error("event-modified", 409) }
        val instance = p.string("instanceStartTs")
        if (!patch && instance != null && event["repetition"] != null && p.bool("applyToFuture") != true) {
            // One occurrence of a series changes: it becomes an event of its own (the series'
            // exception for that start), and the series stays as it was.
            val occurrenceId = nextId++
            val occurrence = JsonObject(LinkedHashMap(event).apply {
                put("id", JsonPrimitive(occurrenceId))
                put("sequence", JsonPrimitive(0))
                put("recurrenceId", JsonPrimitive(instance))
                put("isRecurrence", JsonPrimitive(true))
                put("startTs", JsonPrimitive(instance))
                put("instanceStartTs", JsonPrimitive(instance))
                val length = millis(event.string("endTs")) - millis(event.string("startTs"))
                put("endTs", JsonPrimitive(java.time.Instant.ofEpochMilli(millis(instance) + length).toString()))
                remove("repetition")
            })
            events[occurrenceId] = applyFields(occurrence, p)
            modifiedAt[occurrenceId] = tick()
            return Answer.Ok(writeAnswer(events.getValue(occurrenceId)))
        }
        var changed = applyFields(event, p)
        if (patch) {
            changed = changed.with("attendees", patchParticipants(changed, p))
        }
        events[id] = changed.with("sequence", JsonPrimitive(seq + 1))
        modifiedAt[id] = tick()
        return Answer.Ok(writeAnswer(events.getValue(id)))
    }

    private fun deleteEvent(p: JsonObject): Answer {
        val id = p.long("id") ?: return Answer.Error("bad-request", 400, "id is required")
        val event = events[id] ?: return Answer.Error("event-not-found", 404)
        val seq = event.long("sequence") ?: 0
        p.long("sequence")?.let { if (it != seq) return Answer.Error("event-modified", 409) }
        val instance = p.string("instanceStartTs")
        if (instance != null && event["repetition"] != null && p.bool("applyToFuture") != true) {
            // One occurrence of a series goes: the series stays, with that start among its exceptions.
            events[id] = event.with("exdates", JsonArray((event["exdates"] as? JsonArray).orEmpty() + JsonPrimitive(instance)))
                .with("sequence", JsonPrimitive(seq + 1))
            modifiedAt[id] = tick()
            return Answer.Ok(buildJsonObject { put("status", "ok") })
        }
        events.remove(id)
        modifiedAt.remove(id)
        // A whole series goes with its changed occurrences (its external id's other events).
        events.values.removeIf { it.string("externalId") == event.string("externalId") }
        deleted[event.string("externalId")!!] = tick()
        return Answer.Ok(buildJsonObject { put("status", "ok") })
    }

    private fun getEvents(p: JsonObject): Answer {
        val externalIds = (p["externalId"] as? JsonArray)?.map { (it as JsonPrimitive).content }?.toSet()
        val list = events.values.filter { e ->
            (externalIds == null || e.string("externalId") in externalIds) && inRange(e, p)
        }.sortedBy { millis(it.string("startTs")) }
        return Answer.Ok(buildJsonObject {
            put("events", JsonArray(list))
            put("lastUpdateTs", clock)
        })
    }

    private fun getModifiedEvents(p: JsonObject): Answer {
        val since = p.long("since") ?: 0
        val layerIds = (p["layerId"] as? JsonArray)?.mapNotNull { (it as JsonPrimitive).content.toLongOrNull() }?.toSet()
        val byExternalId = LinkedHashMap<String, JsonElement>()
        // A changed event is listed with all its copies in the range: a series with its changed occurrences.
        events.values.filter { e ->
            modifiedAt.getValue(e.long("id")!!) > since && inRange(e, p) &&
                (layerIds.isNullOrEmpty() || e.long("layerId") in layerIds)
        }.forEach { changed ->
            val externalId = changed.string("externalId")!!
            byExternalId[externalId] = JsonArray(events.values.filter { it.string("externalId") == externalId && inRange(it, p) })
        }
        // A deleted event is listed under its external id with no copies.
        deleted.filterValues { it > since }.keys.forEach { byExternalId[it] = JsonArray(emptyList()) }
        return Answer.Ok(buildJsonObject {
            put("eventsByExternalId", JsonObject(byExternalId))
            put("lastUpdateTs", clock)
        })
    }

    private fun countEvents(p: JsonObject): Answer {
        val layerId = p.long("layerId")
        val counts = layers.values.filter { layerId == null || it.long("id") == layerId }.map { layer ->
            val perDay = events.values
                .filter { it.long("layerId") == layer.long("id") && inRange(it, p) }
                .groupingBy { it.string("startTs")!!.take(10) }
                .eachCount()
            buildJsonObject {
                put("id", layer.long("id"))
                put("color", layer["color"]!!)
                put("counts", JsonObject(perDay.mapValues { JsonPrimitive(it.value) }))
            }
        }
        return Answer.Ok(buildJsonObject { put("layers", JsonArray(counts)) })
    }

    private fun searchEvents(p: JsonObject): Answer {
        val query = p.string("query").orEmpty().lowercase()
        val next = p.long("next")?.toInt() ?: 20
        val found = events.values.filter { e ->
            listOf("name", "description", "location").any { e.string(it)?.lowercase()?.contains(query) == true }
        }.sortedBy { millis(it.string("startTs")) }
        val page = found.take(next)
        return Answer.Ok(buildJsonObject {
            put("events", JsonArray(page.map { e ->
                buildJsonObject {
                    put("masterEventId", e.long("id"))
                    put("eventId", e.long("id"))
                    put("externalEventId", e.string("externalId"))
                    put("startTs", e.string("startTs"))
                    put("endTs", e.string("endTs"))
                    e.string("name")?.let { name ->
                        put("name", name)
                        put("nameHighlights", highlights(name, query))
                    }
                    e.string("description")?.let { put("description", it) }
                    e.string("location")?.let { put("location", it) }
                    e.bool("isAllDay")?.let { put("isAllDay", it) }
                    put("layers", buildJsonArray { e.long("layerId")?.let { add(JsonPrimitive(it)) } })
                }
            }))
            put("has_next", found.size > page.size)
            put("has_prev", false)
        })
    }

    private fun highlights(text: String, query: String): JsonArray = buildJsonArray {
        if (query.isEmpty()) return@buildJsonArray
        var from = text.lowercase().indexOf(query)
        while (from >= 0) {
            add(buildJsonArray { add(JsonPrimitive(from)); add(JsonPrimitive(from + query.length)) })
            from = text.lowercase().indexOf(query, from + query.length)
        }
    }

    /** Copies the event fields a create/update request carries onto the stored event. */
    private fun applyFields(event: JsonObject, p: JsonObject): JsonObject {
        val out = LinkedHashMap(event)
        fun copy(from: String, to: String = from) {
            val v = p[from] ?: return
            if (v is JsonNull) out.remove(to) else out[to] = v
        }
        p.string("start")?.let { out["startTs"] = JsonPrimitive(it); out["instanceStartTs"] = JsonPrimitive(it) }
        p.string("end")?.let { out["endTs"] = JsonPrimitive(it) }
        listOf("name", "description", "location", "isAllDay", "availability", "decision", "notifications",
            "repetition", "participantsCanInvite", "participantsCanEdit", "visibility", "conferenceUrl",
            "marks", "isDone", "reason", "attachments").forEach { copy(it) }
        copy("tz", "timezone")
        copy("eventData", "data")
        // The video meeting's co-hosts are kept as sent; a meeting asked for gets its link once.
        (p["veltevanAdmins"] as? JsonArray)?.let { list -> moderators[(out["id"] as JsonPrimitive).content.toLong()] = list.map { (it as JsonPrimitive).content } }
        if ((p.bool("addVeltevanLink") == true || p.bool("addVeltevanBroadcastLink") == true) && out["isVeltevanMeeting"] == null) {
            out["conferenceUrl"] = JsonPrimitive("https://veltevan.calendar.standin/j/" + (out["id"] as JsonPrimitive).content)
            out["isVeltevanMeeting"] = JsonPrimitive(true)
        }
        p.string("layerId")?.toLongOrNull()?.let { out["layerId"] = JsonPrimitive(it) }
        (p["attendees"] as? JsonArray)?.let { all ->
            // The app sends the event's rooms among its attendees: the known rooms are its resources.
            val (booked, list) = all.map { (it as JsonPrimitive).content }.partition { it in rooms }
            out["resources"] = JsonArray(booked.map { rooms.getValue(it) }.map { room ->
                buildJsonObject { put("officeId", room.getValue("officeId")); put("resource", JsonObject(room - "type" + ("resourceType" to room.getValue("type")))) }
            })
            out["attendees"] = JsonObject(list.associateWith { e -> attendee(e, "undecided") })
            out["totalAttendees"] = JsonPrimitive(list.size)
        }
        (p["optionalAttendees"] as? JsonArray)?.let { list ->
            out["optionalAttendees"] = JsonArray(list.map { attendee((it as JsonPrimitive).content, "undecided") })
            out["totalOptionalAttendees"] = JsonPrimitive(list.size)
        }
        return JsonObject(out)
    }

    private fun patchParticipants(event: JsonObject, p: JsonObject): JsonElement {
        val attendees = LinkedHashMap((event["attendees"] as? JsonObject) ?: JsonObject(emptyMap()))
        emails(p["newParticipants"]).forEach { attendees.getOrPut(it) { attendee(it, "undecided") } }
        emails(p["removedParticipants"]).forEach { attendees.remove(it) }
        return JsonObject(attendees)
    }

    private fun emails(participants: JsonElement?): List<String> {
        val obj = participants as? JsonObject ?: return emptyList()
        return obj.values.flatMap { v -> (v as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content } ?: emptyList() }
    }

    private fun attendee(email: String, decision: String?) = buildJsonObject {
        put("email", email)
        put("name", email.substringBefore('@'))
        decision?.let { put("decision", it) }
    }

    private fun writeAnswer(event: JsonObject) = buildJsonObject {
        put("status", "ok")
        put("showEventId", event.long("id"))
        put("showDate", event.string("startTs"))
        put("sequence", event.long("sequence"))
        put("externalIds", buildJsonArray { add(event["externalId"]!!) })
    }

    // An event that ends where the range starts is in it, as the app's range queries take it: the
    // app clears such an event before storing a range's answer.
    private fun inRange(e: JsonObject, p: JsonObject): Boolean {
        val from = p.string("from")?.let(::millis)
        val to = p.string("to")?.let(::millis)
        val start = millis(e.string("startTs"))
        val end = millis(e.string("endTs"))
        return (to == null || start < to) && (from == null || end >= from)
    }

    // endregion

    // region layers and marks

    private fun createLayer(p: JsonObject): Answer {
        val id = nextId++
        layers[id] = JsonObject(LinkedHashMap(p).apply {
            put("id", JsonPrimitive(id))
            putIfAbsent("name", JsonPrimitive("Calendar $id"))
            putIfAbsent("color", JsonPrimitive("#49b04b"))
            put("isOwner", JsonPrimitive(true))
            put("isToggledOn", JsonPrimitive(true))
            put("canAddEvent", JsonPrimitive(true))
        })
        return layerAnswer(id)
    }

    /** As the app's CreateLayerResponseApiDTO reads a create's or an update's reply: the layer under models. */
    private fun layerAnswer(id: Long) = Answer.Ok(buildJsonObject {
        put("models", buildJsonArray {
            add(buildJsonObject { put("name", "layer"); put("status", "ok"); put("data", buildJsonObject { put("layerId", id) }) })
        })
    })

    private fun updateLayer(p: JsonObject): Answer {
        val id = p.long("id") ?: return Answer.Error("bad-request", 400, "id is required")
        val layer = layers[id] ?: return Answer.Error("layer-not-found", 404)
        layers[id] = JsonObject(LinkedHashMap(layer).apply { p.forEach { (k, v) -> if (k != "id" && v !is JsonNull) put(k, v) } })
        return layerAnswer(id)
    }

    private fun toggleLayer(p: JsonObject): Answer {
        val id = p.long("id") ?: return Answer.Error("bad-request", 400, "id is required")
        val layer = layers[id] ?: return Answer.Error("layer-not-found", 404)
        layers[id] = layer.with("isToggledOn", JsonPrimitive(p.bool("on") ?: true))
        return Answer.Ok(buildJsonObject { put("status", "ok") })
    }

    private fun deleteLayer(p: JsonObject): Answer {
        val id = p.long("id") ?: return Answer.Error("bad-request", 400, "id is required")
        if (layers.remove(id) == null) return Answer.Error("layer-not-found", 404)
        val recipient = p.long("recipientLayerId")?.takeIf { it in layers }
        events.values.filter { it.long("layerId") == id }.forEach { e ->
            val eid = e.long("id")!!
            if (recipient != null) {
                events[eid] = e.with("layerId", JsonPrimitive(recipient))
                modifiedAt[eid] = tick()
            } else {
                events.remove(eid)
                modifiedAt.remove(eid)
                deleted[e.string("externalId")!!] = tick()
            }
        }
        return Answer.Ok(buildJsonObject { put("status", "ok") })
    }

    /**
     * Imports the events of an iCalendar text (the form's ics file, or the text at its url) into
     * the layer its config names: "new" makes a layer with the config's name and color.
     */
    private fun importIcs(p: JsonObject): Answer {
        val config = p.string("layer")?.let { runCatching { Json.parseToJsonElement(it).jsonObject }.getOrNull() }
            ?: return Answer.Error("bad-request", 400, "layer is required")
        val ics = p.string("ics") ?: p.string("url")?.let { url ->
            runCatching { java.net.URI(url.replaceFirst(Regex("^webcal://", RegexOption.IGNORE_CASE), "http://")).toURL().readText() }
                .getOrElse { return Answer.Error("import-failed", 400, "cannot read $url") }
        } ?: return Answer.Error("bad-request", 400, "ics or url is required")
        val vevents = parseIcs(ics)
        if (!ics.contains("BEGIN:VCALENDAR")) return Answer.Error("import-failed", 400, "not an iCalendar file")
        val reference = config.string("reference")
        val layerId = if (reference == null || reference == "new") {
            val id = nextId++
            layers[id] = buildJsonObject {
                put("id", id)
                put("name", config.string("name") ?: "Calendar $id")
                put("color", config.string("color") ?: "#49b04b")
                put("type", "user")
                put("isOwner", true)
                put("isToggledOn", true)
                put("canAddEvent", true)
                config["busynessStatus"]?.let { put("busynessStatus", it) }
                config["defaultEventVisibility"]?.let { put("defaultEventVisibility", it) }
                config["notifications"]?.let { put("notifications", it) }
            }
            id
        } else {
            reference.toLongOrNull()?.takeIf { it in layers } ?: return Answer.Error("layer-not-found", 404)
        }
        vevents.forEach { fields ->
            val start = fields["DTSTART"] ?: return@forEach
            val id = nextId++
            val uid = fields["UID"]?.first ?: "$id-${UUID.randomUUID()}-calendar.standin"
            events[id] = buildJsonObject {
                put("id", id)
                put("externalId", uid)
                put("sequence", 0)
                put("startTs", start.first)
                put("endTs", (fields["DTEND"] ?: start).first)
                put("instanceStartTs", start.first)
                put("isAllDay", start.second)
                put("type", "user")
                put("layerId", layerId)
                fields["SUMMARY"]?.let { put("name", it.first) }
                fields["DESCRIPTION"]?.let { put("description", it.first) }
                fields["LOCATION"]?.let { put("location", it.first) }
                put("organizer", attendee(userEmail, "yes"))
                put("decision", "yes")
            }
            modifiedAt[id] = tick()
        }
        return Answer.Ok(layers.getValue(layerId))
    }

    /**
     * The busy intervals of each user named in emails: the events the user organizes or attends
     * (and has not declined) within the day given as date, or from..to, in the zone tz; events
     * that overlap or touch join into one interval that names all their ids.
     */
    private fun availabilityIntervals(p: JsonObject): Answer {
        val emails = (p["emails"] as? JsonArray)?.map { (it as JsonPrimitive).content }
            ?: return Answer.Error("bad-request", 400, "emails is required")
        val zone = runCatching { java.time.ZoneId.of(p.string("tz") ?: (settings["tz"] as? JsonPrimitive)?.content ?: "UTC") }.getOrDefault(java.time.ZoneOffset.UTC)
        fun bound(text: String, endOfDay: Boolean): Long = if (text.length == 10) {
            java.time.LocalDate.parse(text).let { if (endOfDay) it.plusDays(1) else it }.atStartOfDay(zone).toInstant().toEpochMilli()
        } else millis(text)
        val day = p.string("date")
        val from = (day ?: p.string("from"))?.let { bound(it, false) } ?: return Answer.Error("bad-request", 400, "date or from is required")
        val to = (day ?: p.string("to"))?.let { bound(it, true) } ?: return Answer.Error("bad-request", 400, "date or to is required")
        val except = p.long("exceptEventId")
        // Local date-time in the zone tz, seconds always written, as the app's mappers parse them.
        fun iso(ms: Long) = java.time.Instant.ofEpochMilli(ms).atZone(zone).toLocalDateTime().format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        val users = emails.map { email ->
            val busy = events.values
                .filter { e -> e.long("id") != except && takesPart(e, email) }
                .map { e -> Triple(millis(e.string("startTs")), millis(e.string("endTs")), e.long("id")!!) }
                .filter { (start, end) -> start < to && end > from }
                .sortedBy { it.first }
            val merged = mutableListOf<Triple<Long, Long, MutableList<Long>>>()
            busy.forEach { (start, end, id) ->
                val last = merged.lastOrNull()
                if (last != null && start <= last.second) {
                    merged[merged.lastIndex] = Triple(last.first, maxOf(last.second, end), last.third.apply { add(id) })
                } else {
                    merged += Triple(start, end, mutableListOf(id))
                }
            }
            buildJsonObject {
                put("email", email)
                put("intervals", JsonArray(merged.map { (start, end, ids) ->
                    buildJsonObject {
                        put("start", iso(start))
                        put("end", iso(end))
                        put("eventIds", JsonArray(ids.map { JsonPrimitive(it) }))
                    }
                }))
            }
        }
        return Answer.Ok(JsonArray(users))
    }

    /** Whether the user organizes or attends the event and has not declined it. */
    private fun takesPart(e: JsonObject, email: String): Boolean {
        val organizer = (e["organizer"] as? JsonObject)?.string("email")
        val attendee = (e["attendees"] as? JsonObject)?.get(email) as? JsonObject
        val optional = (e["optionalAttendees"] as? JsonArray)?.map { it.jsonObject }?.firstOrNull { it.string("email") == email }
        val decision = (attendee ?: optional)?.string("decision")
        return (organizer == email || attendee != null || optional != null) && decision != "no"
    }

    /** Each user named in emails: busy when an event the user takes part in (other than exceptEventId) overlaps start..end. */
    private fun availabilities(p: JsonObject): Answer {
        val from = millis(p.string("start"))
        val to = millis(p.string("end"))
        val except = p.long("exceptEventId")
        return Answer.Ok(JsonArray(p["emails"]?.jsonArray.orEmpty().map { (it as JsonPrimitive).content }.map { email ->
            val busy = events.values.any { e ->
                e.long("id") != except && takesPart(e, email) && millis(e.string("startTs")) < to && millis(e.string("endTs")) > from
            }
            buildJsonObject { put("email", email); put("availability", if (busy) "busy" else "available") }
        }))
    }

    /** The address book that suggest-contacts and find-favorite-contacts answer from: e-mail to name. */
    val contacts = LinkedHashMap<String, String>()

    /** The contacts whose e-mail or name holds the query (all of them without one). */
    private fun contactsMatching(query: String?) = JsonArray(contacts.filter { (email, name) ->
        query == null || email.contains(query, true) || name.contains(query, true)
    }.map { (email, name) -> buildJsonObject { put("email", email); put("name", name) } })

    /** The required attendees of an event (its attendees), or its optional ones. */
    private fun attendees(p: JsonObject, optional: Boolean): Answer {
        val id = p.long("eventId") ?: return Answer.Error("bad-request", 400, "eventId is required")
        val event = events[id] ?: return Answer.Error("event-not-found", 404)
        val list = if (optional) (event["optionalAttendees"] as? JsonArray)?.toList()
        else (event["attendees"] as? JsonObject)?.values?.toList()
        return Answer.Ok(buildJsonObject { put("attendees", JsonArray(list ?: emptyList())) })
    }

    /** Each asked e-mail with an initials avatar made from its local part. */
    private fun socialAvatars(p: JsonObject): Answer = Answer.Ok(buildJsonObject {
        (p["emails"] as? JsonArray)?.forEach { e ->
            val email = (e as JsonPrimitive).content
            val local = email.substringBefore('@')
            put(email, buildJsonObject {
                put("valid", true); put("email", email); put("local", local); put("display_name", local)
                put("mono", local.take(1).uppercase()); put("color", "#3d7ef5")
            })
        }
    })

    /** Name, people, visibility and conference link of each stored event in eventIds. */
    private fun eventsBrief(p: JsonObject): Answer {
        val ids = (p["eventIds"] as? JsonArray)?.mapNotNull { (it as JsonPrimitive).content.toLongOrNull() } ?: emptyList()
        return Answer.Ok(buildJsonObject {
            put("events", JsonArray(ids.mapNotNull { events[it] }.map { e ->
                buildJsonObject {
                    put("id", e.long("id"))
                    listOf("name", "organizer", "optionalAttendees", "visibility", "conferenceUrl").forEach { key -> e[key]?.let { put(key, it) } }
                    (e["attendees"] as? JsonObject)?.let { put("attendees", JsonArray(it.values.toList())) }
                }
            }))
        })
    }

    /**
     * The VEVENTs of an iCalendar text: each property's value (unescaped) and, for DTSTART and
     * DTEND, the instant in ISO form and whether it is a date only.
     */
    private fun parseIcs(text: String): List<Map<String, Pair<String, Boolean>>> {
        // Folded lines continue with a leading space or tab.
        val lines = text.replace("\r\n", "\n").replace(Regex("\n[ \t]"), "").split("\n")
        val out = mutableListOf<Map<String, Pair<String, Boolean>>>()
        var current: MutableMap<String, Pair<String, Boolean>>? = null
        for (line in lines) {
            when {
                line == "BEGIN:VEVENT" -> current = LinkedHashMap()
                line == "END:VEVENT" -> current?.let { out += it }.also { current = null }
                current != null && ':' in line -> {
                    val head = line.substringBefore(':')
                    val value = line.substringAfter(':')
                    val name = head.substringBefore(';').uppercase()
                    val params = head.split(';').drop(1).associate { it.substringBefore('=').uppercase() to it.substringAfter('=') }
                    current!![name] = when (name) {
                        "DTSTART", "DTEND" -> icsTime(value, params["TZID"], params["VALUE"] == "DATE" || value.length == 8)
                        else -> value.replace("\\n", "\n").replace("\\,", ",").replace("\\;", ";").replace("\\\\", "\\") to false
                    }
                }
            }
        }
        return out
    }

    private fun icsTime(value: String, tzid: String?, dateOnly: Boolean): Pair<String, Boolean> {
        if (dateOnly) {
            val date = java.time.LocalDate.parse(value.take(8), java.time.format.DateTimeFormatter.BASIC_ISO_DATE)
            return date.atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toString() to true
        }
        val local = java.time.LocalDateTime.parse(value.removeSuffix("Z"), java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss"))
        val zone = when {
            value.endsWith("Z") -> java.time.ZoneOffset.UTC
            tzid != null -> runCatching { java.time.ZoneId.of(tzid) }.getOrDefault(java.time.ZoneOffset.UTC)
            else -> java.time.ZoneId.of(settings["tz"]?.let { (it as JsonPrimitive).content } ?: "UTC")
        }
        return local.atZone(zone).toInstant().toString() to false
    }

    private fun updateMarks(p: JsonObject): Answer {
        (p["marks"] as? JsonArray)?.forEach { m ->
            val mark = m.jsonObject
            val id = mark.long("id") ?: nextId++
            if (mark.bool("deleted") == true) marks.remove(id) else marks[id] = mark.with("id", JsonPrimitive(id))
        }
        return Answer.Ok(buildJsonObject { put("marks", JsonArray(marks.values.toList())) })
    }

    /** The rule in words, as the server words it: "every 2 weeks on Monday, Friday until 2025-06-30". */
    private fun describeRepetition(p: JsonObject): Answer {
        val rule = p["repetition"] as? JsonObject ?: return Answer.Error("bad-request", 400, "repetition is required")
        val each = rule.long("each") ?: 1
        // The app sends the start as the wall time of the event's zone, with or without an offset.
        val start = p.string("start")?.let {
            runCatching { java.time.OffsetDateTime.parse(it).toLocalDateTime() }.getOrElse { _ -> java.time.LocalDateTime.parse(it) }
        }
        fun every(unit: String) = if (each == 1L) "every $unit" else "every $each ${unit}s"
        val dayNames = mapOf("mon" to "Monday", "tue" to "Tuesday", "wed" to "Wednesday", "thu" to "Thursday",
            "fri" to "Friday", "sat" to "Saturday", "sun" to "Sunday")
        val text = when (rule.string("type")) {
            "daily" -> every("day")
            "weekly" -> every("week") + (rule.string("weeklyDays")?.split(",")?.mapNotNull { dayNames[it.trim()] }
                ?.takeIf { it.isNotEmpty() }?.joinToString(prefix = " on ") ?: "")
            "monthly-number" -> every("month") + (start?.let { " on day ${it.dayOfMonth}" } ?: "")
            "monthly-day-weekno" -> every("month") + (start?.let {
                " on ${listOf("first", "second", "third", "fourth", "fifth")[(it.dayOfMonth - 1) / 7]} " +
                    it.dayOfWeek.name.lowercase().replaceFirstChar(Char::uppercase)
            } ?: "")
            "yearly" -> every("year")
            else -> return Answer.Error("bad-request", 400, "unknown repetition type")
        }
        val until = rule.string("dueDate")?.let { " until $it" } ?: ""
        return Answer.Ok(buildJsonObject { put("description", text + until) })
    }

    /** Adds an office to the directory the get-offices call lists. */
    fun addOffice(id: Long, name: String, cityName: String? = null, tzOffset: Long? = null) = synchronized(lock) {
        offices[id] = buildJsonObject {
            put("id", id)
            put("name", name)
            cityName?.let { put("cityName", it) }
            tzOffset?.let { put("tzOffset", it) }
        }
    }

    /** Adds a meeting room to an office; find-available-resources offers it while it is free. */
    fun addRoom(officeId: Long, email: String, name: String) = synchronized(lock) {
        rooms[email] = buildJsonObject { put("officeId", officeId); put("email", email); put("name", name); put("type", "room") }
    }

    /** Adds a place get-locations finds by its name. */
    fun addLocation(value: String, description: String, uri: String) = synchronized(lock) {
        locations += buildJsonObject { put("value", value); put("description", description); put("uri", uri) }
    }

    private fun roomFree(email: String, span: LongRange, except: Long?) =
        reservations[email].orEmpty().none { (id, spans) -> id != except && spans.any { r -> r.first < span.last && span.first < r.last } }

    /** The free rooms whose name or e-mail holds the query (all of them without one). */
    private fun findAvailableResources(p: JsonObject): Answer = synchronized(lock) {
        val span = millis(p.string("start"))..millis(p.string("end"))
        val officeId = p.long("officeId")
        val query = p.string("query").orEmpty()
        Answer.Ok(buildJsonObject {
            put("resources", JsonArray(rooms.values.filter {
                (officeId == null || it.long("officeId") == officeId) && roomFree(it.string("email")!!, span, p.long("exceptEventId")) &&
                    (it.string("name")!!.contains(query, true) || it.string("email")!!.contains(query, true))
            }))
        })
    }

    /**
     * The [start, end) of each occurrence of span by the API's repetition (type, each, weeklyDays
     * such as "mon,thu", and dueDate, the day the series stops), in UTC, for a year at most; span
     * alone without a repetition.
     */
    private fun occurrences(span: LongRange, rule: JsonObject?): List<LongRange> {
        val first = java.time.Instant.ofEpochMilli(span.first).atZone(java.time.ZoneOffset.UTC)
        val each = rule?.long("each") ?: 1
        val stop = rule?.string("dueDate")?.let(::millis) ?: Long.MAX_VALUE
        val weekDays = rule?.string("weeklyDays")?.split(',')?.map { it.trim() } ?: listOf(first.dayOfWeek.name.take(3).lowercase())
        return (0L..365L).map { first.plusDays(it) }.filter { day ->
            val months = (day.year - first.year) * 12L + day.monthValue - first.monthValue
            when (rule?.string("type")) {
                "daily" -> java.time.temporal.ChronoUnit.DAYS.between(first, day) % each == 0L
                "weekly" -> java.time.temporal.ChronoUnit.WEEKS.between(first.with(java.time.DayOfWeek.MONDAY), day) % each == 0L &&
                    day.dayOfWeek.name.take(3).lowercase() in weekDays
                "monthly-number" -> months % each == 0L && day.dayOfMonth == first.dayOfMonth
                "monthly-day-weekno" -> months % each == 0L && day.dayOfWeek == first.dayOfWeek && (day.dayOfMonth - 1) / 7 == (first.dayOfMonth - 1) / 7
                "yearly" -> (day.year - first.year) % each == 0L && day.monthValue == first.monthValue && day.dayOfMonth == first.dayOfMonth
                else -> day == first
            }
        }.map { it.toInstant().toEpochMilli() }.filter { it < stop }.map { it..(it + span.last - span.first) }
    }

    /**
     * Books each room for the reservation's occurrences: a room busy at the first is answered busy;
     * one busy at a later occurrence is booked until then and answered available with that day as
     * its dueDate (the day the series may run to).
     */
    private fun reserveResources(p: JsonObject): Answer = synchronized(lock) {
        val id = p.long("reservationId") ?: 0L
        val spans = occurrences(millis(p.string("start"))..millis(p.string("end")), p["repetition"] as? JsonObject)
        val emails = (p["emails"] as? JsonArray)?.map { (it as JsonPrimitive).content }.orEmpty()
        Answer.Ok(buildJsonObject {
            put("subjectAvailabilities", JsonArray(emails.map { email ->
                val busy = spans.indexOfFirst { !roomFree(email, it, id) }
                if (busy != 0) reservations.getOrPut(email) { HashMap() }[id] = if (busy < 0) spans else spans.take(busy)
                buildJsonObject {
                    put("email", email); put("availability", if (busy == 0) "busy" else "available")
                    if (busy > 0) put("dueDate", java.time.Instant.ofEpochMilli(spans[busy].first).toString().take(10))
                }
            }))
        })
    }

    /** Rooms among the asked e-mails are resources; any other address is a user of the organisation. */
    private fun findUsersAndResources(p: JsonObject): Answer = synchronized(lock) {
        val asked = p.string("loginOrEmails").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        Answer.Ok(buildJsonObject {
            put("users", JsonArray(asked.filter { it !in rooms }.map { email ->
                buildJsonObject {
                    put("email", email); put("name", email.substringBefore('@')); put("login", email.substringBefore('@'))
                    put("membership", "same-organization")
                }
            }))
            // A room's info names its kind resourceType (find-available-resources calls it type).
            put("resources", JsonArray(asked.mapNotNull { rooms[it] }.map { JsonObject(it - "type" + ("resourceType" to it.getValue("type"))) }))
            put("notFound", JsonArray(emptyList()))
        })
    }

    /** A copy of the stored event, for checks from outside the API. */
    fun event(id: Long): JsonObject? = synchronized(lock) { events[id] }

    /** The co-host moderators last sent for the event's video meeting. */
    fun moderatorsOf(id: Long): List<String>? = synchronized(lock) { moderators[id] }

    /** Changes the stored event as another side would (the user's rights to it, its layer), for tests. */
    fun changeEvent(id: Long, change: (JsonObject) -> JsonObject) = synchronized(lock) { events[id] = change(events.getValue(id)) }

    /** Sets the forms of a UI string in one language (one form, or the plural forms by index). */
    fun putTranslation(keySet: String, key: String, language: String, vararg forms: String) = synchronized(lock) {
        val keys = translations.getOrPut(keySet) { LinkedHashMap() }
        val languages = (keys[key]?.get("translations") as? JsonObject).orEmpty()
        keys[key] = buildJsonObject {
            put("translations", JsonObject(languages + (language to JsonArray(forms.map { JsonPrimitive(it) }))))
            put("plural", forms.size > 1)
        }
        translationsVersion++
    }

    // endregion
}

private fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
private fun JsonObject.long(key: String): Long? = string(key)?.toLongOrNull()
private fun JsonObject.bool(key: String): Boolean? = string(key)?.toBooleanStrictOrNull()
private fun JsonObject.with(key: String, value: JsonElement) = JsonObject(LinkedHashMap(this).apply { put(key, value) })

/** Reads the API's date and date-time forms (with offset, zoned, local, date only) as epoch millis. */
internal fun millis(text: String?): Long {
    if (text.isNullOrEmpty()) return 0
    text.toLongOrNull()?.let { return it }
    runCatching { return java.time.OffsetDateTime.parse(text).toInstant().toEpochMilli() }
    runCatching { return java.time.ZonedDateTime.parse(text).toInstant().toEpochMilli() }
    runCatching { return java.time.Instant.parse(text).toEpochMilli() }
    runCatching { return java.time.LocalDateTime.parse(text).toInstant(java.time.ZoneOffset.UTC).toEpochMilli() }
    return java.time.LocalDate.parse(text.take(10)).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli()
}
