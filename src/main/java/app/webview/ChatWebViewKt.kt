/*
 * Hosts a bot chat fragment inside Compose. ChatWebView wraps a FragmentContainerView in
 * AndroidView. createChatFragment builds the container, the messenger parameters and the MibeVel
 * instance, authenticates when it can, and commits the resulting fragment into the container under
 * CHAT_TAG. onRelease later finds that fragment by the container's id and removes it. Both paths
 * reach the FragmentManager through findActivity, so nothing is attached or removed unless the
 * context leads to a FragmentActivity.
 */
package app.webview

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import api.query.AccountEnv
import api.query.CurrentAccount
import app.chat3.ChatParams
import com.yandex.messenger.websdk.api.ChatRequest
import com.yandex.messenger.websdk.api.MessengerEnvironment
import com.yandex.messenger.websdk.api.MessengerParams
import com.yandex.messenger.websdk.api.MibeVel
import messenger.sdk.MessengerAnalyticsFactoryImpl
import messenger.sdk.SupportInfoProviderImpl

@Composable
internal fun ChatWebView(modifier: Modifier, chatParams: ChatParams, account: CurrentAccount?) {
    AndroidView(
        factory = { context ->
            createChatFragment(chatParams, account, context)
        },
        // The chat's fragment leaves the activity together with its container.
        onRelease = { container ->
            val fragmentManager = (findActivity(container.context) as? FragmentActivity)?.supportFragmentManager
            fragmentManager?.findFragmentById(container.id)?.let { fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        },
        modifier = modifier.fillMaxSize()
    )
}

private fun createChatFragment(
    chatParams: ChatParams,
    account: CurrentAccount?,
    context: Context
): FragmentContainerView {
    val container = FragmentContainerView(context)
    // A unique id is required because the fragment transaction attaches by container id, and
    // onRelease looks the fragment up by the same id.
    container.id = View.generateViewId()

    // If the context does not resolve to a FragmentActivity, fragmentManager is null, no
    // transaction runs, and an empty container is still returned.
    val activity = findActivity(context)
    val fragmentManager = (activity as? FragmentActivity)?.supportFragmentManager

    val request = ChatRequest.BotChatRequest(chatParams.botGuid)

    // With no account the uid is passed empty.
    val messengerParams = MessengerParams(
        chatParams.serviceId,
        chatParams.originService,
        chatParams.workspaceId,
        account?.passport?.uid?.toString().orEmpty(),
        MessengerEnvironment.a_2.b,
        null,
        true,
        false,
        false,
        false,
        null,
        false,
        false,
        false,
        true,
        false,
        false,
        null,
        null,
        null
    )

    val mibeVel = MibeVel(
        context,
        messengerParams,
        MessengerAnalyticsFactoryImpl(),
        SupportInfoProviderImpl(),
        null,
        null,
        null,
        null,
        null
    )
    // Authentication runs only when there is an account, it has a token, and its passport env is
    // not YANDEX_TEAM; otherwise the chat is created without it.
    if (account != null) {
        val token = account.token
        if (token != null) {
            val env = account.passport.env
            if (env != AccountEnv.YANDEX_TEAM) {
                mibeVel.b().authenticate(token)
            }
        }
    }
    // This is the fragment that goes into the container below.
    val fragment = mibeVel.e(request)

    fragmentManager?.beginTransaction()?.apply {
        // One restored with a recreated activity has lost its container; the new one takes its place.
        fragmentManager.findFragmentByTag(CHAT_TAG)?.let { remove(it) }
        // A previous fragment found under the tag is removed in the same transaction, so the add
        // never leaves two fragments under CHAT_TAG.
        add(container, fragment, CHAT_TAG)
    }?.commit()

    return container
}

/**
 * Shared by every chat this file creates, so a new chat always replaces whatever fragment
 * currently holds the tag.
 */
private const val CHAT_TAG = "chat"

/**
 * Unwraps ContextWrapper layers recursively through baseContext until it reaches an Activity. For
 * example, a theme wrapper around an Activity yields that Activity, while an application context
 * ends in null.
 */
private fun findActivity(context: Context): Activity? = when (context) {
    is Activity -> context
    is ContextWrapper -> context.baseContext?.let { findActivity(it) }
    else -> null
}
