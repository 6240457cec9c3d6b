/* Stand-in for the Messenger web SDK's NotificationDecorator (the maker's SDK, not served): lets
 * the host app style a chat notification. The app passes none and calls none of its members. */
package com.yandex.messenger.websdk.api

interface NotificationDecorator
