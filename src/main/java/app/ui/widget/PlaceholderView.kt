package app.ui.widget

import android.content.Context
import android.view.View

/** An empty view that keeps a place in a layout until real content replaces it. */
class PlaceholderView(context: Context) : View(context)
