/*
 * Describes where the localized text for a set of profile-related string keys is stored, so the
 * resource library can read it at run time. Each private builder packs one key into a
 * StringResource whose seventeen items pair a locale qualifier set with a byte range inside that
 * locale's strings .cvr file. The file-level opt-in is what allows these calls to the
 * StringResource and ResourceItem constructors, which the library marks as internal API. The
 * profileString property reads its value from ProfileStringHolder. At lookup time the library
 * chooses the item whose qualifiers best match the current locale. The item with an empty
 * qualifier set is the fallback when no language matches.
 */
@file:OptIn(InternalResourceApi::class)

package app.design.tokens

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// The resource instance is shared through ProfileStringHolder.
internal val Res.string.profileString: StringResource
    get() = ProfileStringHolder.profileString

// Each entry gives the locale qualifiers, the .cvr file, and the string's offset and size in that file.
private fun buildProfileBannerCalendarFirstDescription(): StringResource = StringResource(
  id = "string:profile_banner_calendar_first_description",
  key = "profile_banner_calendar_first_description",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 117, 81),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 81, 69),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 119, 93),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 81, 69),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 81, 69),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 119, 77),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 93, 121),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 101, 81),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 117, 125),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 93, 101),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 111, 109),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 95, 73),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 119, 101),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 95, 73),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 123, 97),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 81, 77),
    ResourceItem(emptySet(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 81, 69),
  )
)

/**
 * Builds the descriptor for the first calendar banner title. It carries the same seventeen locale
 * items as the description builder above. Within the default values file, this string's range
 * starts right after the description's range: the description spans 81 + 69 = 150, and this entry
 * begins at 151. Each range is one more than the previous end, so offsets have to be recomputed in
 * order if a string before them changes length. The es and es-rLA items hold the identical range
 * 151/67, but they point to separate files. A Spanish locale with region LA matches the
 * two-qualifier item. Any other Spanish locale falls back to the language-only item.
 */
private fun buildProfileBannerCalendarFirstTitle(): StringResource = StringResource(
  id = "string:profile_banner_calendar_first_title",
  key = "profile_banner_calendar_first_title",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 199, 71),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 151, 71),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 213, 83),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 151, 67),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 151, 67),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 197, 67),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 215, 79),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 183, 83),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 243, 99),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 195, 91),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 221, 91),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 169, 67),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 221, 83),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 169, 71),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 221, 83),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 159, 71),
    ResourceItem(emptySet(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 151, 67),
  )
)

/**
 * Builds the descriptor for the first disk banner description. The offset chain from the previous
 * builder continues. In the default file, 151 + 67 + 1 gives 219, and in the ar file, 199 + 71 + 1
 * gives 271. Both Spanish items use 219/65, while the default item uses 219/61. The same start
 * with a different size shows that the default text is a different byte sequence, not a copy of
 * the Spanish one. The id is the key with a "string:" prefix, and both are passed separately, so a
 * rename has to update both literals. An item's offset and size only stay valid while its .cvr
 * file is unchanged.
 */
private fun buildProfileBannerDiskFirstDescription(): StringResource = StringResource(
  id = "string:profile_banner_disk_first_description",
  key = "profile_banner_disk_first_description",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 271, 81),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 223, 73),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 297, 93),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 219, 65),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 219, 65),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 265, 85),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 295, 73),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 267, 77),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 343, 125),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 287, 105),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 313, 81),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 237, 65),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 305, 89),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 241, 85),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 305, 89),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 231, 69),
    ResourceItem(emptySet(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 219, 61),
  )
)

/**
 * Builds the descriptor for the first disk banner title. The Spanish items start at 285 (219 + 65
 * + 1), but the default item starts at 281 (219 + 61 + 1). This is the first place where the
 * default file's offsets move away from the Spanish ones. Its size of 91 then puts the default
 * entry back at 373 for the next builder. In the ka file, the range starts at 469 = 343 + 125 + 1.
 * Items are held in a set, and each has a distinct qualifier set. Selection goes by the qualifiers
 * each item carries, not by where an item sits in the listing.
 */
private fun buildProfileBannerDiskFirstTitle(): StringResource = StringResource(
  id = "string:profile_banner_disk_first_title",
  key = "profile_banner_disk_first_title",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 353, 123),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 297, 115),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 391, 99),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 285, 87),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 285, 87),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 351, 99),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 369, 111),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 345, 99),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 469, 143),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 393, 119),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 395, 119),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 303, 87),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 395, 99),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 327, 107),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 395, 99),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 301, 75),
    ResourceItem(emptySet(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 281, 91),
  )
)

/**
 * Builds the descriptor for the first mail banner description. In the ar file, this entry starts
 * at 477 = 353 + 123 + 1. Its size of 197 is the largest ar range so far and pushes every later ar
 * offset further out. If a string in one values file grows or shrinks, the start of every later
 * entry for that file changes across all the builders below. Entries for other languages stay as
 * they are. In this builder, both Spanish items and the default item start at the same offset,
 * 373. Only the default item's size differs: 113 against 117.
 */
private fun buildProfileBannerMailFirstDescription(): StringResource = StringResource(
  id = "string:profile_banner_mail_first_description",
  key = "profile_banner_mail_first_description",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 477, 197),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 413, 89),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 491, 125),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 373, 117),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 373, 117),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 451, 109),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 481, 141),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 445, 145),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 613, 197),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 513, 129),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 515, 153),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 391, 121),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 495, 125),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 435, 105),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 495, 125),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 377, 97),
    ResourceItem(emptySet(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 373, 113),
  )
)

/**
 * Builds the descriptor for the first mail banner title. Both Spanish items start at 491, but here
 * the es-rLA size is 79 and the es size is 91. This is the first key whose text differs between
 * the two Spanish files. The 12-byte difference carries into every later Spanish offset in this
 * file. The default item starts at 487 = 373 + 113 + 1 and is 63 long. In the ka file, the entry
 * starts at 811 = 613 + 197 + 1. If the region-specific file were missing an item here, an es-LA
 * locale would be served the es text, because the language-only item still matches.
 */
private fun buildProfileBannerMailFirstTitle(): StringResource = StringResource(
  id = "string:profile_banner_mail_first_title",
  key = "profile_banner_mail_first_title",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 675, 103),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 503, 75),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 617, 99),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 491, 79),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 491, 91),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 561, 83),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 623, 111),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 591, 95),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 811, 155),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 643, 99),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 669, 107),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 513, 95),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 621, 95),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 541, 95),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 621, 99),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 475, 75),
    ResourceItem(emptySet(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 487, 63),
  )
)

/**
 * Builds the descriptor for the sign-out label. The Spanish split from the previous builder is
 * visible here. The es-rLA entry starts at 571 = 491 + 79 + 1, while the es entry starts at 583 =
 * 491 + 91 + 1, which is 12 later. Both then have size 44, so the 12-byte gap stays the same into
 * the following builders. All sizes in this and the next few builders are much smaller than the
 * banner ranges above, for example 36 in the default file. The uz and default items share the
 * range 551/36, but they still read from different files.
 */
private fun buildProfileSignOut(): StringResource = StringResource(
  id = "string:profile_sign_out",
  key = "profile_sign_out",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 779, 56),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 579, 36),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 717, 40),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 571, 44),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 583, 44),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 645, 36),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 735, 32),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 687, 40),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 967, 56),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 743, 36),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 777, 40),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 609, 48),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 717, 40),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 637, 36),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 721, 40),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 551, 36),
    ResourceItem(emptySet(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 551, 36),
  )
)

/**
 * Builds the descriptor for the gigabyte unit string. The offsets follow on from the sign-out
 * entry: es-rLA 616 = 571 + 44 + 1, es 628 = 583 + 44 + 1, and ka 1024 = 967 + 56 + 1. Most
 * languages use a 30-byte range here, while ar uses 50 and several others use 34. Like every
 * builder in this listing, this one constructs a new StringResource each time it is called. Code
 * that needs one shared instance reads it through a holder property, as profileString does,
 * instead of calling a builder directly.
 */
private fun buildProfileStorageGb(): StringResource = StringResource(
  id = "string:profile_storage_gb",
  key = "profile_storage_gb",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 836, 50),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 616, 30),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 758, 34),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 616, 30),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 628, 30),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 682, 30),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 768, 34),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 728, 30),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 1024, 34),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 780, 34),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 818, 34),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 658, 30),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 758, 34),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 674, 30),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 762, 34),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 588, 30),
    ResourceItem(emptySet(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 588, 30),
  )
)

/**
 * Builds the descriptor for the increase-space action text. In the default file, this entry starts
 * at 619 = 588 + 30 + 1 and has size 58. Every language-qualified item is at least 62 long, so the
 * fallback text is a separate byte range, not one of the localized ones. The Spanish offsets are
 * still 12 apart: 647 for es-rLA and 659 for es. If a locale is not in the sixteen qualified
 * items, for example any language outside that list, the library serves the 619/58 range from the
 * unqualified values file.
 */
private fun buildProfileStorageIncreaseSpace(): StringResource = StringResource(
  id = "string:profile_storage_increase_space",
  key = "profile_storage_increase_space",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 887, 86),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 647, 66),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 793, 82),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 647, 66),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 659, 66),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 713, 62),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 803, 74),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 759, 70),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 1059, 94),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 815, 70),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 853, 78),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 689, 66),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 793, 78),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 705, 62),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 797, 78),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 619, 62),
    ResourceItem(emptySet(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 619, 58),
  )
)

/**
 * Builds the descriptor for the kilobyte unit string. The chain continues: the default entry
 * starts at 678 = 619 + 58 + 1, the ar entry at 974 = 887 + 86 + 1, and the ka entry at 1154 =
 * 1059 + 94 + 1. This builder and the three other unit builders use the same sizes in most files
 * (30 in most, 34 in several, 50 in ar), but each one points at its own offset. Swapping two of
 * these offsets would silently show the wrong unit, because nothing checks the sizes against the
 * text. The es-rLA and es entries are 714 and 726, still 12 apart.
 */
private fun buildProfileStorageKb(): StringResource = StringResource(
  id = "string:profile_storage_kb",
  key = "profile_storage_kb",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 974, 50),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 714, 30),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 876, 34),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 714, 30),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 726, 30),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 776, 30),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 878, 34),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 830, 30),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 1154, 62),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 886, 34),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 932, 34),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 756, 30),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 872, 34),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 768, 30),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 876, 34),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 682, 30),
    ResourceItem(emptySet(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 678, 30),
  )
)

/**
 * Builds the descriptor for the megabyte unit string. It sits directly after the kilobyte entry in
 * every file. For example, ar starts at 1025 = 974 + 50 + 1, default at 709 = 678 + 30 + 1, and ka
 * at 1217 = 1154 + 62 + 1. The ka ranges for this builder and its neighbours are 62 long, where
 * most other languages use 30 or 34. Even if two files hold equal sizes, their offsets still have
 * to be read from the matching file, because each language file lays out its earlier strings with
 * different lengths.
 */
private fun buildProfileStorageMb(): StringResource = StringResource(
  id = "string:profile_storage_mb",
  key = "profile_storage_mb",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 1025, 50),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 745, 30),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 911, 34),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 745, 30),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 757, 30),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 807, 30),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 913, 34),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 861, 30),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 1217, 62),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 921, 34),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 967, 34),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 787, 30),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 907, 34),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 799, 30),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 911, 34),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 713, 30),
    ResourceItem(emptySet(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 709, 30),
  )
)

/**
 * Builds the descriptor for the terabyte unit string, the last of the four unit entries. The
 * default entry starts at 740 = 709 + 30 + 1, the ar entry at 1076 = 1025 + 50 + 1, and the es
 * entry at 788 = 757 + 30 + 1. Its es-rLA counterpart is 776, keeping the 12-byte lead that began
 * at the mail title. The uz item starts at 744 and the default at 740, so from this point the uz
 * file runs 4 bytes ahead. The kb entry was the first to diverge: uz 682 against default 678.
 */
private fun buildProfileStorageTb(): StringResource = StringResource(
  id = "string:profile_storage_tb",
  key = "profile_storage_tb",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 1076, 50),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 776, 30),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 946, 34),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 776, 30),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 788, 30),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 838, 30),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 948, 34),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 892, 30),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 1280, 62),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 956, 34),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 1002, 34),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 818, 30),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 942, 34),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 830, 30),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 946, 34),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 744, 30),
    ResourceItem(emptySet(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 740, 30),
  )
)

/**
 * Builds the descriptor for the used-capacity text. The default entry starts at 771 = 740 + 30 + 1
 * and is 61 long, and the ka entry starts at 1343 = 1280 + 62 + 1. The sizes vary more here than
 * in the unit builders, from 61 in several files to 109 in ka. The uk item is 77 long where ru is
 * 73, even though both start near 977–981. Those two files therefore diverge again after this
 * entry: ru 1051 against uk 1059 in the next builder.
 */
private fun buildProfileStorageUsedCapacity(): StringResource = StringResource(
  id = "string:profile_storage_used_capacity",
  key = "profile_storage_used_capacity",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 1127, 81),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 807, 69),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 981, 73),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 807, 65),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 819, 65),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 869, 65),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 983, 73),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 923, 81),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 1343, 109),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 991, 73),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 1037, 97),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 849, 65),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 977, 73),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 861, 61),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 981, 77),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 775, 61),
    ResourceItem(emptySet(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 771, 61),
  )
)

/**
 * Builds the descriptor for the disk pro tariff title. The default entry starts at 833 = 771 + 61
 * + 1. The uk entry starts at 1059 = 981 + 77 + 1, and the ru entry at 1051 = 977 + 73 + 1, which
 * puts uk 8 bytes later from here on. The Spanish files are still 12 apart, at 873 and 885. Each
 * item's qualifier set has either one language qualifier, a language plus a region, or no
 * qualifiers at all. No other qualifier kinds appear in this listing.
 */
private fun buildProfileTariffDiskProTitle(): StringResource = StringResource(
  id = "string:profile_tariff_disk_pro_title",
  key = "profile_tariff_disk_pro_title",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 1209, 93),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 877, 57),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 1055, 65),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 873, 65),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 885, 65),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 935, 57),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 1057, 69),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 1005, 73),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 1453, 73),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 1065, 65),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 1135, 65),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 915, 65),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 1051, 65),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 923, 61),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 1059, 65),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 837, 57),
    ResourceItem(emptySet(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 833, 65),
  )
)

/**
 * Builds the descriptor for a tariff description string. The two Spanish items start at 939 = 873
 * + 65 + 1 and 951 = 885 + 65 + 1. Their sizes then differ again, 64 for es-rLA and 68 for es, so
 * the gap between the two Spanish files grows from 12 to 16 bytes for the next entry. The default
 * item starts at 899 = 833 + 65 + 1 and is 60 long. The ka entry starts at 1527 = 1453 + 73 + 1
 * and is the longest here, at 108.
 */
private fun buildProfileTariffYandex360Description(): StringResource = StringResource(
  id = "string:profile_tariff_yandex360_description",
  key = "profile_tariff_yandex360_description",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 1303, 76),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 935, 76),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 1121, 88),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 939, 64),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 951, 68),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 993, 68),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 1127, 92),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 1079, 72),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 1527, 108),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 1131, 84),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 1201, 80),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 981, 60),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 1117, 92),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 985, 64),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 1125, 88),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 895, 68),
    ResourceItem(emptySet(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 899, 60),
  )
)

/**
 * Builds the descriptor for a tariff title string, the last entry listed for each file. The
 * Spanish offsets are now 1004 and 1020, which are 939 + 64 + 1 and 951 + 68 + 1. The default
 * range runs from 960 = 899 + 60 + 1 up to 960 + 54 = 1014. Every item here is 54 or 62 long, the
 * narrowest spread of any builder. A new key added to the values files after this one would need
 * offsets computed from these ends, such as 1015 in the default file.
 */
private fun buildProfileTariffYandex360Title(): StringResource = StringResource(
  id = "string:profile_tariff_yandex360_title",
  key = "profile_tariff_yandex360_title",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 1380, 54),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 1012, 54),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 1210, 62),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 1004, 54),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 1020, 54),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 1062, 54),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 1220, 54),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 1152, 54),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 1636, 54),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 1216, 62),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 1282, 62),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 1042, 54),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 1210, 62),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 1050, 54),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 1214, 62),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 964, 54),
    ResourceItem(emptySet(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 960, 54),
  )
)
