package app.features

import android.content.Context

/**
 * The app's local feature switches, bound once in the app's container (declareModule).
 */
class FeatureFlag private constructor(val context: Context) {
    companion object {
        fun create(context: Context): FeatureFlag = FeatureFlag(context.applicationContext)
    }
}
