/*
 * Supplies the progress settings taken from the launching extras, on top of the activity's base
 * dependencies.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent

import android.os.Bundle
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.properties.SetCurrentAccountProperties
import com.yandex.passport.internal.ui.BaseDependencies

class SetCurrentAccountDependencies(
    activity: SetCurrentAccountActivity,
    extras: Bundle
) : BaseDependencies(activity) {

    /**
     * Parses the same extras that the activity's handleProperties reads, as a separate copy.
     */
    private val setCurrentAccountProperties = SetCurrentAccountProperties.fromBundle(extras)

    val properties: ProgressProperties = setCurrentAccountProperties.progressProperties
}
