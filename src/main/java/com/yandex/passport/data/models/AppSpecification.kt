/*
 * Pairs optional VersionRule values for amVersion and appVersion with an optional, untyped appId
 * list.
 */
package com.yandex.passport.data.models

data class AppSpecification(val amVersion: VersionRule?, val appVersion: VersionRule?, val appId: List<*>?)
