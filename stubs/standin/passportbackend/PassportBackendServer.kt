/* Stand-in for the account library's sign-in backend (the Passport API), which is not rebuilt: a
 * small HTTP server on this machine that answers the requests the library sends (token, password
 * sign-in, a social network app's token sign-in, the start of a sign-in by login, a code to a track's phone and its confirmation, the sign-in of a confirmed track, a phone-only account's disabling, a mailbox's sign-in by its password, account info, track, QR link, experiments, badges, push subscription, language, an
 * application's consent and token, account linkage, push 2FA codes, a picture push's pictures, the risk
 * check of an account's session, an account's session cookies for a host, the master token for a
 * web session's cookie, device codes, an account's person profile, a QR sign-in's status and its
 * acceptance on another device, whose track then signs that account in with a new master token) with plain data built from
 * the request and from the accounts it issued tokens for. Start it with PassportBackendServer.start()
 * and point the library at baseUrl through the BACKEND URL override of its properties. */
package standin.passportbackend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong
import kotlin.random.Random

class PassportBackendServer private constructor(private val server: HttpServer) : AutoCloseable {

    /** An account the stand-in knows: its uid, login, the master token it was given and its alias type. */
    data class Account(val uid: Long, val login: String, val masterToken: String, val aliasType: Int = 1)

    /** A request as the stand-in received it. */
    data class Received(val method: String, val path: String, val query: Map<String, String>, val form: Map<String, String>, val headers: Map<String, String>)

    private val nextUid = AtomicLong(1_000_000L)
    private val uidsByLogin = ConcurrentHashMap<String, Long>()
    private val accountsByToken = ConcurrentHashMap<String, Account>()
    private val passwords = ConcurrentHashMap<String, String>()
    private val pushSubscriptions = ConcurrentHashMap.newKeySet<Long>()
    private val pushTokens = ConcurrentHashMap<Long, String>()
    private val confirmedDeviceCodes = ConcurrentHashMap<String, Account>()
    private val consentRequests = ConcurrentHashMap<String, Triple<Account, String, List<String>>>()
    private val grantedScopes = ConcurrentHashMap<Pair<Long, String>, Set<String>>()
    private val refusedScopes = ConcurrentHashMap<String, Set<String>>()
    private val linkages = ConcurrentHashMap.newKeySet<Pair<Long, Long>>()
    private val completionUrls = ConcurrentHashMap<Long, String>()
    private val push2faCodes = ConcurrentHashMap<String, String>()
    private val pictures = ConcurrentHashMap<String, ByteArray>()
    private val linkageDenied = ConcurrentHashMap.newKeySet<Long>()
    private val passwordTracks = ConcurrentHashMap<String, String>()
    private val captchaLogins = ConcurrentHashMap.newKeySet<String>()
    private val phoneCodes = ConcurrentHashMap<String, String>()
    private val phoneNumbers = ConcurrentHashMap<String, String>()
    private val confirmedTracks = ConcurrentHashMap.newKeySet<String>()
    private val mailboxes = ConcurrentHashMap<String, String>()
    private val riskActions = ConcurrentHashMap<Long, String>()
    private val phones = ConcurrentHashMap<String, String>()
    private val socialTokens = ConcurrentHashMap<Pair<String, String>, String>()
    private val qrSecrets = ConcurrentHashMap<String, String>()
    private val acceptedQrTracks: MutableMap<String, Account> = ConcurrentHashMap()

    /** Experiment flags handed out to every device. */
    val experimentFlags: MutableList<String> = CopyOnWriteArrayList()

    /**
     * Experiment values handed out beside [experimentFlags] as "key=value", by flag key; a JSON array
     * flag's value is its JSON text (auth_sdk_packages to ["com.yandex.calendar"]). None by default.
     */
    val experimentValues: MutableMap<String, String> = ConcurrentHashMap()

    /** Every request, in the order received. */
    val received: MutableList<Received> = CopyOnWriteArrayList()

    val baseUrl: String
        get() = "http://127.0.0.1:${server.address.port}"

    /** An account that signs in with [password]: it gets its master token at its password sign-in. */
    fun addPasswordAccount(login: String, password: String) {
        passwords[login] = password
    }

    /** The account of [login] has the secure phone [number]: it may sign in by a code sent there. */
    fun addPhone(login: String, number: String) {
        phones[login] = number
    }

    /** The app of the social network [provider] gives [token] for the network's account of [login]: the token signs it in. */
    fun addSocialToken(provider: String, token: String, login: String) {
        socialTokens[provider to token] = login
    }

    /** A mailbox of another provider that the backend reaches with [password] (its mail server's). */
    fun addMailbox(email: String, password: String) {
        mailboxes[email] = password
    }

    /** A sign-in track for [login]: a password sign-in on the track names only the track. */
    fun startPasswordTrack(login: String): String =
        UUID.randomUUID().toString().replace("-", "").also { passwordTracks[it] = login }

    /** The code the stand-in sent to the phone of the track [trackId], if it sent one. */
    fun sentPhoneCode(trackId: String): String? = phoneCodes[trackId]

    /** A password sign-in of [login] on a track asks for a captcha first. */
    fun requireCaptcha(login: String) {
        captchaLogins += login
    }

    /** Signs an account in (a login it has is that account again): the stand-in issues it a new master token. [aliasType] 10 is a phone-only account. */
    fun addAccount(login: String, aliasType: Int = 1): Account {
        val account = Account(uidsByLogin.computeIfAbsent(login) { nextUid.getAndIncrement() }, login, "x-" + UUID.randomUUID().toString().replace("-", ""), aliasType)
        accountsByToken[account.masterToken] = account
        pushSubscriptions += account.uid
        return account
    }

    /**
     * A lite or social account whose data is incomplete: its short info recommends completing it
     * to a full account at [url].
     */
    fun offerCompletion(account: Account, url: String) {
        completionUrls[account.uid] = url
    }

    /** A sign-in under way on another device, [trackId], whose push asks the user to enter [code] there. */
    fun offerPush2faCode(trackId: String, code: String) {
        push2faCodes[trackId] = code
    }

    /** The application [clientId] may not be given [scope]: its consent requests naming it are refused. */
    fun refuseScope(clientId: String, scope: String) {
        refusedScopes.merge(clientId, setOf(scope)) { old, new -> old + new }
    }

    /** The account [uid] may not be linked with any other: a linkage check answers it is denied. */
    fun denyLinkage(uid: Long) {
        linkageDenied += uid
    }

    /**
     * The risk check answers [action] for the account [uid] ("allow" when none is set): "deny", or
     * "challenge" with the page where the user confirms the account is theirs.
     */
    fun setRiskAction(uid: Long, action: String) {
        riskActions[uid] = action
    }

    /** The image a picture push names [pictureId], served by the frontend at /picture/<id>. */
    fun offerPicture(pictureId: String, image: ByteArray) {
        pictures[pictureId] = image
    }

    /** The session cookie a web page of this stand-in's sign-in sets for [account] (its master token exchanges it). */
    fun sessionCookie(account: Account): String = "Session_id=${account.uid}:${account.masterToken.hashCode()}"

    /** Signs an account out: its master token stops being valid. */
    fun revoke(masterToken: String) {
        accountsByToken.remove(masterToken)?.let { pushSubscriptions -= it.uid }
    }

    fun isSubscribed(uid: Long): Boolean = uid in pushSubscriptions

    /** The push token the account [uid] was last subscribed with. */
    fun pushTokenOf(uid: Long): String? = pushTokens[uid]

    /** Whether the account [uid] was linked with the provider (social) account [childUid]. */
    fun isLinked(uid: Long, childUid: Long): Boolean = (uid to childUid) in linkages

    /** The user confirmed [deviceCode] on another device as [account]: the code grants its master token. */
    fun confirmDeviceCode(deviceCode: String, account: Account) {
        confirmedDeviceCodes[deviceCode] = account
    }

    private fun handle(exchange: HttpExchange) {
        exchange.use {
            val query = parse(exchange.requestURI.rawQuery)
            val form = if (exchange.requestMethod == "POST") parse(exchange.requestBody.readBytes().decodeToString()) else emptyMap()
            val headers = exchange.requestHeaders.entries.associate { (name, values) -> name.lowercase() to values.joinToString(",") }
            val path = exchange.requestURI.path
            received += Received(exchange.requestMethod, path, query, form, headers)
            val params = query + form
            val token = (headers["ya-consumer-authorization"] ?: headers["authorization"])
                ?.substringAfter("OAuth ", missingDelimiterValue = "")?.takeIf { it.isNotEmpty() }
            if (path.startsWith("/picture/")) {
                val image = pictures[path.removePrefix("/picture/")] ?: return respond(exchange, 404, error("picture.not_found"))
                exchange.sendResponseHeaders(200, image.size.toLong())
                return exchange.responseBody.use { it.write(image) }
            }
            val answer = when (path.trimEnd('/')) {
                "/1/bundle/experiments/by_device_id" -> experiments(params)
                "/1/badges-specification.json" -> badges()
                "/1/bundle/push/subscribe" -> subscribe(token, params)
                "/1/bundle/push/unsubscribe" -> unsubscribe(params)
                "/1/bundle/account/short_info" -> shortInfo(token)
                "/1/token" -> tokenGrant(params)
                "/1/track/get" -> track(token, params)
                "/1/bundle/mobile/auth/password" -> passwordLogin(params)
                "/1/bundle/mobile/auth/mailish" -> mailishLogin(params)
                "/1/bundle/mobile/auth/social_token" -> socialTokenLogin(params)
                "/1/bundle/phone/confirm/submit" -> sendPhoneCode(params)
                "/1/bundle/phone/confirm/commit" -> confirmPhoneCode(params)
                "/1/bundle/mobile/register/phonish" -> registerPhonish(params)
                "/1/bundle/phonish/disable" -> disablePhonish(token)
                "/1/bundle/auth/qr/link" -> qrLink()
                "/1/bundle/auth/qr/status" -> qrStatus(params)
                "/1/bundle/auth/password/multi_step/commit_magic" -> acceptQrLink(token, params)
                "/1/device/code" -> deviceCode(params)
                "/1/bundle/account/person" -> person(token)
                "/1/bundle/suggest/mobile_language" -> buildJsonObject { put("status", "ok"); put("language", params["language"].orEmpty()) }
                "/1/bundle/oauth/submit" -> consent(token, params)
                "/1/bundle/oauth/token_by_sdk_request" -> sdkToken(token, params)
                "/1/bundle/account/linkage/create" -> createLinkage(token, params)
                "/1/bundle/account/linkage/check" -> checkLinkage(token, params)
                "/1/bundle/push/2fa/get_code" -> push2faCode(token, params)
                "/1/bundle/auth/token/instantly" -> sessionCookies(token, headers["ya-client-host"])
                "/external-score" -> riskScore(form)
                "/1/bundle/auth/x_token" -> sessionTrack(token)
                "/1/bundle/mobile/start" -> startLogin(params)
                "/1/revoke_token" -> buildJsonObject { params["access_token"]?.let(::revoke); put("status", "ok") }
                else -> return respond(exchange, 404, error("method.not_found"))
            }
            respond(exchange, 200, answer)
        }
    }

    private fun experiments(params: Map<String, String>): JsonObject {
        if (params["device_id"].isNullOrEmpty()) return error("device_id.empty")
        return buildJsonObject {
            put("status", "ok")
            putJsonArray("experiments") {
                add(buildJsonObject {
                    put("handler", "passport")
                    putJsonObject("PASSPORT") {
                        putJsonArray("flags") { (experimentFlags + experimentValues.map { "${it.key}=${it.value}" }).forEach { add(kotlinx.serialization.json.JsonPrimitive(it)) } }
                    }
                })
            }
        }
    }

    private fun badges(): JsonObject = buildJsonObject {
        put("status", "ok")
        put("badges_specification", buildJsonArray { })
        put("apps_configuration", buildJsonArray { })
    }

    private fun subscribe(token: String?, params: Map<String, String>): JsonObject {
        val account = token?.let { accountsByToken[it] } ?: return error("oauth_token.invalid")
        pushTokens[account.uid] = params["push_token"] ?: return error("push_token.empty")
        pushSubscriptions += account.uid
        return buildJsonObject { put("status", "ok") }
    }

    private fun unsubscribe(params: Map<String, String>): JsonObject {
        val uid = params["uid"]?.toLongOrNull() ?: return error("uid.empty")
        if (!pushSubscriptions.remove(uid)) return error("invalid_grant")
        return buildJsonObject { put("status", "ok") }
    }

    private fun createLinkage(token: String?, params: Map<String, String>): JsonObject {
        val account = token?.let { accountsByToken[it] } ?: return error("yandex_token.invalid")
        val child = params["child_x_token"]?.let { accountsByToken[it] } ?: return error("provider_token.invalid")
        linkages += account.uid to child.uid
        return buildJsonObject { put("status", "ok") }
    }

    /**
     * Accounts named by master tokens (the parent's in the header, the child's in the form) or by
     * uids: linked once linked, else allowed unless the account's linkage is denied.
     */
    private fun checkLinkage(token: String?, params: Map<String, String>): JsonObject {
        val uid = token?.let { accountsByToken[it]?.uid ?: return error("oauth_token.invalid") }
            ?: params["uid"]?.toLongOrNull() ?: return error("uid.empty")
        val other = params["child_x_token"]?.let { accountsByToken[it]?.uid ?: return error("provider_token.invalid") }
            ?: params["pseudo_uid"]?.toLongOrNull() ?: return error("uid.empty")
        val linked = (uid to other) in linkages
        return buildJsonObject {
            put("status", "ok")
            put("linked", linked)
            put("allowed", !linked && uid !in linkageDenied)
            putJsonArray("uids") { add(kotlinx.serialization.json.JsonPrimitive(other.toString())) }
        }
    }

    private fun push2faCode(token: String?, params: Map<String, String>): JsonObject {
        if (token?.let { accountsByToken[it] } == null) return error("oauth_token.invalid")
        val code = params["track_id"]?.let { push2faCodes[it] } ?: return error("track.not_found")
        return buildJsonObject { put("status", "ok"); put("otp", code) }
    }

    /** The session cookies of the account whose master token signs the request, for the host it names. */
    private fun sessionCookies(token: String?, host: String?): JsonObject {
        val account = token?.let { accountsByToken[it] } ?: return error("oauth_token.invalid")
        if (host.isNullOrEmpty()) return error("host.empty")
        return buildJsonObject {
            put("status", "ok")
            putJsonArray("cookies") {
                add(kotlinx.serialization.json.JsonPrimitive("Session_id=${account.uid}:${account.masterToken.hashCode()}; Domain=.$host; Path=/"))
                add(kotlinx.serialization.json.JsonPrimitive("yandex_login=${account.login}; Domain=.$host; Path=/"))
            }
        }
    }

    private fun shortInfo(token: String?): JsonObject {
        val account = token?.let { accountsByToken[it] } ?: return error("oauth_token.invalid")
        return buildJsonObject {
            put("status", "ok")
            put("uid", account.uid)
            put("display_name", account.login)
            put("normalized_display_login", account.login)
            put("display_login", account.login)
            put("primary_alias_type", account.aliasType)
            put("native_default_email", "${account.login}@passport.example")
            val completionUrl = completionUrls[account.uid]
            put("is_complete", completionUrl == null)
            put("is_completion_available", completionUrl != null)
            put("is_completion_recommended", completionUrl != null)
            completionUrl?.let { put("completion_url", it) }
        }
    }

    private fun tokenGrant(params: Map<String, String>): JsonObject {
        if (params["grant_type"] == "sessionid") {
            val account = accountsByToken.values.firstOrNull { params["cookies"].orEmpty().contains(sessionCookie(it)) }
                ?: return buildJsonObject { put("status", "error"); put("error", "invalid_grant") }
            return buildJsonObject { put("status", "ok"); put("access_token", account.masterToken) }
        }
        if (params["grant_type"] == "track") {
            val account = params["track_id"]?.let { acceptedQrTracks[it] }
                ?: return buildJsonObject { put("status", "error"); put("error", "invalid_grant") }
            return buildJsonObject { put("status", "ok"); put("access_token", addAccount(account.login, account.aliasType).masterToken) }
        }
        if (params["grant_type"] == "device_code") {
            val account = params["code"]?.let { confirmedDeviceCodes[it] }
                ?: return buildJsonObject { put("status", "error"); put("error", "invalid_grant") }
            return buildJsonObject { put("status", "ok"); put("access_token", account.masterToken) }
        }
        val account = params["access_token"]?.let { accountsByToken[it] } ?: return buildJsonObject {
            put("status", "error")
            put("error", "invalid_grant")
        }
        return buildJsonObject {
            put("status", "ok")
            put("access_token", "c-" + account.uid + "-" + (params["client_id"] ?: "client"))
            put("token_type", "bearer")
            put("uid", account.uid)
        }
    }

    private fun track(token: String?, params: Map<String, String>): JsonObject {
        if (token == null && params["track_id"] != null) return trackSignIn(params["track_id"]!!, params)
        if (token == null || !accountsByToken.containsKey(token)) return error("oauth_token.invalid")
        return buildJsonObject {
            put("status", "ok")
            putJsonObject("payload") { put("process_tag", params["process_tag"].orEmpty()) }
        }
    }

    /**
     * The start of a sign-in by login: a track for it, and whether the login has an account (then
     * its ways to sign in: password, a code to its phone) or is free to register.
     */
    private fun startLogin(params: Map<String, String>): JsonObject {
        val login = params["login"].orEmpty()
        if (login.isBlank()) return error("login.empty")
        val known = passwords.containsKey(login) || phones.containsKey(login) || accountsByToken.values.any { it.login == login }
        return buildJsonObject {
            put("status", "ok")
            put("track_id", startPasswordTrack(login))
            put("can_authorize", known)
            put("can_register", !known)
            putJsonArray("auth_methods") {
                if (passwords.containsKey(login)) add(kotlinx.serialization.json.JsonPrimitive("password"))
                if (phones.containsKey(login)) add(kotlinx.serialization.json.JsonPrimitive("sms_code"))
            }
            phones[login]?.let { number -> putJsonObject("phone_number") { put("international", number) } }
        }
    }

    private fun passwordLogin(params: Map<String, String>): JsonObject {
        params["track_id"]?.let { return trackPasswordLogin(it, params) }
        val login = params["login"].orEmpty()
        if (passwords[login] == null || passwords[login] != params["password"]) {
            return buildJsonObject {
                putJsonObject("status") {
                    put("status", 0)
                    put("phrase", "password.not_matched")
                    put("trace", login)
                }
            }
        }
        return buildJsonObject {
            putJsonObject("status") { put("status", 1) }
            put("xtoken", addAccount(login).masterToken)
        }
    }

    /** A mailbox of another provider signed in with its address and password: a mail-only account (alias 12). */
    private fun mailishLogin(params: Map<String, String>): JsonObject {
        val email = params["email"].orEmpty()
        if (mailboxes[email] == null || mailboxes[email] != params["imap_password"]) {
            return buildJsonObject {
                putJsonObject("status") {
                    put("status", 0)
                    put("phrase", "password.not_matched")
                    put("trace", email)
                }
            }
        }
        return buildJsonObject {
            putJsonObject("status") { put("status", 1) }
            put("xtoken", addAccount(email, aliasType = 12).masterToken)
        }
    }

    /** A social network's token its app gave: the network's account (alias 6) signs in. */
    private fun socialTokenLogin(params: Map<String, String>): JsonObject {
        val login = socialTokens[params["provider"].orEmpty() to params["provider_token"].orEmpty()] ?: return buildJsonObject {
            putJsonObject("status") {
                put("status", 0)
                put("phrase", "provider_token.invalid")
                put("trace", params["provider"].orEmpty())
            }
        }
        return buildJsonObject {
            putJsonObject("status") { put("status", 1) }
            put("xtoken", addAccount(login, aliasType = 6).masterToken)
        }
    }

    /**
     * A code sent to the phone of a track (kept for sentPhoneCode), and its confirmation. A request
     * that names no number sends it to the phone of the track's account.
     */
    private fun sendPhoneCode(params: Map<String, String>): JsonObject {
        val trackId = params["track_id"] ?: return error("track_id.empty")
        val number = params["number"]?.ifEmpty { null } ?: passwordTracks[trackId]?.let { phones[it] } ?: return error("number.empty")
        phoneCodes[trackId] = (100_000 + Random.nextInt(900_000)).toString()
        phoneNumbers[trackId] = number
        return buildJsonObject { put("status", "ok") }
    }

    private fun confirmPhoneCode(params: Map<String, String>): JsonObject {
        val code = params["track_id"]?.let { phoneCodes[it] } ?: return error("track.not_found")
        if (params["code"] != code) return error("code.invalid")
        confirmedTracks += params["track_id"]!!
        return buildJsonObject { put("status", "ok") }
    }

    /** Turns a phone-only account off, asked with its own master token; any other token is refused. */
    private fun disablePhonish(token: String?): JsonObject {
        val account = token?.let { accountsByToken[it] } ?: return error("oauth_token.invalid")
        if (account.aliasType != 10) return error("account.not_phonish")
        return buildJsonObject { put("status", "ok") }
    }

    /** A phone-only (phonish) account registered on a track whose phone is confirmed: its tokens and short info. */
    private fun registerPhonish(params: Map<String, String>): JsonObject {
        val trackId = params["track_id"] ?: return error("track_id.empty")
        val number = phoneNumbers[trackId] ?: return error("track.not_found")
        if (trackId !in confirmedTracks) return error("track.not_confirmed")
        val account = addAccount(number, aliasType = 10)
        return JsonObject(shortInfo(account.masterToken) + buildJsonObject {
            put("x_token", account.masterToken)
            put("access_token", "c-" + account.uid + "-" + (params["client_id"] ?: "client"))
        })
    }

    /** The sign-in a track ends in once its phone is confirmed: the account's tokens and short info. */
    private fun trackSignIn(trackId: String, params: Map<String, String>): JsonObject {
        val login = passwordTracks[trackId] ?: return error("track.not_found")
        if (trackId !in confirmedTracks) return error("track.not_confirmed")
        val account = addAccount(login)
        return JsonObject(shortInfo(account.masterToken) + buildJsonObject {
            put("x_token", account.masterToken)
            put("access_token", "c-" + account.uid + "-" + (params["client_id"] ?: "client"))
        })
    }

    /** A password sign-in on a track: the account's tokens and short info, or the errors. */
    private fun trackPasswordLogin(trackId: String, params: Map<String, String>): JsonObject {
        val login = passwordTracks[trackId] ?: return error("track.not_found")
        if (login in captchaLogins) {
            return buildJsonObject {
                put("status", "error")
                putJsonArray("errors") { add(kotlinx.serialization.json.JsonPrimitive("captcha.required")) }
                put("captcha_image_url", "$baseUrl/picture/captcha-$trackId")
            }
        }
        if (passwords[login] == null || passwords[login] != params["password"]) return error("password.not_matched")
        val account = addAccount(login)
        return JsonObject(shortInfo(account.masterToken) + buildJsonObject {
            put("x_token", account.masterToken)
            put("access_token", "c-" + account.uid + "-" + (params["client_id"] ?: "client"))
        })
    }

    /** A QR sign-in: its track, and the link the QR code shows, which carries the track and its secret, on the library's
     * production frontend (BaseUrlDispatcher's), whose links another device's link screen takes; the stand-in answers at its own address. */
    private fun qrLink(): JsonObject {
        val trackId = UUID.randomUUID().toString().replace("-", "")
        val secret = UUID.randomUUID().toString().also { qrSecrets[trackId] = it }
        return buildJsonObject {
            put("status", "ok")
            put("track_id", trackId)
            put("qr_url", "https://passport.example/am/push/qrsecure?track_id=$trackId&secret=$secret")
            put("secret", secret)
            put("polling_interval", 1)
            put("expires_in", 300)
            put("timeout", 300)
        }
    }

    /** The poll of a QR sign-in (its track and secret as csrf token): waiting until an account accepts it. */
    private fun qrStatus(params: Map<String, String>): JsonObject {
        val trackId = params["track_id"] ?: return error("track_id.empty")
        if (qrSecrets[trackId] == null || qrSecrets[trackId] != params["csrf_token"]) return error("track.not_found")
        return buildJsonObject {
            put("status", "ok")
            put("state", if (trackId in acceptedQrTracks) "success" else "waiting")
            if (trackId in acceptedQrTracks) put("track_id", trackId)
        }
    }

    /** A signed-in account on another device accepts the QR sign-in whose link it opened (its track and secret): the track's grant signs it in. */
    private fun acceptQrLink(token: String?, params: Map<String, String>): JsonObject {
        val account = token?.let { accountsByToken[it] } ?: return error("oauth_token.invalid")
        val trackId = params["track_id"] ?: return error("track_id.empty")
        if (qrSecrets[trackId] == null || qrSecrets[trackId] != params["secret"]) return error("track.not_found")
        acceptedQrTracks[trackId] = account
        return buildJsonObject { put("status", "ok") }
    }

    /** A device code for the client that asks; the user confirms it on another device (confirmDeviceCode). */
    private fun deviceCode(params: Map<String, String>): JsonObject {
        if (params["client_id"].isNullOrEmpty()) return buildJsonObject { put("error", "client_id.empty") }
        val deviceCode = UUID.randomUUID().toString().replace("-", "")
        return buildJsonObject {
            put("device_code", deviceCode)
            put("user_code", deviceCode.take(8).uppercase())
            put("verification_url", "$baseUrl/device")
            put("interval", 5)
            put("expires_in", 300)
        }
    }

    /** The person profile of the account whose master token signs the request: its login as its name, no personal data. */
    private fun person(token: String?): JsonObject {
        val account = token?.let { accountsByToken[it] } ?: return error("oauth_token.invalid")
        return buildJsonObject {
            put("status", "ok")
            putJsonObject("account") {
                putJsonObject("display_name") { put("name", account.login) }
                putJsonObject("person") { }
            }
        }
    }

    /**
     * An application asks for scopes of the account: the stand-in opens a request for them; the
     * user must confirm unless the account granted that client every scope before. A scope the client
     * may not be given refuses the request.
     */
    private fun consent(token: String?, params: Map<String, String>): JsonObject {
        val account = token?.let { accountsByToken[it] } ?: return error("oauth_token.invalid")
        val clientId = params["client_id"] ?: return error("client_id.empty")
        val scopes = params["requested_scopes"].orEmpty().split(' ').filter { it.isNotEmpty() }
        if (scopes.any { it in refusedScopes[clientId].orEmpty() }) return error("scope.forbidden")
        val granted = grantedScopes[account.uid to clientId].orEmpty()
        val requestId = UUID.randomUUID().toString()
        consentRequests[requestId] = Triple(account, clientId, scopes)
        fun scopeGroups(keys: Collection<String>) = buildJsonObject {
            if (keys.isNotEmpty()) putJsonObject(clientId) { keys.forEach { putJsonObject(it) { put("title", it) } } }
        }
        return buildJsonObject {
            put("status", "ok")
            put("request_id", requestId)
            put("require_user_confirm", !granted.containsAll(scopes))
            putJsonObject("client") {
                put("title", clientId)
                put("scopes", scopeGroups(scopes))
            }
            put("already_granted_scopes", scopeGroups(granted))
            put("requested_scopes", scopeGroups(scopes - granted))
        }
    }

    /** The token for an opened request: its scopes count as granted from then on. */
    private fun sdkToken(token: String?, params: Map<String, String>): JsonObject {
        val account = token?.let { accountsByToken[it] } ?: return error("oauth_token.invalid")
        val (requester, clientId, scopes) = params["request_id"]?.let { consentRequests.remove(it) } ?: return error("request.not_found")
        if (requester != account) return error("request.not_found")
        grantedScopes.merge(account.uid to clientId, scopes.toSet()) { old, new -> old + new }
        return buildJsonObject {
            put("status", "ok")
            put("access_token", "sdk-" + account.uid + "-" + scopes.joinToString("+"))
            put("token_type", "bearer")
            put("expires_in", 31_536_000)
            put("uid", account.uid)
        }
    }

    private fun riskScore(form: Map<String, String>): JsonObject {
        // The check is sent as a JSON body, which the form parse keeps whole as one name.
        val body = form.keys.firstOrNull { it.startsWith("{") }.orEmpty()
        val uid = Regex("\"uid\":\"?(\\d+)").find(body)?.groupValues?.get(1)?.toLongOrNull() ?: return error("uid.empty")
        val action = riskActions[uid] ?: "allow"
        return buildJsonObject {
            put("status", "ok")
            put("action", action)
            putJsonArray("tags") { if (action == "challenge") add(buildJsonObject { put("url", "$baseUrl/challenge?uid=$uid") }) }
            put("reason", action)
            put("risk_score", if (action == "allow") 0 else 100)
            put("rule_score", 0)
            put("tx_id", "tx-$uid")
        }
    }

    /** A web session for the account of the master token: its track (the page opens it on the base url). */
    private fun sessionTrack(token: String?): JsonObject {
        val account = token?.let { accountsByToken[it] } ?: return error("oauth_token.invalid")
        return buildJsonObject { put("status", "ok"); put("track_id", "track-${account.uid}") }
    }

    private fun error(code: String): JsonObject = buildJsonObject {
        put("status", "error")
        putJsonArray("errors") { add(kotlinx.serialization.json.JsonPrimitive(code)) }
    }

    private fun respond(exchange: HttpExchange, code: Int, body: JsonObject) {
        val bytes = body.toString().encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun parse(text: String?): Map<String, String> =
        text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val name = URLDecoder.decode(it.substringBefore('='), "UTF-8")
            val value = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            name to value
        }

    override fun close() {
        server.stop(0)
    }

    companion object {
        /** Starts on a free port of the loopback interface. */
        fun start(port: Int = 0): PassportBackendServer {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            server.executor = Executors.newCachedThreadPool()
            return PassportBackendServer(server).also { standIn ->
                server.createContext("/") { standIn.handle(it) }
                server.start()
            }
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val standIn = start(args.firstOrNull()?.toIntOrNull() ?: 8091)
            println("Passport backend stand-in on ${standIn.baseUrl}")
        }
    }
}
