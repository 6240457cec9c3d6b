/*
 * Declares a plain WebView subclass with no added behaviour.
 */
package mibevel

import android.content.Context
import android.webkit.WebView

internal class MessengerWebView(context: Context) : WebView(context)
