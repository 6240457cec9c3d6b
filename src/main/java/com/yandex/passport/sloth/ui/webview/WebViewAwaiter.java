/*
 * Asks a SlothViewModel to handle a Refresh result as a suspending step, finishing with Unit.
 */
package com.yandex.passport.sloth.ui.webview;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import com.yandex.passport.sloth.ui.SlothResult;
import com.yandex.passport.sloth.ui.SlothViewModel;

public final class WebViewAwaiter {

    public final Object await(SlothViewModel viewModel, Continuation cont) {
        final Object result = viewModel.handleResult(SlothResult.Refresh.INSTANCE, cont);
        // Passing the COROUTINE_SUSPENDED marker back tells the caller to wait for the
        // continuation; any other result means the step already finished.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
