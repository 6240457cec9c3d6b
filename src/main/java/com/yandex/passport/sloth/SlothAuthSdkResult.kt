/*
 * Carries an issued access token, its type and its expires-in value as an ActionMarker result.
 */
package com.yandex.passport.sloth

data class SlothAuthSdkResult(
    val accessToken: String,
    val tokenType: String,
    val expiresIn: Long,
) : ActionMarker
