/*
 * Shows an icon beside a text in a horizontal row inflated from a layout, with both values
 * optionally taken from XML attributes. The constructor only reads the attributes into fields. The
 * child views are found in onFinishInflate, which then applies the stored icon and text. setText
 * and setIcon write to those child views, so they need onFinishInflate to have run first.
 */
package com.yandex.passport.internal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

import com.yandex.passport.R

/**
 * Big social button showing an icon and a text.
 */
class BigSocialButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private lateinit var imageIcon: ImageView
    private lateinit var textMessage: TextView
    private val iconResId: Int
    private val text: String?

    init {
        this.orientation = HORIZONTAL
        View.inflate(context, R.layout.passport_widget_big_social_button, this)

        // An absent icon attribute reads as 0 and an absent text as null, and onFinishInflate
        // treats both as nothing to apply.
        context.theme.obtainStyledAttributes(attributeSet, R.styleable.PassportBigSocialButton, defStyleAttr, 0).run {
            try {
                iconResId = getResourceId(R.styleable.PassportBigSocialButton_passport_iconSrc, 0)
                text = getString(R.styleable.PassportBigSocialButton_passport_text)
            } finally {
                // The typed array is recycled even when reading an attribute throws.
                recycle()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        imageIcon = findViewById(R.id.image_big_social_button)
        textMessage = findViewById(R.id.text_big_social_button)

        if (iconResId != 0) {
            setIcon(iconResId)
        }

        if (text != null) {
            setText(text)
        }
    }

    fun setText(@StringRes textId: Int) {
        val text = resources.getString(textId)
        setText(text)
    }

    fun setText(text: String) {
        textMessage.text = text
        // The content description mirrors the visible text, so accessibility services announce the
        // same label.
        contentDescription = text
    }

    fun setIcon(@DrawableRes resId: Int) {
        imageIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, resId, context.theme))
    }
}
