package com.yandex.passport.internal.ui.challenge.changecurrent;

import com.yandex.passport.internal.ui.challenge.ChallengeComponent;

/**
 * Graph of SetCurrentAccountActivity, built from its SetCurrentAccountDependencies.
 */
public interface SetCurrentAccountActivityComponent extends ChallengeComponent {
}
