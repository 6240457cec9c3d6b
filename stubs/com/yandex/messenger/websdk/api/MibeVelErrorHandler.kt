/* Stand-in for the Messenger web SDK's MibeVelErrorHandler (the maker's SDK, not served): the host
 * app's handler of chat errors. The app passes none and calls none of its members. */
package com.yandex.messenger.websdk.api

interface MibeVelErrorHandler
