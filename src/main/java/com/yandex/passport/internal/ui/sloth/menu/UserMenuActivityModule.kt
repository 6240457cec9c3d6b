package com.yandex.passport.internal.ui.sloth.menu

import android.app.Activity
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.properties.UserMenuProperties
import com.yandex.passport.internal.ui.sloth.SlothStringRepository
import com.yandex.passport.sloth.ui.string.StringRepository

/**
 * What the user menu's screen gives its graph: the screen itself and the properties it was
 * started with.
 */
internal class UserMenuActivityModule(
    private val activity: Activity,
    private val properties: UserMenuProperties,
) {

    fun getActivity(): Activity = activity

    fun getUserMenuProperties(): UserMenuProperties = properties

    fun getProgressProperties(): ProgressProperties = properties.progressProperties

    /** The menu shows the sloth screens' own texts. */
    fun getStringRepository(slothStringRepository: SlothStringRepository): StringRepository = slothStringRepository

    /** The menu's link with the host application, over the screen's context. */
    fun getRequestsProcessor(mapper: HostCommandMapper): UserIdCommunicator = UserIdCommunicator(activity, mapper)
}
