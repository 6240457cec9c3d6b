package com.yandex.passport.internal.ui.challenge.logout;

import com.yandex.passport.internal.ui.challenge.ChallengeComponent;

/**
 * Graph of the logout challenge screen.
 */
public interface LogoutActivityComponent extends ChallengeComponent {
}
