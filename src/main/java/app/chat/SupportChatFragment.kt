/*
 * Hosts a support chat by forwarding each lifecycle, permission and activity-result callback to a
 * SupportChatPresenter, which builds and drives the view. The presenter exists only when the
 * four-argument constructor is used. The framework re-creates fragments through the no-argument
 * constructor, so after such a re-creation every forward is skipped and onCreateView returns null.
 */
package app.chat

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.messenger.ChatComponent
import com.yandex.messenger.websdk.api.ChatRequest

class SupportChatFragment : Fragment {
    private var presenter: SupportChatPresenter? = null

    constructor() : super()

    constructor(
        component: ChatComponent,
        chatRequest: ChatRequest?,
        supportMetaInfo: String?,
        initialText: String?
    ) : this() {
        presenter = SupportChatPresenter(this, component, chatRequest, supportMetaInfo, initialText)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return presenter?.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        presenter?.onStart()
    }

    /**
     * Lets the presenter supply its own inflater, falling back to the default one when it returns
     * null or there is no presenter.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return presenter?.getLayoutInflater() ?: super.onGetLayoutInflater(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    /**
     * Super runs first, then the presenter receives the same request code, permissions and grant
     * results.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        presenter?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter?.onActivityResult(requestCode, resultCode, data)
    }
}
