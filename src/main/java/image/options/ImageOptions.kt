/*
 * Holds the settings for one image load as read-only values: size and scale, bitmap format and
 * alpha handling, cache policies, animation playback, a size limit, and a free-form extra map.
 * Instances are made by ImageOptionsBuilder.build, and an existing instance can be copied back
 * into a builder with copyFrom. Equality is by value over all twelve constructor properties, so
 * two separately built option sets with the same values compare and hash the same.
 */
package image.options

import app.config2.BitmapConfig
import image.cache.CachePolicy
import geometry.Size

/**
 * 图片加载参数
 *
 * [allowInexactSize] 是否允许非精确尺寸
 * [premultipliedAlpha] Alpha通道预乘
 * [retryIfDiskDecodeError] 如果磁盘解码错误是否重试
 * [bitmapConfig] bitmap配置
 * [size] 目标尺寸
 * [memoryCachePolicy] 内存缓存策略
 * [diskCachePolicy] 磁盘缓存策略
 * [playAnimate] 是否播放动画
 * [repeatCount] 动画重复次数
 * [maxImageSize] 最大图片尺寸
 */
class ImageOptions(
    val allowInexactSize: Boolean,
    val premultipliedAlpha: Boolean,
    val retryIfDiskDecodeError: Boolean,
    val bitmapConfig: BitmapConfig,
    val size: Size,
    val scale: Scale,
    val memoryCachePolicy: CachePolicy,
    val diskCachePolicy: CachePolicy,
    val playAnimate: Boolean,
    val repeatCount: Int,
    val maxImageSize: Int,
    val extra: Map<String, Any?>,
) {
    companion object

    /**
     * Compares all twelve properties, and extra is compared by map contents, so options that
     * differ only in one extra entry are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageOptions) return false
        if (allowInexactSize != other.allowInexactSize) return false
        if (premultipliedAlpha != other.premultipliedAlpha) return false
        if (retryIfDiskDecodeError != other.retryIfDiskDecodeError) return false
        if (bitmapConfig != other.bitmapConfig) return false
        if (size != other.size) return false
        if (scale != other.scale) return false
        if (memoryCachePolicy != other.memoryCachePolicy) return false
        if (diskCachePolicy != other.diskCachePolicy) return false
        if (playAnimate != other.playAnimate) return false
        if (repeatCount != other.repeatCount) return false
        if (maxImageSize != other.maxImageSize) return false
        if (extra != other.extra) return false
        return true
    }

    /**
     * Folds the same twelve fields that equals checks with the usual multiply-by-31 scheme; the
     * two Int fields are added as their raw values, and overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = allowInexactSize.hashCode()
        result = 31 * result + premultipliedAlpha.hashCode()
        result = 31 * result + retryIfDiskDecodeError.hashCode()
        result = 31 * result + bitmapConfig.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + playAnimate.hashCode()
        result = 31 * result + repeatCount
        result = 31 * result + maxImageSize
        result = 31 * result + extra.hashCode()
        return result
    }

    /**
     * The printed name is "Options", not the class name.
     */
    override fun toString(): String {
        return "Options(allowInexactSize=$allowInexactSize, premultipliedAlpha=$premultipliedAlpha, retryIfDiskDecodeError=$retryIfDiskDecodeError, " +
                "bitmapConfig=$bitmapConfig, size=$size, scale=$scale, memoryCachePolicy=$memoryCachePolicy, diskCachePolicy=$diskCachePolicy, " +
                "playAnimate=$playAnimate, repeatCount=$repeatCount, maxImageSize=$maxImageSize, extra=$extra)"
    }
}
