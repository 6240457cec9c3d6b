package com.yandex.passport.sloth.data

/**
 * The kind of web flow a [SlothVariant] opens; reported as the "mode" of an activation.
 */
enum class RouteType {
    Login,
    AuthSdk,
    Relogin,
    Registration,
    Phonish,
    PayUrl,
    Turbo,
    PhoneConfirm,
    AuthQrWithoutQr,
    AuthQrWithoutQrSlider,
    AuthQr,
    SwitchMasterMember,
    Bear,
    AccountDeleteForever,
    Upgrade,
    ManagingPlusDevices,
    WebUrlPush,
    UserMenu,
}
