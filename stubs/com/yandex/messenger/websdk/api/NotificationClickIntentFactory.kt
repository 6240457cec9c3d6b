/* Stand-in for the Messenger web SDK's NotificationClickIntentFactory (the maker's SDK, not
 * served): builds the intent a chat notification opens. The app passes none and calls none of its
 * members. */
package com.yandex.messenger.websdk.api

interface NotificationClickIntentFactory
