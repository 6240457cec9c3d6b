/*
 * Keeps a parsed experiments request result along with an optional raw result string.
 */
package com.yandex.passport.data.models

import com.yandex.passport.data.network.ExperimentsRequest

class ExperimentsData(val experimentsResult: ExperimentsRequest.Result, val rawResult: String?) {

    companion object {

    }
}
