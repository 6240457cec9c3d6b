package app.metrics

import android.util.DisplayMetrics
import app.context.AppContextHolder

/** The application's display metrics, read anew on each use. */
val displayMetrics: DisplayMetrics get() = AppContextHolder.displayMetrics()

fun displayMetrics(): DisplayMetrics = AppContextHolder.displayMetrics()
