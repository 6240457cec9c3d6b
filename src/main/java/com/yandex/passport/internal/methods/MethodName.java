/*
 * Enumerates the names of operations, one constant for each operation. Blank lines split the
 * constants into related sets, such as account lookup and tokens, authorization by URL, code or
 * cookie, auto-login and account maintenance, push handling, and QR or track links.
 */
package com.yandex.passport.internal.methods;

public enum MethodName {
    /**
     * Declaration order fixes each constant's ordinal, so inserting or reordering entries changes
     * the ordinal of any constant after that point.
     */
    Echo,
    GetAvailableAccounts,
    GetAccountsList,
    GetAccountByUid,
    GetAccountByName,
    GetAccountByMachineReadableLogin,
    GetUidByNormalizedLogin,
    GetCurrentAccount,
    SetCurrentAccount,
    GetToken,
    DropAllTokensByUid,
    DropToken,
    StashValue,
    StashValueBatch,

    /**
     * Authorization through a URL, a code or a cookie.
     */
    GetAuthorizationUrl,
    GetCodeByCookie,
    GetChildCodeByUidParent,
    AuthorizeByCode,
    AuthorizeByCookie,

    GetCodeByUid,

    /**
     * Auto-login settings, logout, linkage and account maintenance.
     */
    TryAutoLogin,
    Logout,
    IsAutoLoginDisabled,
    SetAutoLoginDisabled,
    GetLinkageCandidate,
    PerformLinkageForce,
    CorruptMasterToken,
    DowngradeAccount,
    RemoveLegacyExtraDataUid,
    RemoveAccount,

    OnPushMessageReceived,
    OnNewPushToken,
    GetDebugJSon,
    AuthorizeByUserCredentials,
    IsAutoLoginFromCredentialManagerDisabled,
    SetAutoLoginFromCredentialManagerDisabled,

    UpdatePersonProfile,
    GetPersonProfile,
    UpdateAvatar,
    GetLinkageState,
    AddAccount,

    GetDeviceCode,
    AcceptDeviceAuthorization,
    AuthorizeByDeviceCode,
    PerformSync,

    SendAuthToTrack,
    AuthorizeByTrackId,
    GetAccountManagementUrl,
    AcceptAuthInTrack,
    OverrideExperiments,

    GetAnonymizedUserInfo,
    GetTurboAppUserInfo,
    GetAccountUpgradeStatus,
    OnAccountUpgradeDeclined,
    AuthorizeByRawJson,
    UploadDiary,
    IsMasterTokenValid,

    /**
     * QR link and track operations.
     */
    GetQrLink,
    AuthByQrLink,
    GetTrackPayload,
    GetTrackFromMagic,

    UpdateAuthCookie,
    GetAuthCookie,

    GetLocationId,

    GetFlagCredentialManagerForAutoLogin,

    UpdateProperties,

    /**
     * Push code, silent push config and saved push payload operations.
     */
    GetPushCode,
    GetSilentPushConfig,
    GetSavedPushPayload,
    DeleteSavedPushPayload,

    TryAddPlusDevice,

    ProvidePushProviderSupportedPlatforms;
}
