/*
 * Account-creation step for the server-settings screen: buildAccount passes the environment and
 * the settings held in the state to LoginController.createSocialAccount.
 */
package com.yandex.passport.internal.ui.social.gimap;

import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.EventReporter;

public class GimapPrefsViewModel extends BaseGimapViewModel {

    private final LoginController loginController;

    /**
     * Package-private; BaseGimapFragment2.createViewModel builds it from the process component.
     */
    GimapPrefsViewModel(GimapViewModel environment, EventReporter analytics, LoginController loginController) {
        super(environment, analytics);
        this.loginController = loginController;
    }

    @Override
    protected MasterAccount buildAccount(EventType state) {
        return loginController.createSocialAccount(viewModel.getEnvironment(), state.getPrefs());
    }
}
