/*
 * Builds the shared mail server settings form. onCreateView inflates the layout, binds the host,
 * port, SSL, login, password and email inputs, and then calls the subclass's setupViews to set
 * labels and defaults. Each text edit and SSL toggle calls isFormValid. That method builds a
 * GimapServerSettings through collectForm and enables sign-in only when those settings report
 * themselves complete. View-model state comes back through applyViewModel into fillForm, and
 * handleSocialError shows errors in the two error views. The button's enabled flag and the error
 * visibility are saved into the fragment's arguments and restored in handleLegacyArgs.
 */
package com.yandex.passport.internal.ui.social.gimap;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.yandex.passport.R;
import com.yandex.passport.common.util.Strings;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.util.AfterTextChangedWatcher;
import com.yandex.passport.internal.ui.util.PasswordMaskingListener;
import com.yandex.passport.internal.widget.InputFieldView;
import com.yandex.passport.legacy.Preconditions;

import resources.ColorResources;

public abstract class BaseGimapFragment2 extends BaseGimapFragment<GimapPrefsViewModel> {

    /**
     * These inputs are looked up in onCreateView and stay null until then, so any method that
     * touches them must run after the view exists.
     */
    private InputFieldView loginField;
    private EditText portEditText;
    private InputFieldView passwordField;
    private EditText hostEditText;
    private Switch sslSwitch;

    /**
     * These fields are protected so subclasses can read and hide them, for example when
     * GimapServerPrefsFragment2 clears the error views.
     */
    protected InputFieldView emailField;
    protected Button signInButton;
    protected TextView errorTitle;
    protected TextView errorText;

    /**
     * Called as the last step of onCreateView, when every field is bound, so subclasses can use
     * setTextRes, setHintRes and setTextAndHint on the inflated view.
     */
    protected abstract void setupViews(View view);

    /**
     * One watcher is shared by all five text inputs. Any edit re-checks the whole form, not just
     * the field that changed.
     */
    private final TextWatcher textWatcher = new AfterTextChangedWatcher(editable -> {
        signInButton.setEnabled(isFormValid());
    });
    /**
     * The SSL state is part of collectForm, so toggling it also re-checks validity.
     */
    private final CompoundButton.OnCheckedChangeListener sslCheckedListener = (buttonView, isChecked) -> {
        signInButton.setEnabled(isFormValid());
    };

    /**
     * Wraps the background so the tint goes on the DrawableCompat wrapper, then sets that wrapper
     * back on the container. The color is a resource id resolved through requireContext, so this
     * needs an attached fragment.
     */
    private void tintContainer(ViewGroup container, int color) {
        Drawable background = container.getBackground();
        background = DrawableCompat.wrap(background);
        DrawableCompat.setTint(background, ColorResources.getColor(requireContext(), color));
        ViewCompat.setBackground(container, background);
    }

    /**
     * Uses the same string for text and hint, so a default such as the port "993" still shows as a
     * hint if the user clears the field.
     */
    protected void setTextAndHint(View view, int editTextId, String text) {
        EditText editText = view.findViewById(editTextId);
        editText.setText(text);
        editText.setHint(text);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by super is ignored; this method returns the layout inflated below.
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.passport_fragment_gimap_server_prefs, container, false);

        hostEditText = view.findViewById(R.id.gimap_edit_host);

        ViewGroup portContainer = view.findViewById(R.id.gimap_input_port_container);
        portEditText = portContainer.findViewById(R.id.gimap_input_port);
        tintContainer(portContainer, R.color.passport_tint_edittext_container);
        // A tap anywhere in the port container puts focus in the port field.
        portContainer.setOnClickListener(v -> portEditText.requestFocus());
        // Invalidates the container when the port field gains or loses focus, so its tinted
        // background is redrawn.
        portEditText.setOnFocusChangeListener((v, hasFocus) -> portContainer.invalidate());

        ViewGroup sslContainer = view.findViewById(R.id.gimap_checkbox_ssl_container);
        sslSwitch = view.findViewById(R.id.gimap_checkbox_ssl);
        sslSwitch.setOnCheckedChangeListener(sslCheckedListener);
        // A tap on the row toggles the switch, and sslCheckedListener then re-checks the form.
        sslContainer.setOnClickListener(v -> sslSwitch.toggle());

        loginField = view.findViewById(R.id.gimap_input_login);
        passwordField = view.findViewById(R.id.gimap_input_password);
        emailField = view.findViewById(R.id.input_email);

        // All five text inputs share one watcher, so an edit to any of them updates the sign-in
        // button.
        loginField.getEditText().addTextChangedListener(textWatcher);
        passwordField.getEditText().addTextChangedListener(textWatcher);
        emailField.getEditText().addTextChangedListener(textWatcher);
        portEditText.addTextChangedListener(textWatcher);
        hostEditText.addTextChangedListener(textWatcher);

        view.findViewById(R.id.gimap_button_password_masking)
                .setOnClickListener(new PasswordMaskingListener(passwordField.getEditText()));

        signInButton = view.findViewById(R.id.button_sign_in);
        // Clicks go to the abstract onSignInClick, so each subclass decides what sign-in does.
        signInButton.setOnClickListener(this::onSignInClick);

        errorTitle = view.findViewById(R.id.error_title);
        errorText = view.findViewById(R.id.error_text);

        setupViews(view);
        return view;
    }

    protected void setHintRes(View view, int editTextId, int res) {
        EditText editText = view.findViewById(editTextId);
        editText.setHint(res);
    }

    /**
     * Looks the view up as a TextView, unlike setHintRes, so it also works on plain labels such as
     * titles.
     */
    protected void setTextRes(View view, int editTextId, int res) {
        TextView textView = view.findViewById(editTextId);
        textView.setText(res);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // signInButton is null when no view was created, and then nothing is stored. The values go
        // into the arguments bundle, not outState, because handleLegacyArgs reads them from there.
        // The arguments must not be null.
        if (signInButton != null) {
            Bundle args = Preconditions.checkNotNull(getArguments());
            args.putBoolean("gimap_sign_in_button_enabled", signInButton.isEnabled());
            // Stores the raw visibility constant; handleLegacyArgs later applies it to both the
            // title and the text.
            args.putInt("show_error", errorTitle.getVisibility());
        }
    }

    @Override
    protected void applyViewModel(EventType state) {
        // The subclass chooses which settings to take from the state, and fillForm copies them
        // into the inputs.
        fillForm(extractPrefs(state));
    }

    @Override
    protected void handleSocialError(CalendarType errorCode) {
        // Only fatal codes disable sign-in. For other codes the button keeps whatever state the
        // last validity check gave it.
        if (CalendarType.isFatal(errorCode)) {
            signInButton.setEnabled(false);
        }
        errorTitle.setText(errorCode.title);
        // Several codes share one help message. The title comes from the code itself, and any code
        // not listed gets the common text.
        switch (errorCode) {
            case IMAP_DISABLED:
            case BAD_KARMA:
            case ACCOUNT_BLOCKED:
                errorText.setText(R.string.passport_gimap_ask_admin);
                break;
            case SMTP_BAD_EMAIL:
                errorText.setText(R.string.passport_gimap_server_prefs_bad_email_err_text);
                break;
            case UNKNOWN_ERROR:
            case INTERNAL_SERVER_ERROR:
            case RATE_LIMIT_EXCEEDED:
                errorText.setText(R.string.passport_gimap_try_later);
                break;
            default:
                errorText.setText(R.string.passport_gimap_server_prefs_err_common_text);
                break;
        }
        errorTitle.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void handleLegacyArgs(Bundle args) {
        // The button is changed only when a saved flag exists. Otherwise it keeps the state set by
        // the text watchers.
        if (args.containsKey("gimap_sign_in_button_enabled")) {
            signInButton.setEnabled(args.getBoolean("gimap_sign_in_button_enabled", false));
        }
        // Falls back to GONE, so the errors stay hidden when nothing was saved.
        int visibility = args.getInt("show_error", View.GONE);
        errorTitle.setVisibility(visibility);
        errorText.setVisibility(visibility);
    }

    protected abstract void onSignInClick(View v);

    /**
     * Host, login and password are always overwritten. Port and SSL are set only when present, so
     * a null port keeps the subclass default, for example "993". Each setText fires the shared
     * watcher and updates the button.
     */
    protected void fillForm(GimapServerSettings prefs) {
        hostEditText.setText(prefs.getHost());
        if (prefs.getPort() != null) {
            portEditText.setText(String.valueOf(prefs.getPort()));
        }
        loginField.getEditText().setText(prefs.getLogin());
        passwordField.getEditText().setText(prefs.getPassword());
        if (prefs.getSsl() != null) {
            sslSwitch.setChecked(prefs.getSsl());
        }
    }

    /**
     * Each text field goes through emptyToNull, so a blank field reaches isComplete as missing.
     * The login is trimmed: "  user " becomes "user" and "   " becomes null. The port is passed as
     * a string.
     */
    protected GimapServerSettings collectForm() {
        return new GimapServerSettings(
                Strings.emptyToNull(getHostText()),
                Strings.emptyToNull(portEditText.getText().toString()),
                sslSwitch.isChecked(),
                Strings.emptyToNull(getLogin()),
                Strings.emptyToNull(getPassword()));
    }

    @Override
    protected GimapPrefsViewModel createViewModel(PassportProcessGlobalComponent component) {
        return new GimapPrefsViewModel(getAuthViewModel(), component.getEventReporter(), component.getLoginController());
    }

    /**
     * Validity is decided entirely by the settings object, so this fragment has no field-by-field
     * rules of its own.
     */
    protected boolean isFormValid() {
        return collectForm().isComplete();
    }

    private String getLogin() {
        return loginField.getEditText().getText().toString().trim();
    }

    /**
     * The password is not trimmed, so leading and trailing spaces count as part of it.
     */
    private String getPassword() {
        return passwordField.getEditText().getText().toString();
    }

    private String getHostText() {
        return hostEditText.getText().toString();
    }

    abstract GimapServerSettings extractPrefs(EventType state);
}
