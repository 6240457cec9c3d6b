/*
 * Single-method callback that receives one NavigationAction per onResult call.
 */
package com.yandex.passport.sloth.ui.dependencies;

import com.yandex.passport.sloth.ui.NavigationAction;

public interface ResultCallback {
    void onResult(NavigationAction result);
}
