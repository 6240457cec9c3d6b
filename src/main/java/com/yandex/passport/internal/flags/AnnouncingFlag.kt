package com.yandex.passport.internal.flags

import com.yandex.passport.internal.ui.domik.webam.WebAmMode

/**
 * The flags of the account library that experiments can change, each with the value it has
 * without an experiment.
 */
object AnnouncingFlag {

    @JvmField val passport = BooleanFlag("passport", true)
    @JvmField val vkontakte = BooleanFlag("social_vkontakte", true)
    @JvmField val facebook = BooleanFlag("social_facebook", true)
    @JvmField val google = BooleanFlag("social_google", true)
    private val social = BooleanFlag("social", true)
    private val registration = BooleanFlag("registration", true)
    private val coroutine = BooleanFlag("push_coroutine_jobs", true)

    @JvmField val ssoEnabledFlag = BooleanFlag("sso_enabled", true)
    @JvmField val diaryEnabled = BooleanFlag("diary_enabled", true)
    @JvmField val silentPushEnabled = BooleanFlag("silent_push_enabled", true)
    @JvmField val silentPushDuration = IntFlag("silent_push_duration_ms", 60_000)
    /** The period of the system-account sync, in hours. */
    @JvmField val flag = IntFlag("sync_period_hours", 24)
    @JvmField val notLoggedInMembers = BooleanFlag("not_logged_in_members", false)
    @JvmField val showNotLoggedInMembers = BooleanFlag("show_not_logged_in_members", false)
    @JvmField val memberAuthorization = BooleanFlag("member_authorization", false)
    @JvmField val accountsOrderFlag = BooleanFlag("accounts_order", false)
    @JvmField val encryptionEnabled = BooleanFlag("encryption_enabled", false)
    @JvmField val useThreadLocalCipher = BooleanFlag("use_thread_local_cipher", false)
    @JvmField val animatePopup = BooleanFlag("animate_popup", true)
    @JvmField val domikWebamFlavor = EnumFlag("domik_webam_flavor", WebAmMode.Portal, WebAmMode.values())
    @JvmField val smsRetrieverApiEnabled = BooleanFlag("sms_retriever_api_enabled", true)
    @JvmField val smartLockEnabled = BooleanFlag("smart_lock_enabled", true)
    @JvmField val xTokenEnabled = BooleanFlag("x_token_enabled", true)
    @JvmField val fidoAttestationDirectEnabled = BooleanFlag("fido_attestation_direct_enabled", false)
    @JvmField val supportQrLinkEnabled = BooleanFlag("support_qr_link_enabled", true)
    @JvmField val rebindFidoEnabled = BooleanFlag("rebind_fido_enabled", false)
    @JvmField val uiEditTextifyAccessibility = BooleanFlag("ui_edit_textify_accessibility", false)
    @JvmField val autoOfflineModeEnabled = BooleanFlag("auto_offline_mode_enabled", false)
    @JvmField val REMOVE_RELATED_ACCOUNTS = BooleanFlag("remove_related_accounts", false)
    @JvmField val QR_WITHOUT_QR_SLIDER = BooleanFlag("qr_without_qr_slider", false)
    @JvmField val MASTER_TOKEN_ROTATION = BooleanFlag("master_token_rotation", false)
    @JvmField val MASTER_ACCOUNTS_LIST = BooleanFlag("master_accounts_list", false)
    @JvmField val FLAG_CREDENTIAL_MANAGER_FOR_AUTO_LOGIN = BooleanFlag("credential_manager_for_auto_login", false)
    @JvmField val AUTH_SDK_PACKAGES = JsonArrayFlag("auth_sdk_packages", emptyList())

    @JvmStatic
    fun getSocialFlag(): BooleanFlag = social

    @JvmStatic
    fun getRegistrationFlag(): BooleanFlag = registration

    @JvmStatic
    fun coroutineFlag(): BooleanFlag = coroutine

    /**
     * Every flag by its key.
     */
    @JvmStatic
    fun all(): Map<String, Flag> = listOf(
        passport, vkontakte, facebook, google, social, registration, coroutine, ssoEnabledFlag,
        diaryEnabled, silentPushEnabled, silentPushDuration, flag, notLoggedInMembers,
        showNotLoggedInMembers, memberAuthorization, accountsOrderFlag, encryptionEnabled,
        useThreadLocalCipher, animatePopup, domikWebamFlavor, smsRetrieverApiEnabled, smartLockEnabled,
        xTokenEnabled, fidoAttestationDirectEnabled, supportQrLinkEnabled, rebindFidoEnabled,
        uiEditTextifyAccessibility, autoOfflineModeEnabled, REMOVE_RELATED_ACCOUNTS, QR_WITHOUT_QR_SLIDER,
        MASTER_TOKEN_ROTATION, MASTER_ACCOUNTS_LIST, FLAG_CREDENTIAL_MANAGER_FOR_AUTO_LOGIN, AUTH_SDK_PACKAGES
    ).associateBy { it.key }
}
