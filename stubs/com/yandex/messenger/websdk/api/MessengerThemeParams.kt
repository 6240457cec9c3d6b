/* Stand-in for the Messenger web SDK's MessengerThemeParams (the maker's SDK, not served): the
 * theme a chat is registered with. Only what the app's chat code calls. */
package com.yandex.messenger.websdk.api

class MessengerThemeParams(val theme: MessengerTheme)
