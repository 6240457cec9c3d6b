/*
 * Implements a Coil transformation that depends on the account variant. transform allocates a new
 * square bitmap and draws the loaded image in its middle. It then picks a badge drawable from the
 * variant through avatarResource and providerIconRes, and paints it over a filled background
 * circle. The variant also decides cache identity through cacheKey and equals. Pixel sizes are
 * fixed when the object is built, from the display density and RoundaboutDimens.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import app.context.AppContextHolder
import app.view.getColor
import com.yandex.passport.R
import com.yandex.passport.common.resources.DrawableResource
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutDimens
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountVariant
import com.yandex.passport.internal.ui.bouncer.roundabout.items.SocialProvider
import coil.size.Size
import coil.transform.Transformation

/**
 * Copies the source bitmap centred onto a canvasSize square. For child and social
 * variants it also draws a round badge in the bottom-end corner.
 */
internal class AccountAvatarTransformation(
    private val context: Context,
    private val accountVariant: AccountVariant
) : Transformation {
    /**
     * Badge diameter is 24dp in pixels, truncated by toInt; at density 2.0 it is 48px, so
     * avatarRadius is 24.
     */
    private val avatarSize = (24 * AppContextHolder.displayMetrics().density).toInt()
    private val avatarRadius = avatarSize / 2
    private val canvasSize = RoundaboutDimens.canvasSize()

    /**
     * The offsets go negative when the source is larger than canvasSize, which crops it evenly on
     * both sides; with canvasSize 100 and a 60px source the offset is 20 on each axis.
     */
    private fun drawCentered(bitmap: Bitmap, resource: Bitmap): Bitmap {
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        canvas.drawBitmap(
            resource,
            (canvasSize - resource.width) / 2f,
            (canvasSize - resource.height) / 2f,
            paint
        )
        return bitmap
    }

    private fun drawAvatar(bitmap: Bitmap, drawable: Drawable?) {
        // With no drawable the background circle is skipped too, so the bitmap keeps only the
        // centred image.
        drawable ?: return
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = getColor(context, R.color.passport_roundabout_background)
        // This is the badge centre on both axes, so the circle touches the right and bottom edges;
        // with canvasSize 100 and avatarSize 48 the centre is 76 and the circle spans 52 to 100.
        val radius = canvasSize - avatarRadius
        canvas.drawCircle(
            radius.toFloat(),
            radius.toFloat(),
            avatarRadius.toFloat(),
            paint
        )
        drawDrawableCentered(canvas, radius, drawable)
    }

    /**
     * Bounds come from the drawable's intrinsic size and are centred on (radius, radius); halving
     * is integer, so a 25px-wide drawable gets half 12 and bounds only 24 wide.
     */
    private fun drawDrawableCentered(canvas: Canvas, radius: Int, drawable: Drawable) {
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        val widthHalf = intrinsicWidth / 2
        val heightHalf = intrinsicHeight / 2
        drawable.bounds = Rect(
            radius - widthHalf,
            radius - heightHalf,
            radius + widthHalf,
            radius + heightHalf
        )
        drawable.draw(canvas)
    }

    private val placeholderResId: Int
        get() = R.drawable.passport_roundabout_child

    /**
     * The when has no else branch, so it must name every SocialProvider value for this to compile.
     */
    private val AccountVariant.SocialVariant.providerIconRes: Int
        get() = DrawableResource(
            when (provider) {
                SocialProvider.FACEBOOK -> R.drawable.passport_social_roundabout_fb
                SocialProvider.GOOGLE -> R.drawable.passport_social_roundabout_google
                SocialProvider.MAILRU -> R.drawable.passport_social_roundabout_mail
                SocialProvider.ODNOKLASSNIKI -> R.drawable.passport_social_roundabout_ok
                SocialProvider.TWITTER -> R.drawable.passport_social_roundabout_twitter
                SocialProvider.VKONTAKTE -> R.drawable.passport_social_roundabout_vk
                SocialProvider.ESIA -> R.drawable.passport_social_roundabout_esia
            }
        ).resId

    /**
     * Only Childish and SocialVariant get a badge; every other variant yields null, and transform
     * then returns the plain centred copy.
     */
    private val avatarResource: DrawableResource?
        get() {
            return when (accountVariant) {
                is AccountVariant.Childish -> DrawableResource(placeholderResId)
                is AccountVariant.SocialVariant -> DrawableResource(accountVariant.providerIconRes)
                else -> null
            }
        }

    /**
     * The variant's toString is part of the key, so SocialVariant keys differ by provider through
     * its toString override.
     */
    private val contentTag: String = AccountAvatarTransformation::class.java.name + "-" + accountVariant

    override val cacheKey: String get() = contentTag

    /**
     * Equality looks only at the variant, matching what cacheKey encodes.
     */
    override fun equals(other: Any?): Boolean {
        return other is AccountAvatarTransformation && accountVariant == other.accountVariant
    }

    /**
     * Every instance shares one hash, which agrees with equals because equal instances always hash
     * alike.
     */
    override fun hashCode(): Int {
        return AccountAvatarTransformation::class.java.hashCode()
    }

    override suspend fun transform(
        bitmap: Bitmap,
        size: Size
    ): Bitmap {
        // The output is always canvasSize square, whatever size Coil requested; ARGB_8888 is used
        // when the source bitmap reports no config.
        val newBitmap = Bitmap.createBitmap(canvasSize, canvasSize, bitmap.config ?: Bitmap.Config.ARGB_8888)
        drawCentered(newBitmap, bitmap)
        val resource = avatarResource ?: return newBitmap
        drawAvatar(newBitmap, resource.getDrawable(context))
        return newBitmap
    }
}
