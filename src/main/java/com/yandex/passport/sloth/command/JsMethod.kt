/*
 * Pairs each command the page can send with the exact text of that command. The string in
 * methodName, not the constant's name, is what the page's message carries.
 */
package com.yandex.passport.sloth.command

/**
 * The commands the web page may send; [methodName] is the "message" field of its request.
 */
enum class JsMethod(val methodName: String) {
    Stub("stub"),
    Ready("ready"),
    GetSms("getSms"),
    DebugOnlyGetVerificationHashForSms("debugOnlyGetVerificationHashForSms"),
    RequestSavedExperiments("requestSavedExperiments"),
    RequestLoginCredentials("requestLoginCredentials"),
    SaveLoginCredentials("saveLoginCredentials"),
    RequestMagicLinkParams("requestMagicLinkParams"),
    GetPhoneRegionCode("getPhoneRegionCode"),
    SendMetrics("sendMetrics"),
    ShowDebugInfo("showDebugInfo"),
    SocialAuth("socialAuth"),
    ChooseAccount("chooseAccount"),
    SamlSsoAuth("samlSsoAuth"),
    RequestPhoneNumberHint("requestPhoneNumberHint"),
    StorePhoneNumber("storePhoneNumber"),
    GetCustomEulaStrings("getCustomEulaStrings"),
    SetPopupSize("setPopupSize"),
    GetXTokenClientId("getXTokenClientId"),
    GetOtp("getOtp"),
    Close("close"),
    FinishWithUrl("finishWithUrl"),
    FinishWithItem("finishWithItem"),
    DeletedAccountAuth("deletedAccountAuth"),
    OpenExternalUrl("openExternalUrl"),
    DeviceUnbinded("deviceUnbinded"),
    WebAuthNAvailability("webAuthNAvailability"),
    WebAuthNAuth("webAuthNAuth"),
    WebAuthNRegister("webAuthNRegister"),
    BeginChangePasswordFlow("beginChangePasswordFlow"),
    PrimaryActionTriggered("primaryActionTriggered"),
    /**
     * This is the one entry whose string is not its constant name with a lowercase first letter:
     * it is "itemClick", not "itemClickCommand". A lookup that matched on enum names instead of
     * methodName would miss it.
     */
    ItemClickCommand("itemClick"),
}
