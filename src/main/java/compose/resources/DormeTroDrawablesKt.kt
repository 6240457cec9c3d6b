/*
 * Builds Compose Multiplatform DrawableResource descriptors, each pairing a string id with the set
 * of file variants under composeResources. Every init_ function constructs a fresh resource
 * through run on each call. carousel through carousel5 list a Russian-language variant, tagged
 * with LanguageQualifier("ru"), beside an unqualified default. The remaining resources list only
 * the default. The ResourceScope extension properties hold no resource of their own and defer to
 * AttachManager. The file-level opt-in lets this code use declarations that require
 * InternalResourceApi.
 */
@file:OptIn(InternalResourceApi::class)

package compose.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem

/**
 * The single item has an empty qualifier set, so the same PNG serves every locale and
 * configuration.
 */
internal fun init_b2c_main_logo(): DrawableResource = run {
    DrawableResource(
      id = "drawable:b2c_main_logo",
      items = setOf(
        ResourceItem(
          qualifiers = setOf(),
          path = "composeResources/com.yandex.calendar.app.dormeTro.resources/drawable/b2c_main_logo.png",
          offset = -1,
          size = -1,
        )
      ),
    )
  }

/**
 * With the app language set to ru, the item carrying ls matches and drawable-ru/carousel.webp is
 * loaded. With en, no item has an en qualifier, so resolution falls back to the unqualified
 * drawable/carousel.webp.
 */
internal fun init_carousel(): DrawableResource = run {
    // The one localized item uses this qualifier. The set keeps both items because their
    // qualifiers and paths differ.
    val ls = LanguageQualifier("ru")
    DrawableResource(
      id = "drawable:carousel",
      items = setOf(
        ResourceItem(
          qualifiers = setOf(ls),
          path = "composeResources/com.yandex.calendar.app.dormeTro.resources/drawable-ru/carousel.webp",
          offset = -1,
          size = -1,
        ),
        ResourceItem(
          qualifiers = setOf(),
          path = "composeResources/com.yandex.calendar.app.dormeTro.resources/drawable/carousel.webp",
          offset = -1,
          size = -1,
        ),
      ),
    )
  }

/**
 * Same ru-plus-default layout as init_carousel. Only the id and the file name change, and both
 * must name carousel2 for the id to find its files.
 */
internal fun init_carousel2(): DrawableResource = run {
    val ls = LanguageQualifier("ru")
    DrawableResource(
      id = "drawable:carousel2",
      items = setOf(
        ResourceItem(
          qualifiers = setOf(ls),
          path = "composeResources/com.yandex.calendar.app.dormeTro.resources/drawable-ru/carousel2.webp",
          offset = -1,
          size = -1,
        ),
        ResourceItem(
          qualifiers = setOf(),
          path = "composeResources/com.yandex.calendar.app.dormeTro.resources/drawable/carousel2.webp",
          offset = -1,
          size = -1,
        ),
      ),
    )
  }

/**
 * Third frame of the same two-variant pattern. The ru path differs from the default only by the
 * drawable-ru folder.
 */
internal fun init_carousel3(): DrawableResource = run {
    val ls = LanguageQualifier("ru")
    DrawableResource(
      id = "drawable:carousel3",
      items = setOf(
        ResourceItem(
          qualifiers = setOf(ls),
          path = "composeResources/com.yandex.calendar.app.dormeTro.resources/drawable-ru/carousel3.webp",
          offset = -1,
          size = -1,
        ),
        ResourceItem(
          qualifiers = setOf(),
          path = "composeResources/com.yandex.calendar.app.dormeTro.resources/drawable/carousel3.webp",
          offset = -1,
          size = -1,
        ),
      ),
    )
  }

/**
 * Fourth frame of the pattern. The file name repeats in both paths, so renaming one without the
 * other would split the locales apart.
 */
internal fun init_carousel4(): DrawableResource = run {
    val ls = LanguageQualifier("ru")
    DrawableResource(
      id = "drawable:carousel4",
      items = setOf(
        ResourceItem(
          qualifiers = setOf(ls),
          path = "composeResources/com.yandex.calendar.app.dormeTro.resources/drawable-ru/carousel4.webp",
          offset = -1,
          size = -1,
        ),
        ResourceItem(
          qualifiers = setOf(),
          path = "composeResources/com.yandex.calendar.app.dormeTro.resources/drawable/carousel4.webp",
          offset = -1,
          size = -1,
        ),
      ),
    )
  }

/**
 * Last frame that has a localized variant.
 */
internal fun init_carousel5(): DrawableResource = run {
    val ls = LanguageQualifier("ru")
    DrawableResource(
      id = "drawable:carousel5",
      items = setOf(
        ResourceItem(
          qualifiers = setOf(ls),
          path = "composeResources/com.yandex.calendar.app.dormeTro.resources/drawable-ru/carousel5.webp",
          offset = -1,
          size = -1,
        ),
        ResourceItem(
          qualifiers = setOf(),
          path = "composeResources/com.yandex.calendar.app.dormeTro.resources/drawable/carousel5.webp",
          offset = -1,
          size = -1,
        ),
      ),
    )
  }

/**
 * Unlike carousel through carousel5, this frame has no drawable-ru variant, so every locale
 * resolves to the same file.
 */
internal fun init_carousel6(): DrawableResource = run {
    DrawableResource(
      id = "drawable:carousel6",
      items = setOf(
        ResourceItem(
          qualifiers = setOf(),
          path = "composeResources/com.yandex.calendar.app.dormeTro.resources/drawable/carousel6.webp",
          offset = -1,
          size = -1,
        ),
      ),
    )
  }

/**
 * Each of these getters calls AttachManager again on every read instead of storing a value. The
 * ResourceScope receiver is not used in the getter.
 */
internal val ResourceScope.platformDrawableK: DrawableResource
  get() = AttachManager.platformDrawableK()

internal val ResourceScope.platformDrawableL: DrawableResource
  get() = AttachManager.platformDrawableL()

internal val ResourceScope.platformDrawableM: DrawableResource
  get() = AttachManager.platformDrawableM()

internal val ResourceScope.platformDrawableN: DrawableResource
  get() = AttachManager.platformDrawableN()

internal val ResourceScope.platformDrawableO: DrawableResource
  get() = AttachManager.platformDrawableO()

internal val ResourceScope.platformDrawableP: DrawableResource
  get() = AttachManager.platformDrawableP()

/**
 * This icon and the two below point at XML drawables rather than raster files, each with one
 * unqualified item.
 */
internal fun init_ic_dark_mode(): DrawableResource = run {
    DrawableResource(
      id = "drawable:ic_dark_mode",
      items = setOf(
        ResourceItem(
          qualifiers = setOf(),
          path = "composeResources/com.yandex.calendar.app.dormeTro.resources/drawable/ic_dark_mode.xml",
          offset = -1,
          size = -1,
        ),
      ),
    )
  }

internal fun init_ic_light_mode(): DrawableResource = run {
    DrawableResource(
      id = "drawable:ic_light_mode",
      items = setOf(
        ResourceItem(
          qualifiers = setOf(),
          path = "composeResources/com.yandex.calendar.app.dormeTro.resources/drawable/ic_light_mode.xml",
          offset = -1,
          size = -1,
        ),
      ),
    )
  }

/**
 * Same single-item XML layout as the two icons above.
 */
internal fun init_ic_rotate_right(): DrawableResource = run {
    DrawableResource(
      id = "drawable:ic_rotate_right",
      items = setOf(
        ResourceItem(
          qualifiers = setOf(),
          path = "composeResources/com.yandex.calendar.app.dormeTro.resources/drawable/ic_rotate_right.xml",
          offset = -1,
          size = -1,
        ),
      ),
    )
  }
