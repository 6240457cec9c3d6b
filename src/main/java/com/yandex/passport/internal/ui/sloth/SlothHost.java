/*
 * Contract for an object that exposes the Sloth launch parameters and the slab adapter that serves
 * as its UI.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.sloth.data.SlothParams;

public interface SlothHost {
    SlothParams getParams();

    SlothSlabAdapter getUi();
}
