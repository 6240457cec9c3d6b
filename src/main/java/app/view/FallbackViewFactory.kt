package app.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Makes a view of a class that the view factories have no entry for, through the class's public
 * constructors.
 */
object FallbackViewFactory {
    /** Uses the constructor that takes only a context. */
    fun createView(viewClass: Class<*>, context: Context): View =
        viewClass.getConstructor(Context::class.java).newInstance(context) as View

    /**
     * Uses the constructor that takes the style attribute and the style resource, or the one that
     * takes only the style attribute when the class has no such constructor.
     */
    fun createView(viewClass: Class<*>, context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        val styled = runCatching {
            viewClass.getConstructor(Context::class.java, AttributeSet::class.java, Int::class.java, Int::class.java)
        }.getOrNull()
        return if (styled != null) {
            styled.newInstance(context, null, defStyleAttr, defStyleRes) as View
        } else {
            viewClass.getConstructor(Context::class.java, AttributeSet::class.java, Int::class.java)
                .newInstance(context, null, defStyleAttr) as View
        }
    }

    fun createStyledView(viewClass: Class<*>, context: Context, defStyleAttr: Int, defStyleRes: Int): View =
        createView(viewClass, context, defStyleAttr, defStyleRes)
}
