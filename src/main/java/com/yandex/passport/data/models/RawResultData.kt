/*
 * Keeps a badges specification result privately, alongside a public raw result string.
 */
package com.yandex.passport.data.models

import com.yandex.passport.data.network.GetBadgesSpecificationRequest

class RawResultData(private val result: GetBadgesSpecificationRequest.Result, val rawResult: String) {

}
