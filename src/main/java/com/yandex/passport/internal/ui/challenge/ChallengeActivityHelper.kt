/*
 * Exposes the given activity as a SlotViewHolder and adds no behaviour of its own.
 */
package com.yandex.passport.internal.ui.challenge

import android.app.Activity
import app.slot.SlotViewHolder

class ChallengeActivityHelper(activity: Activity) : SlotViewHolder(activity)
