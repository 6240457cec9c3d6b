/*
 * Declares no-argument accessors for an AuthSdkSlabAdapter and the SlothParams.
 */
package com.yandex.passport.internal.ui.sloth.authsdk;

import com.yandex.passport.sloth.data.SlothParams;

public interface AuthSdkDependencies {
    AuthSdkSlabAdapter getUi();

    SlothParams getParams();
}
