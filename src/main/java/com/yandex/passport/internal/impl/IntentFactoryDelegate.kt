/*
 * Exposes a CommonIntentFactory through the IntentFactory interface by forwarding every call to
 * it.
 */
package com.yandex.passport.internal.impl

import com.yandex.passport.api.IntentFactory

class IntentFactoryDelegate(private val baseImpl: CommonIntentFactory) : IntentFactory by baseImpl
