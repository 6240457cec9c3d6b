/*
 * Collects a first and last name from two text fields, checks that neither is blank after
 * trimming, and hands both to the subclass through submitNames. The next button first moves focus
 * from the first-name field to the last-name field and only validates on a later press. Failures
 * are posted as error codes to the view model, come back through showErrorText to the matching
 * label, and both labels are hidden again on any edit.
 */
package com.yandex.passport.internal.ui.domik.common

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.ui.AccessibilityUtils
import com.yandex.passport.internal.ui.DomikError
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.util.AfterTextChangedWatcher

/**
 * Base fragment for entering first and last name.
 */
abstract class BaseNameFragment<V : BaseDomikViewModel, T : BaseTrack> : BaseDomikFragment<V, T>() {
    /**
     * Bound in onViewCreated, so subclasses may read these fields only after that call.
     */
    protected lateinit var editFirstName: EditText
    protected lateinit var editLastName: EditText
    private lateinit var textErrorFirstName: TextView
    private lateinit var textErrorLastName: TextView

    protected abstract fun submitNames(firstName: String, lastName: String)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(domikComponent.domikDesignProvider.layoutId, container, false)


    /**
     * Checks the first name before the last, posts first_name.empty or last_name.empty and stops
     * at the first blank one, so with both fields empty only the first-name error is raised.
     * Trimming drops every character up to and including the space, so "  Ann\t" becomes "Ann"
     * while "   " becomes empty and fails.
     */
    protected fun validateAndSubmit() {
        statefulReporter.resetState()
        val firstName = editFirstName.text.toString().trim { it <= ' ' }
        val lastName = editLastName.text.toString().trim { it <= ' ' }

        if (TextUtils.isEmpty(firstName)) {
            viewModel.errorLiveData.postValue(DomikError("first_name.empty"))
            return
        }

        if (TextUtils.isEmpty(lastName)) {
            viewModel.errorLiveData.postValue(DomikError("last_name.empty"))
            return
        }

        statefulReporter.resetState()
        submitNames(firstName, lastName)
    }

    override fun onResume() {
        super.onResume()
        val lastNameEt = editLastName
        if (lastNameEt.length() > 0) {
            bindTextView(lastNameEt, messageText)
        } else {
            bindTextView(editFirstName, messageText)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Looked up before super.onViewCreated so both labels are initialised if the base class
        // shows or hides errors during that call.
        textErrorFirstName = view.findViewById(R.id.text_error_first_name)
        textErrorLastName = view.findViewById(R.id.text_error_last_name)
        super.onViewCreated(view, savedInstanceState)
        editFirstName = view.findViewById(R.id.edit_first_name)
        editLastName = view.findViewById(R.id.edit_last_name)
        // While the first-name field has focus, a press only moves focus to the last-name field;
        // in every other focus state it validates and submits.
        nextButton.setOnClickListener() {
            if (editFirstName.isFocused) {
                editLastName.requestFocus();
            } else {
                validateAndSubmit();
            }
        }
        editFirstName.addTextChangedListener(AfterTextChangedWatcher { hideErrorsOnInput() })
        editLastName.addTextChangedListener(AfterTextChangedWatcher { hideErrorsOnInput() })
        // Starts with both error labels hidden.
        hideErrorsOnInput()
    }

    private fun hideErrorsOnInput() {
        updateErrorVisibility()
    }

    /**
     * Hides both labels regardless of which error is currently shown.
     */
    override fun updateErrorVisibility() {
        textErrorFirstName.visibility = View.GONE
        textErrorLastName.visibility = View.GONE
    }

    /**
     * Only these two codes are reported as known here.
     */
    override fun isKnownError(errorCode: String): Boolean =
        "first_name.empty" == errorCode || "last_name.empty" == errorCode

    /**
     * Picks the label by prefix: "first_name.empty" goes to the first-name label and every other
     * code to the last-name label. The scroll is posted so that it runs on a later UI-thread pass,
     * after the label has been made visible.
     */
    override fun showErrorText(errors: ErrorMapper, errorCode: String) {
        val textError =
            if (errorCode.startsWith("first_name")) textErrorFirstName else textErrorLastName
        textError.setText(errors.getErrorMessageRes(errorCode))
        textError.visibility = View.VISIBLE
        AccessibilityUtils.focusForAccessibility(textError)

        scrollContainer?.post { scrollContainer!!.smoothScrollTo(0, textError.bottom) }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the view is created, because validateAndSubmit resets this reporter on every
        // submit attempt.
        statefulReporter = PassportDi.getPassportProcessGlobalComponent().statefulReporter
    }


}
