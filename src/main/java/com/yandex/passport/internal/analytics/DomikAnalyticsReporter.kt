/*
 * Sends analytics events for the screens of a sign-in flow, tagging each event with shared session
 * state. Each event name is built from a screen value and an event value. The tracker receives it
 * along with common parameters: session hash, sdk or app origin, conditions flag, reg origin and
 * source. The last opened screen is remembered, so next-pressed, screen-success and mailing-status
 * events go to it. The state is created by resetState at construction and can be saved to and
 * restored from a Bundle.
 */
package com.yandex.passport.internal.analytics

import android.os.Bundle
import android.util.Log
import androidx.collection.ArrayMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.report.reporters.MailReporter
import com.yandex.passport.internal.ui.DomikError
import com.yandex.passport.internal.ui.domik.MailingUnsubscribeStatus
import com.yandex.passport.internal.ui.domik.RegTrack
import java.io.IOException
import java.util.Locale
import java.util.UUID

internal class DomikAnalyticsReporter(private val analyticsTrackerWrapper: AnalyticsTracker) : LifecycleObserver {

    /** The tracker this reporter sends through (the social sign-in's reporter is handed it). */
    val reporter: AnalyticsTracker
        get() = analyticsTrackerWrapper

    /**
     * Set to a fresh random UUID by resetState. restoreState can set it to null when the bundle
     * has no hash.
     */
    var sessionHash: String? = null
        private set
    /**
     * Only reportOpenScreenData and restoreState change this. It is stored in the bundle by
     * ordinal.
     */
    private var currentScreen = AnalyticsScreen.NONE
    private var fromAuthSdk = false
    private var regOrigin: RegTrack.RegOrigin? = null
    private var source: String? = null
    /**
     * resetState does not clear this and saveState does not store it. It is sent only when true.
     */
    private var preferPhonishAuth = false
    private var conditionsMet: Boolean = true

    // Adds the current session hash to every event sent through the tracker
    private val sessionHashEnricher: (MutableMap<String, String>) -> Unit = { data ->
        sessionHash?.let { data["session_hash"] = it }
    }

    /**
     * Each value becomes the middle part of an event name. Saved state holds the ordinal, so
     * reordering these constants changes which screen a saved bundle restores to.
     */
    enum class AnalyticsScreen(val value: String) {
        NONE("none"),
        IDENTIFIER("identifier"),
        CAROUSEL("carousel"),
        PASSWORD_ENTRY("password"),
        PASSWORD_CREATION("credentials"),
        ACCOUNT_NOT_FOUND("account_not_found"),
        PHONE_ENTRY("phone"),
        SMS_CODE_ENTRY("smscode"),
        CALL_CONFIRM_ENTRY("call_confirm"),
        PERSONAL_INFO_ENTRY("name"),
        CAPTCHA_ENTRY("captcha"),
        SUGGEST_ACCOUNT("accountsuggest"),
        TOTP("totp"),
        RELOGIN("relogin"),
        SOCIAL_REG_START("social.reg.start"),
        SOCIAL_REG_USERNAME("social.reg.username"),
        SOCIAL_REG_PHONE("social.reg.phone"),
        SOCIAL_REG_SMSCODE("social.reg.smscode"),
        SOCIAL_REG_CREDENTIALS("social.reg.credentials"),
        SOCIAL_REG_CHOOSE_LOGIN("social.reg.choose_login"),
        SOCIAL_REG_CHOOSE_PASSWORD("social.reg.choose_password"),
        BIND_PHONE_NUMBER("bind_phone.number"),
        BIND_PHONE_SMS("bind_phone.sms"),
        EXTERNAL_ACTION("external_action"),
        CHOOSE_LOGIN("choose_login"),
        CHOOSE_PASSWORD("choose_password"),
        AUTH_BY_SMS_CODE("auth_by_sms_code"),
        TURBO_AUTH("turbo_auth"),
        SOCIAL("social"),
        NATIVE_TO_BROWSER_AUTH("native_to_browser_auth"),
        WEBAM("webam"),
        AUTH_VIA_QR("auth_via_qr"),
        SHOW_AUTH_CODE("show_auth_code"),
        SAML_SSO_AUTH("saml_sso_auth"),
        ACCOUNT_UPGRADE("account_upgrade");
    }

    /**
     * Each value becomes the last part of an event name.
     */
    enum class AnalyticsEvent(val value: String) {
        OPEN_SCREEN("open"),
        CLOSE_SCREEN("close"),
        BACK_PRESSED("back"),
        NEXT_PRESSED("next"),
        SCREEN_SUCCESS("screen_success"),
        CHANGE_LOGIN("change_login"),
        SOCIAL_AUTH_START("social"),
        SOCIAL_AUTH_SUCCESS("social.success"),
        RESEND_SMS("send_again"),
        EULA_CLICKED("legal"),
        CONFIDENTIAL_CLICKED("confidential"),
        MONEY_EULA_CLICKED("money_legal"),
        TAXI_EULA_CLICKED("taxi_legal"),
        SMS_RETRIEVER_TRIGGERED("get_sms_from_retriever"),
        AUTH_SUCCESS("auth_success"),
        SOCIAL_REGISTRATION_SKIP("social_registration_skip"),
        EXTERNAL_ACTION_AUTH("external_action_auth"),
        EXTERNAL_ACTION_AUTH_SUCCESS("external_action_auth_success"),
        EXTERNAL_ACTION_AUTH_CANCEL("external_action_auth_cancel"),
        USE_SMS_CLICK("use_sms_click"),
        WEBAM_SMS_RECEIVED("webam_sms_received")
    }


    /**
     * Copies the caller's map so it is never changed. The common keys are written after the copy,
     * so they replace caller entries with the same names. session_hash and source are written even
     * when null, while prefer_phonish_auth and reg_origin are left out when unset.
     */
    private fun addCommonParams(map: Map<String, Any?>): Map<String, Any?> {
        val result = HashMap<String, Any?>(map)
        result["session_hash"] = sessionHash
        result["from"] = if (fromAuthSdk) "sdk" else "app"
        result["conditions_met"] = if (conditionsMet) "true" else "false"
        if (preferPhonishAuth) result["prefer_phonish_auth"] = "true"
        regOrigin?.let { result["reg_origin"] = it.value }
        result["source"] = source
        return result
    }

    private fun reportEvent(screen: AnalyticsScreen, event: AnalyticsEvent, map: Map<String, Any?>) {
        // For example, PHONE_ENTRY with EULA_CLICKED gives "domik.reportWebAmEventphone.legal",
        // with no dot before the screen. Locale.US keeps the result the same on every device
        // locale.
        val name = String.format(Locale.US, "domik.reportWebAmEvent%s.%s", screen.value, event.value)
        analyticsTrackerWrapper.reportEvent(name, addCommonParams(map))
    }

    fun reportEvent(screen: AnalyticsScreen, event: AnalyticsEvent) =
        reportEvent(screen, event, emptyMap())

    /**
     * preferPhonishAuth and conditionsMet are not stored, so they keep whatever value the instance
     * already has.
     */
    fun saveState(): Bundle {
        val bundle = Bundle()
        bundle.putInt(CURRENT_SCREEN, currentScreen.ordinal)
        bundle.putString(SESSION_HASH, sessionHash)
        bundle.putBoolean(FROM_AUTH_SDK, fromAuthSdk)
        bundle.putSerializable(REG_ORIGIN, regOrigin)
        bundle.putString(SOURCE, source)
        return bundle
    }

    /**
     * Keys missing from the bundle give null, or false for the origin flag, but the current screen
     * is replaced only when its key is present. The stored ordinal must come from this enum order,
     * or the index lookup throws.
     */
    fun restoreState(savedData: Bundle) {
        sessionHash = savedData.getString(SESSION_HASH)
        fromAuthSdk = savedData.getBoolean(FROM_AUTH_SDK)
        regOrigin = savedData.getSerializable(REG_ORIGIN) as RegTrack.RegOrigin?
        if (savedData.containsKey(CURRENT_SCREEN)) {
            currentScreen = AnalyticsScreen.values()[savedData.getInt(CURRENT_SCREEN)]
        }
        source = savedData.getString(SOURCE)
    }

    /**
     * Every call starts a new session with a new hash. preferPhonishAuth and source are kept as
     * they are.
     */
    fun resetState() {
        currentScreen = AnalyticsScreen.NONE
        fromAuthSdk = false
        regOrigin = null
        sessionHash = UUID.randomUUID().toString()
    }

    fun setRegOrigin(regOrigin: RegTrack.RegOrigin?) {
        this.regOrigin = regOrigin
    }

    fun setPreferPhonishAuth(preferPhonishAuth: Boolean) {
        this.preferPhonishAuth = preferPhonishAuth
    }

    fun setFromAuthSdk(fromAuthSdk: Boolean) {
        this.fromAuthSdk = fromAuthSdk
    }

    fun setSource(source: String?) {
        this.source = source
    }

    /**
     * Works as a pair with onDestroy. The same lambda instance is added and removed, which lets
     * the tracker find it again on removal.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        analyticsTrackerWrapper.addEnricher(sessionHashEnricher)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        analyticsTrackerWrapper.removeEnricher(sessionHashEnricher)
    }

    fun reportOpenScreen(screen: AnalyticsScreen) {
        reportOpenScreenData(screen)
    }

    fun reportSmsRetrieverTriggered() {
        reportEvent(AnalyticsScreen.SMS_CODE_ENTRY, AnalyticsEvent.SMS_RETRIEVER_TRIGGERED)
    }

    fun reportSocialAuthSuccess(masterAccount: MasterAccount) {
        val params = ArrayMap<String, Any?>()
        // The provider is added only when the account has a social provider code. Otherwise the
        // event goes out without it.
        masterAccount.socialProviderCode?.let {
            val mapProvider = MailReporter.ProviderMapperCompanion
                .mapProvider(it, false)
            params["provider"] = mapProvider
        }
        reportEvent(
            AnalyticsScreen.IDENTIFIER,
            AnalyticsEvent.SOCIAL_AUTH_SUCCESS,
            params
        )
    }

    /**
     * Reported as an auth-success event on whatever screen was opened last, carrying the
     * unsubscribe status value.
     */
    fun reportUnsubscribeMailingStatus(unsubscribeMailingStatus: MailingUnsubscribeStatus) {
        reportEvent(
            currentScreen, AnalyticsEvent.AUTH_SUCCESS, mapOf(
                "unsubscribe_from_maillists" to unsubscribeMailingStatus.value()
            )
        )
    }

    /**
     * Goes through reportErrorEvent rather than reportEvent, so none of the common parameters are
     * added. With a null exception the message is null and Log.getStackTraceString returns an
     * empty string.
     */
    fun reportError(eventError: DomikError) {
        val params = ArrayMap<String, Any?>()
        params["error_code"] = eventError.errorCode
        params["message"] = eventError.exception?.message
        // I/O failures send only their code and message, without a stack trace.
        if (eventError.exception !is IOException) {
            params["error"] = Log.getStackTraceString(eventError.exception)
        }
        analyticsTrackerWrapper.reportErrorEvent(
            ErrorEvents.EventName.ERROR_EVENTS
                .eventName(), params
        )
    }

    /**
     * The screen is recorded before reporting, so later next-pressed or screen-success events go
     * to it. Caller data keys that match common keys are overwritten.
     */
    fun reportOpenScreenData(screen: AnalyticsScreen, data: Map<String, Any?> = emptyMap()) {
        currentScreen = screen
        reportEvent(screen, AnalyticsEvent.OPEN_SCREEN, addCommonParams(data))
    }

    fun reportCloseScreen(screen: AnalyticsScreen) {
        reportEvent(screen, AnalyticsEvent.CLOSE_SCREEN)
    }

    fun reportBackPressed(screen: AnalyticsScreen) {
        reportEvent(screen, AnalyticsEvent.BACK_PRESSED)
    }

    /**
     * Shares EXTERNAL_ACTION_AUTH with reportAuthError. The two are told apart by success "1" here
     * versus "0" there.
     */
    fun reportExternalActionAuthSuccess(screen: AnalyticsScreen) {
        val params = ArrayMap<String, Any?>()
        params["success"] = "1"
        reportEvent(screen, AnalyticsEvent.EXTERNAL_ACTION_AUTH, params)
    }

    /**
     * The message is the event's toString and is left out when the argument is null.
     */
    fun reportScreenSuccess(typographies: AnalyticsEvents.Event?) {
        val params = HashMap<String, Any?>()
        typographies?.let { params["message"] = it.toString() }
        reportEvent(currentScreen, AnalyticsEvent.SCREEN_SUCCESS, params)
    }

    /**
     * Always sends the full stack trace, unlike reportError, which leaves it out for I/O failures.
     */
    fun reportAuthError(screen: AnalyticsScreen, throwable: Throwable) {
        val params = ArrayMap<String, Any?>()
        params["error"] = Log.getStackTraceString(throwable)
        params["success"] = "0"
        reportEvent(screen, AnalyticsEvent.EXTERNAL_ACTION_AUTH, params)
    }

    fun reportExternalActionAuthCancel(screen: AnalyticsScreen) {
        reportEvent(screen, AnalyticsEvent.EXTERNAL_ACTION_AUTH_CANCEL)
    }

    fun reportResendSms() {
        reportEvent(AnalyticsScreen.SMS_CODE_ENTRY, AnalyticsEvent.RESEND_SMS)
    }

    fun reportEulaClicked() {
        reportEvent(AnalyticsScreen.PHONE_ENTRY, AnalyticsEvent.EULA_CLICKED)
    }

    fun reportTaxiEulaClicked() {
        reportEvent(AnalyticsScreen.PHONE_ENTRY, AnalyticsEvent.TAXI_EULA_CLICKED)
    }

    fun reportConfidentialClicked() {
        reportEvent(AnalyticsScreen.PHONE_ENTRY, AnalyticsEvent.CONFIDENTIAL_CLICKED)
    }

    fun reportMoneyEulaClicked() {
        reportEvent(AnalyticsScreen.PHONE_ENTRY, AnalyticsEvent.MONEY_EULA_CLICKED)
    }

    /**
     * If no screen has been opened since the last reset, this reports to NONE, producing
     * "domik.reportWebAmEventnone.next".
     */
    fun reportNextPressed() {
        reportEvent(currentScreen, AnalyticsEvent.NEXT_PRESSED, emptyMap())
    }

    companion object {

        /**
         * saveState and restoreState share these bundle keys, so both must change together.
         */
        private const val CURRENT_SCREEN = "current_screen"
        private const val SESSION_HASH = "session_hash"
        private const val FROM_AUTH_SDK = "from_auth_sdk"
        private const val REG_ORIGIN = "reg_origin"
        private const val SOURCE = "source"
    }

    /**
     * Runs after the property initializers above, so every new reporter starts with a session hash
     * and the NONE screen.
     */
    init {
        resetState()
    }
}
