package com.yandex.passport.internal.ui.challenge;

import com.yandex.passport.internal.ui.common.ProgressSlab;
import com.yandex.passport.internal.ui.common.web.WebViewLoader;

/**
 * Graph of a challenge screen (set current account, log out, delete forever): the screen's slot
 * holder, the web page slab a challenge opens and the progress slab shown while it is resolved.
 */
public interface ChallengeComponent {
    ChallengeActivityHelper getUi();

    WebViewLoader getWebSlab();

    ProgressSlab getLoader();
}
