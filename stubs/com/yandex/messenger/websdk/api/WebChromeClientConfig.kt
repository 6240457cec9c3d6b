/* Stand-in for the Messenger web SDK's WebChromeClientConfig (the maker's SDK, not served): the
 * host app's extra settings for the chat WebView's chrome client. The app passes none of its own;
 * the chat uses this default. */
package com.yandex.messenger.websdk.api

open class WebChromeClientConfig
