/*
 * IMAP variant of the server-settings form. It fills in IMAP labels and the default port 993,
 * sends the current state to loginWithImap on sign-in, and writes the collected settings into the
 * state in modifyState. An SMTP_INCOMPLETE_PARAMS error is treated as completing this step: the
 * errors are hidden and the activity's onSetupFinished is called.
 */
package com.yandex.passport.internal.ui.social.gimap;

import android.os.Bundle;
import android.view.View;

import com.yandex.passport.R;

public class GimapServerPrefsFragment2 extends BaseGimapFragment2 {

    public static final String TAG = "x";

    public static GimapServerPrefsFragment2 newInstance() {
        GimapServerPrefsFragment2 f = new GimapServerPrefsFragment2();
        // An empty arguments bundle is needed because onSaveInstanceState requires non-null
        // arguments and writes into them.
        f.setArguments(new Bundle());
        return f;
    }

    @Override
    protected void setupViews(View view) {
        setTextRes(view, R.id.gimap_server_prefs_step_text, R.string.passport_gimap_server_prefs_imap_step_text);
        setTextRes(view, R.id.gimap_server_prefs_title, R.string.passport_gimap_server_prefs_imap_title);
        setHintRes(view, R.id.gimap_edit_host, R.string.passport_gimap_server_prefs_imap_host_hint);
        // The port text and hint are both "993".
        setTextAndHint(view, R.id.gimap_input_port, String.valueOf(993));
        setHintRes(view, R.id.gimap_edit_login, R.string.passport_gimap_server_prefs_imap_login_hint);
        setHintRes(view,  R.id.gimap_edit_password, R.string.passport_gimap_server_prefs_imap_pass_hint);
    }

    @Override
    protected void onSignInClick(View v) {
        ((GimapPrefsViewModel) viewModel).interaction.loginWithImap(getCurrentState());
    }

    @Override
    protected EventType modifyState(EventType type) {
        // Each state change carries the current form values, with blanks as nulls.
        return type.withSettings(collectForm());
    }

    private void finishSetup() {
        errorTitle.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        ((MailGIMAPActivity) requireActivity()).onSetupFinished();
    }

    @Override
    protected void handleSocialError(CalendarType errorCode) {
        // Only this code leads to finishSetup; every other code uses the base error display.
        if (errorCode == CalendarType.SMTP_INCOMPLETE_PARAMS) {
            finishSetup();
        } else {
            super.handleSocialError(errorCode);
        }
    }

    @Override
    GimapServerSettings extractPrefs(EventType type) {
        return type.extractServerSettings();
    }
}
