package com.yandex.passport.internal.ui.bouncer.sloth

import com.yandex.passport.internal.properties.PassportProperties

/**
 * Whether the web login page starts idle (no spinner over it) rather than loading. The host's
 * properties carry no such flag yet (PassportProperties' builder leaves its flags off), so the
 * page starts loading; once PassportProperties declares isSlothIdle, its member takes over.
 */
internal val PassportProperties.isSlothIdle: Boolean
    get() = false
