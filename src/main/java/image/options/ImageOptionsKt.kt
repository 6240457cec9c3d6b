/*
 * Produces ImageOptions by starting from existing values, or from an EngineConfig's builder
 * blocks, and running caller changes on top.
 */
package image.options

import image.request.EngineConfig

/**
 * 通过 [ImageOptionsBuilder] 复制并修改已存在的 [ImageOptions]
 */
inline fun buildImageOptions(
    options: ImageOptions,
    block: ImageOptionsBuilder.() -> Unit,
): ImageOptions {
    // A fresh builder has no extras yet, so copyFrom only takes over the options' entries, and
    // block runs afterwards to override any field.
    return ImageOptionsBuilder().apply {
        copyFrom(options)
    }.apply(block).build()
}

/**
 * 将 [request] 的参数写入到 [builder]
 */
fun ImageOptionsBuilder.applyRequestOptions(request: EngineConfig) {
    // Blocks run in iteration order, so a later block overwrites what an earlier block set.
    request.getOptions().forEach {
        it.invoke(this)
    }
}
