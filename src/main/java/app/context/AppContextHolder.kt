package app.context

import android.content.Context
import android.util.DisplayMetrics
import com.yandex.passport.common.util.AppContext

/**
 * The application context and its display metrics for code that has no context of its own. It is
 * the context the account library keeps from its initialisation.
 */
object AppContextHolder {

    @JvmStatic
    fun getAppContext(): Context = AppContext.get()

    @JvmStatic
    @JvmName("getDisplayMetrics")
    fun displayMetrics(): DisplayMetrics = getAppContext().resources.displayMetrics
}
