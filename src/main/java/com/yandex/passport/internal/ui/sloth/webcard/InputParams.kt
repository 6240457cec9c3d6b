/*
 * Carries an activity's input either as a raw extras Bundle or as already parsed sloth parameters.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import android.os.Bundle

sealed class InputParams {
    class ExtrasParams(val extras: Bundle) : InputParams()
    class SlothParams(val slothParams: com.yandex.passport.sloth.data.SlothParams) : InputParams()
}
