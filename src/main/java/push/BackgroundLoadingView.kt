package push

/** What mobile observability's push subscription is made for, under the name its start takes. */
typealias BackgroundLoadingView = PushTokenInfoProvider
