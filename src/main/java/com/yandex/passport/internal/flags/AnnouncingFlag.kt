/*
 * Declares the library's flags. Each flag is an IntFlag, BooleanFlag, EnumFlag or JsonArrayFlag
 * that pairs a string key with the value used when nothing sets it. @JvmField on these object
 * properties exposes them to Java as static fields. Three flags stay private and are reached only
 * through getSocialFlag, getRegistrationFlag and coroutineFlag. all() gathers every flag into a
 * map through associateBy on the key. A flag left out of all()'s list is therefore absent from
 * that map. If two flags shared a key, the one listed later would silently take the earlier one's
 * place, so keys must stay distinct.
 */
package com.yandex.passport.internal.flags

import com.yandex.passport.internal.ui.domik.webam.WebAmMode

/**
 * The flags of the library that experiments (and local overrides) can set, with the value each has
 * when nothing sets it.
 */
object AnnouncingFlag {

    /** Hours between two synchronisations of the accounts. */
    @JvmField
    val flag = IntFlag("sync_period_hours", 24)

    /**
     * Key "passport_enabled", default true. Like most boolean flags here, it keeps its default
     * until an experiment or a local override sets the key.
     */
    @JvmField
    val passport = BooleanFlag("passport_enabled", true)

    /**
     * Each social network has its own key, and all three default to true.
     */
    @JvmField
    val vkontakte = BooleanFlag("social_vkontakte_enabled", true)

    @JvmField
    val facebook = BooleanFlag("social_facebook_enabled", true)

    @JvmField
    val google = BooleanFlag("social_google_enabled", true)

    /**
     * Private, unlike the flags around it. Callers get it only through getSocialFlag(), yet all()
     * still lists it under its key.
     */
    private val socialRegistration = BooleanFlag("social_registration_enabled", true)

    /**
     * Default false, and reached only through getRegistrationFlag(). In this key, true is the
     * non-default state.
     */
    private val registrationDisabled = BooleanFlag("registration_disabled", false)

    /**
     * Default false, and reached only through coroutineFlag().
     */
    private val pushCoroutine = BooleanFlag("push_coroutine_job", false)

    fun getSocialFlag(): BooleanFlag = socialRegistration

    fun getRegistrationFlag(): BooleanFlag = registrationDisabled

    fun coroutineFlag(): BooleanFlag = pushCoroutine

    @JvmField
    val xTokenEnabled = BooleanFlag("webam_xtoken_enabled", true)

    @JvmField
    val useThreadLocalCipher = BooleanFlag("use_thread_local_cipher", false)

    @JvmField
    val uiEditTextifyAccessibility = BooleanFlag("webam_ui_edittextify_accessibility", false)

    @JvmField
    val supportQrLinkEnabled = BooleanFlag("webam_support_qr_link", true)

    @JvmField
    val ssoEnabledFlag = BooleanFlag("sso_enabled", true)

    @JvmField
    val smsRetrieverApiEnabled = BooleanFlag("webam_sms_retriever_api", true)

    @JvmField
    val smartLockEnabled = BooleanFlag("webam_smartlock", true)

    @JvmField
    val silentPushEnabled = BooleanFlag("silent_push_enabled", false)

    /** How long a silent push keeps the process working, in milliseconds. */
    @JvmField
    val silentPushDuration = IntFlag("silent_push_duration_ms", 10_000)

    @JvmField
    val showNotLoggedInMembers = BooleanFlag("show_not_logged_in_members", false)

    @JvmField
    val notLoggedInMembers = BooleanFlag("not_logged_in_members", false)

    @JvmField
    val rebindFidoEnabled = BooleanFlag("webam_rebind_fido", false)

    @JvmField
    val memberAuthorization = BooleanFlag("member_authorization", true)

    @JvmField
    val fidoAttestationDirectEnabled = BooleanFlag("webam_fido_attestation_direct", false)

    @JvmField
    val encryptionEnabled = BooleanFlag("database_encryption", false)

    /**
     * An EnumFlag whose default is WebAmMode.Portal. It takes its set of possible values from
     * WebAmMode.values(), so a new WebAmMode constant becomes a possible value with no change
     * here.
     */
    @JvmField
    val domikWebamFlavor = EnumFlag("domik_webam_flavor", WebAmMode.Portal, WebAmMode.values())

    @JvmField
    val diaryEnabled = BooleanFlag("diary_enabled", false)

    @JvmField
    val autoOfflineModeEnabled = BooleanFlag("webam_auto_offline_mode", false)

    @JvmField
    val animatePopup = BooleanFlag("webcard_animate_popup", true)

    @JvmField
    val accountsOrderFlag = BooleanFlag("accounts_order", false)

    /**
     * The upper-case names from here on are flags like the ones above. Only the Kotlin field names
     * change style; their keys stay lower snake_case.
     */
    @JvmField
    val REMOVE_RELATED_ACCOUNTS = BooleanFlag("remove_related_accounts", false)

    @JvmField
    val QR_WITHOUT_QR_SLIDER = BooleanFlag("qr_without_qr_slider", false)

    @JvmField
    val MASTER_TOKEN_ROTATION = BooleanFlag("master_token_rotation", false)

    @JvmField
    val MASTER_ACCOUNTS_LIST = BooleanFlag("master_accounts_list", false)

    @JvmField
    val FLAG_CREDENTIAL_MANAGER_FOR_AUTO_LOGIN = BooleanFlag("credential_manager_for_auto_login", false)

    /** Packages whose AuthSdk activity stays enabled. */
    @JvmField
    val AUTH_SDK_PACKAGES = JsonArrayFlag("auth_sdk_packages", emptyList())

    /** Back up and share with other applications the library's own accounts, less the excluded. */
    @JvmField
    val CONFIG_SHARE_ONLY_PASSPORT_ACCOUNTS = BooleanFlag("share_only_passport_accounts", true)

    /** The reporting of the library's own events, and each kind of it under that. */
    @JvmField
    val REPORTING = BooleanFlag("reporting", true)

    /**
     * Every flag by its key, in declaration order.
     */
    fun all(): Map<String, Flag<*>> = listOf(
        flag, passport, vkontakte, facebook, google, socialRegistration, registrationDisabled, pushCoroutine,
        xTokenEnabled, useThreadLocalCipher, uiEditTextifyAccessibility, supportQrLinkEnabled, ssoEnabledFlag,
        smsRetrieverApiEnabled, smartLockEnabled, silentPushEnabled, silentPushDuration, showNotLoggedInMembers,
        notLoggedInMembers, rebindFidoEnabled, memberAuthorization, fidoAttestationDirectEnabled, encryptionEnabled,
        domikWebamFlavor, diaryEnabled, autoOfflineModeEnabled, animatePopup, accountsOrderFlag,
        REMOVE_RELATED_ACCOUNTS, QR_WITHOUT_QR_SLIDER, MASTER_TOKEN_ROTATION, MASTER_ACCOUNTS_LIST,
        FLAG_CREDENTIAL_MANAGER_FOR_AUTO_LOGIN, AUTH_SDK_PACKAGES, CONFIG_SHARE_ONLY_PASSPORT_ACCOUNTS, REPORTING,
    ).associateBy { it.key }
}
