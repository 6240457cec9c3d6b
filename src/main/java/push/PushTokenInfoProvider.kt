package push

/**
 * What the push subscription is made for; handed to PushSubscriptionRepository.
 */
interface PushTokenInfoProvider
