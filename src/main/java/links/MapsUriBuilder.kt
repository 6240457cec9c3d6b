package links

import android.net.Uri

/**
 * Превращает строку с yandex.maps uri (encoded)
 * в валидный для launch Intent формат
 *
 * @receiver annotated uri
 * @return full valid Yandex Maps uri
 */
internal fun String.toYandexMapsUri(): String {
    return Uri.encode(this).withPrefixYandexMapsUri()
}

/**
 * Превращает строку с yandex.maps uri (encoded)
 * в валидный для launch Intent формат
 *
 * @receiver annotated uri
 * @return full valid Yandex Maps uri
 */
internal fun String.toMapsWebUri(): String {
    // Same encoding as the app scheme, but with an https prefix so a browser can open it.
    return Uri.encode(this).withPrefixMapsWebUri()
}

private fun String.withPrefixYandexMapsUri(): String {
    return YANDEX_MAPS_URL_PREFIX + this
}

private fun String.withPrefixMapsWebUri(): String {
    return YANDEX_MAPS_WEB_URL_PREFIX + this
}

private const val YANDEX_MAPS_URL_PREFIX = "yandexmaps://maps.yandex.ru/?uri="
private const val YANDEX_MAPS_WEB_URL_PREFIX = "https://maps.yandex.ru/?uri="
