package forceUpdate.logic

import android.content.Context
import forceupdate.AppVersion

/**
 * SharedPreferences-backed implementation for Android.
 * Stores the dismissed version per product so dismissal for one product
 * does not interfere with others.
 */
internal class SharedPrefsSoftDismissStore(context: Context) : SoftDismissStore {
    private val prefs = context.getSharedPreferences("yx360_forceupdate_prefs", Context.MODE_PRIVATE)

    /**
     * The product name is part of the key, so each product keeps its own dismissal.
     */
    private fun prefsKey(productName: String) = "dismiss_$productName"

    override fun save(productName: String, version: AppVersion) {
        prefs.edit()
            .putString(prefsKey(productName), "${version.major}.${version.minor}.${version.patch}")
            .apply()
    }

    override fun load(productName: String): AppVersion? {
        val raw = prefs.getString(prefsKey(productName), null) ?: return null
        return AppVersion.parse(raw)
    }
}
