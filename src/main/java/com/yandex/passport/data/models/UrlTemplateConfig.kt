/*
 * Groups the URL templates for updateTokenWithMasterUrl and switchMemberUrl.
 */
package com.yandex.passport.data.models

data class UrlTemplateConfig(val updateTokenWithMasterUrl: UrlTemplate, val switchMemberUrl: UrlTemplate) {
}
