package app.chat

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.messenger.ChatComponent
import com.yandex.messenger.websdk.api.ChatRequest
import mibevel.MessengerFragmentHost
import mibevel.MessengerWebViewController

/**
 * Runs the support chat inside its fragment: the fragment's view hosts the chat's WebView, which
 * opens the requested chat and learns when the fragment is shown or hidden.
 */
class SupportChatPresenter(
    private val fragment: Fragment,
    private val component: ChatComponent,
    private val chatRequest: ChatRequest?,
    private val supportMetaInfo: String?,
    private val initialText: String?,
) {
    // The fragment's bridges (permissions, file chooser, downloads), made once it is attached.
    private var host: MessengerFragmentHost? = null
    private var controller: MessengerWebViewController? = null

    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        val fragmentHost = host ?: MessengerFragmentHost.Factory(component).create(fragment, null).also { host = it }
        val webController = MessengerWebViewController(inflater.context, component)
        controller = webController
        webController.attach(root, fragmentHost)
        return root
    }

    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val request = chatRequest ?: savedInstanceState?.let { ChatRequest.fromState(it) } ?: return
        component.analytics().logEvent("wm_show_chat", request.toParams() + ("hasText" to (initialText != null)))
        controller?.show(request, supportMetaInfo)
    }

    fun onStart() {
        component.analytics().trackEvent("wm_chat_started")
    }

    /** Null: the fragment's own inflater is used. */
    fun getLayoutInflater(): LayoutInflater? = null

    fun onResume() {
        controller?.setVisible(true)
    }

    fun onPause() {
        controller?.setVisible(false)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        host?.fragmentBridge?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        host?.fragmentLifecycle?.onActivityResult(requestCode, resultCode, data)
    }
}
