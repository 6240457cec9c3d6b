package com.yandex.passport.internal.ui.bouncer.roundabout

import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import com.yandex.passport.common.util.AppContext

/** The drawable of this resource id, from the application's resources. */
internal val Int.appDrawable: Drawable?
    get() = AppCompatResources.getDrawable(AppContext.get(), this)
