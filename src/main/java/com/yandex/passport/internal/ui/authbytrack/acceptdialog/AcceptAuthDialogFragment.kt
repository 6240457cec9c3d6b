/*
 * Shows a bottom sheet that asks the user to confirm entering the account named by the
 * display-name argument. The choice is reported to an AcceptDialogViewModel scoped to the host
 * activity. Accept calls acceptClicked. Both the Cancel button and cancelling the sheet call
 * declineClicked. Each button then dismisses the sheet. Build it through newInstance so the
 * argument exists before onViewCreated reads it.
 */
package com.yandex.passport.internal.ui.authbytrack.acceptdialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.yandex.passport.R
import com.yandex.passport.internal.ui.base.BaseBottomSheetFragment

internal class AcceptAuthDialogFragment : BaseBottomSheetFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.passport_dialog_accept_auth,
            container,
            false
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if no arguments bundle was set, so creating the fragment
        // directly instead of through newInstance fails here.
        val displayName = requireArguments().getString(EXTRA_DISPLAY_NAME)

        val acceptButton = view.findViewById<Button>(R.id.button_accept)
        val cancelButton = view.findViewById<Button>(R.id.button_cancel)
        val primaryText = view.findViewById<TextView>(R.id.qr_primary_text)

        acceptButton.setOnClickListener { onAcceptClicked(it) }
        cancelButton.setOnClickListener { onCancelClicked(it) }
        primaryText.text = getString(R.string.passport_enter_into_account, displayName)
    }

    private fun onAcceptClicked(view: View) {
        // The provider is keyed on the activity, not the fragment, so the activity gets the same
        // ViewModel instance and still sees the result after this sheet is dismissed.
        ViewModelProvider(requireActivity()).get(AcceptDialogViewModel::class.java).acceptClicked()

        dismiss()
    }

    private fun onCancelClicked(view: View) {
        ViewModelProvider(requireActivity()).get(AcceptDialogViewModel::class.java).declineClicked()

        dismiss()
    }

    /**
     * Back press or an outside tap reaches here instead of the button handlers, and reporting a
     * decline means the activity still learns the sheet was closed without acceptance.
     */
    override fun onCancel(dialog: DialogInterface) {
        ViewModelProvider(requireActivity()).get(AcceptDialogViewModel::class.java).declineClicked()

        super.onCancel(dialog)
    }

    companion object {
        /**
         * canonicalName is null for anonymous or local classes, so requireNotNull fails at class
         * load rather than producing a null tag.
         */
        private val TAG =
            requireNotNull(AcceptAuthDialogFragment::class.java.canonicalName)

        private const val EXTRA_DISPLAY_NAME = "display_name"

        fun newInstance(displayName: String) = AcceptAuthDialogFragment().apply {
            val bundle = Bundle()
            bundle.putString(EXTRA_DISPLAY_NAME, displayName)
            arguments = bundle
        }

        val dialogTag
            get() = TAG
    }
}
