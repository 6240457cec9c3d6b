/*
 * A mutable builder that starts with a default for every ImageOptions field. Callers set the
 * public vars, merge extra entries through updateExtra or copyFrom, and then call build to capture
 * the current values in a new ImageOptions. The builder can be reused after build.
 */
package image.options

import app.config2.BitmapConfig
import image.cache.CachePolicy
import image.request.ExtraMaps
import geometry.Size

/**
 * [ImageOptions] 的构造类
 *
 */
@Suppress("unused")
class ImageOptionsBuilder {
    /**
     * 是否允许非精确尺寸
     */
    var allowInexactSize: Boolean = false

    /**
     * Alpha通道预乘
     */
    var premultipliedAlpha: Boolean = true

    /**
     * 如果磁盘解码错误是否重试
     */
    var retryIfDiskDecodeError: Boolean = true

    /**
     * bitmap配置
     */
    var bitmapConfig: BitmapConfig = BitmapConfig.getDefault()

    /**
     * 目标尺寸
     */
    var size: Size = Size.DEFAULT

    /**
     * 缩放方式
     */
    var scale: Scale = Scale.FILL

    /**
     * 内存缓存策略
     */
    var memoryCachePolicy: CachePolicy = CachePolicy.ENABLED

    /**
     * 磁盘缓存策略
     */
    var diskCachePolicy: CachePolicy = CachePolicy.ENABLED

    /**
     * 是否播放动画
     */
    var playAnimate: Boolean = true

    /**
     * 播放动画的次数
     */
    var repeatCount: Int = -1

    /**
     * 最大支持的图片尺寸
     */
    var maxImageSize: Int = 4096

    /**
     * Stays null until updateExtra runs; build passes ExtraMaps.empty() in its place while it is
     * null.
     */
    private var extra: MutableMap<String, Any?>? = null

    /**
     * 创建[ImageOptions]
     */
    fun build(): ImageOptions {
        // The extra map is passed as it stands, but updateExtra copies a non-empty map before
        // changing it, so later edits through the builder do not reach options that were already
        // built.
        return ImageOptions(
            allowInexactSize = allowInexactSize,
            premultipliedAlpha = premultipliedAlpha,
            retryIfDiskDecodeError = retryIfDiskDecodeError,
            bitmapConfig = bitmapConfig,
            size = size,
            scale = scale,
            memoryCachePolicy = memoryCachePolicy,
            diskCachePolicy = diskCachePolicy,
            playAnimate = playAnimate,
            repeatCount = repeatCount,
            maxImageSize = maxImageSize,
            extra = extra ?: ExtraMaps.empty(),
        )
    }

    /**
     * 修改 ext 参数
     */
    fun updateExtra(builder: MutableMap<String, Any?>.() -> Unit) {
        // A non-empty map is copied and the block runs on the copy; when the map is null or empty,
        // ExtraMaps.build(builder) creates it instead.
        extra = extra?.takeIf { it.isNotEmpty() }?.toMutableMap()?.apply(builder) ?: ExtraMaps.build(builder)
    }

    /**
     * 复制 Option 的属性
     */
    fun copyFrom(options: ImageOptions, clearExtras: Boolean = false) {
        allowInexactSize = options.allowInexactSize
        premultipliedAlpha = options.premultipliedAlpha
        retryIfDiskDecodeError = options.retryIfDiskDecodeError
        bitmapConfig = options.bitmapConfig
        size = options.size
        scale = options.scale
        memoryCachePolicy = options.memoryCachePolicy
        diskCachePolicy = options.diskCachePolicy
        playAnimate = options.playAnimate
        repeatCount = options.repeatCount
        maxImageSize = options.maxImageSize
        // By default the other options' extras are merged over the current ones, and keys shared
        // by both take the other options' values; with clearExtras the old entries are removed
        // first.
        updateExtra {
            if (clearExtras) {
                clear()
            }
            putAll(options.extra)
        }
    }
}
