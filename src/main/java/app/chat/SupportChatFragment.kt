package app.chat

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.o_2
import app.messenger.ChatComponent
import com.yandex.messenger.websdk.api.ChatRequest

/**
 * Without a presenter, from the empty constructor, each override below only runs the superclass
 * code or returns null.
 */
class SupportChatFragment : o_2 {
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

    override fun D0(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Null when no presenter was supplied.
        return presenter?.onCreateView(inflater, container, savedInstanceState)
    }

    override fun G0() {
        super.G0()
        presenter?.onStart()
    }

    override fun I0(savedInstanceState: Bundle?): LayoutInflater {
        // Uses the superclass inflater when there is no presenter or it returns null.
        return presenter?.getLayoutInflater() ?: super.I0(savedInstanceState)
    }

    override fun P0() {
        super.P0()
        presenter?.onResume()
    }

    override fun T0(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The superclass runs before the presenter sees the result.
        super.T0(requestCode, permissions, grantResults)
        presenter?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun U0() {
        super.U0()
        presenter?.onPause()
    }

    override fun Y0(view: View, savedInstanceState: Bundle?) {
        super.Y0(view, savedInstanceState)
        presenter?.onViewCreated(view, savedInstanceState)
    }

    override fun u0(requestCode: Int, resultCode: Int, data: Intent?) {
        super.u0(requestCode, resultCode, data)
        presenter?.onActivityResult(requestCode, resultCode, data)
    }
}
