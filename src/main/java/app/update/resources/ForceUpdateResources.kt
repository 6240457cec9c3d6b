/*
 * Maps three string resources to where their text sits inside per-locale strings.commonMain.cvr
 * files under composeResources. Each public accessor on StringResources returns an internal value
 * that is built lazily, and each builder passes y_2 a key of the form "string:<name>", the bare
 * name, and a set of q_2 items: one per locale folder, plus an unqualified fallback. Nothing is
 * read from disk here; the paths, offsets and sizes are only recorded. All three strings share
 * each locale's file, one after another, so the three builders must stay in step with the file
 * contents and with each other.
 */
package app.update.resources

import Zj.i_2
import Zj.l_2
import Zj.q_2
import Zj.y_2

/**
 * Returns the cached description resource. The StringResources receiver is never read, so it only
 * scopes the accessor. Once the value is built, every call yields the same y_2 instance.
 */
fun StringResources.getDefaultUpdateDescription(): y_2 = Res_string_Default_update_description

/**
 * Follows the same pattern as the description accessor and is backed by
 * Res_string_New_version_available.
 */
fun StringResources.getNewVersionAvailable(): y_2 = Res_string_New_version_available

/**
 * Backed by Res_string_Update, so the first call triggers buildUpdate through the lazy delegate.
 */
fun StringResources.getUpdate(): y_2 = Res_string_Update

/**
 * Kotlin's default lazy delegate is synchronized, so buildDefaultUpdateDescription runs at most
 * once even if several threads read this value first, and the result is kept for the life of the
 * process. Because the value is internal, other code in the module can reach it without going
 * through the StringResources accessor.
 */
internal val Res_string_Default_update_description: y_2 by lazy {
    buildDefaultUpdateDescription()
}

/**
 * This value is built on its first read, separately from the other two, so reading it does not
 * build them.
 */
internal val Res_string_New_version_available: y_2 by lazy {
    buildNewVersionAvailable()
}

/**
 * This value is lazy like the other two, so nothing about Update is constructed until someone asks
 * for it.
 */
internal val Res_string_Update: y_2 by lazy {
    buildUpdate()
}

// Each item points to a byte range (offset, size) of the string inside a per-locale .cvr file;
// the last item, with no qualifiers, is the default locale.
private fun buildDefaultUpdateDescription(): y_2 = y_2(
    "string:Default_update_description",
    "Default_update_description",
    setOf(
        q_2(
            setOf(i_2("ar")),
            "composeResources/com.example.forceUpdate.resources/values-ar/strings.commonMain.cvr",
            10,
            130
        ),
        q_2(
            setOf(i_2("az")),
            "composeResources/com.example.forceUpdate.resources/values-az/strings.commonMain.cvr",
            10,
            90
        ),
        q_2(
            setOf(i_2("be")),
            "composeResources/com.example.forceUpdate.resources/values-be/strings.commonMain.cvr",
            10,
            118
        ),
        q_2(
            setOf(i_2("es"), l_2("LA")),
            "composeResources/com.example.forceUpdate.resources/values-es-rLA/strings.commonMain.cvr",
            10,
            118
        ),
        q_2(
            setOf(i_2("es")),
            "composeResources/com.example.forceUpdate.resources/values-es/strings.commonMain.cvr",
            10,
            118
        ),
        q_2(
            setOf(i_2("fr")),
            "composeResources/com.example.forceUpdate.resources/values-fr/strings.commonMain.cvr",
            10,
            154
        ),
        q_2(
            setOf(i_2("hy")),
            "composeResources/com.example.forceUpdate.resources/values-hy/strings.commonMain.cvr",
            10,
            130
        ),
        q_2(
            setOf(i_2("iw")),
            "composeResources/com.example.forceUpdate.resources/values-iw/strings.commonMain.cvr",
            10,
            126
        ),
        q_2(
            setOf(i_2("ka")),
            "composeResources/com.example.forceUpdate.resources/values-ka/strings.commonMain.cvr",
            10,
            174
        ),
        q_2(
            setOf(i_2("kk")),
            "composeResources/com.example.forceUpdate.resources/values-kk/strings.commonMain.cvr",
            10,
            126
        ),
        q_2(
            setOf(i_2("ky")),
            "composeResources/com.example.forceUpdate.resources/values-ky/strings.commonMain.cvr",
            10,
            114
        ),
        q_2(
            setOf(i_2("pt")),
            "composeResources/com.example.forceUpdate.resources/values-pt/strings.commonMain.cvr",
            10,
            118
        ),
        q_2(
            setOf(i_2("ru")),
            "composeResources/com.example.forceUpdate.resources/values-ru/strings.commonMain.cvr",
            10,
            130
        ),
        q_2(
            setOf(i_2("tr")),
            "composeResources/com.example.forceUpdate.resources/values-tr/strings.commonMain.cvr",
            10,
            118
        ),
        q_2(
            setOf(i_2("uk")),
            "composeResources/com.example.forceUpdate.resources/values-uk/strings.commonMain.cvr",
            10,
            118
        ),
        q_2(
            setOf(i_2("uz")),
            "composeResources/com.example.forceUpdate.resources/values-uz/strings.commonMain.cvr",
            10,
            78
        ),
        q_2(
            emptySet(),
            "composeResources/com.example.forceUpdate.resources/values/strings.commonMain.cvr",
            10,
            90
        )
    )
)

/**
 * In each file, this string starts one byte after the description ends. In values-ar the
 * description has offset 10 and size 130, so it ends at 140 and this string starts at 141. In the
 * unqualified file, 10 + 90 + 1 gives 101. If a description's size changes, every later offset in
 * that locale must shift by the same amount. The es and es-rLA items point to identical ranges
 * (129, 65) in their own separate files.
 */
private fun buildNewVersionAvailable(): y_2 = y_2(
    "string:New_version_available",
    "New_version_available",
    setOf(
        q_2(
            setOf(i_2("ar")),
            "composeResources/com.example.forceUpdate.resources/values-ar/strings.commonMain.cvr",
            141,
            69
        ),
        q_2(
            setOf(i_2("az")),
            "composeResources/com.example.forceUpdate.resources/values-az/strings.commonMain.cvr",
            101,
            65
        ),
        q_2(
            setOf(i_2("be")),
            "composeResources/com.example.forceUpdate.resources/values-be/strings.commonMain.cvr",
            129,
            77
        ),
        q_2(
            setOf(i_2("es"), l_2("LA")),
            "composeResources/com.example.forceUpdate.resources/values-es-rLA/strings.commonMain.cvr",
            129,
            65
        ),
        q_2(
            setOf(i_2("es")),
            "composeResources/com.example.forceUpdate.resources/values-es/strings.commonMain.cvr",
            129,
            65
        ),
        q_2(
            setOf(i_2("fr")),
            "composeResources/com.example.forceUpdate.resources/values-fr/strings.commonMain.cvr",
            165,
            65
        ),
        q_2(
            setOf(i_2("hy")),
            "composeResources/com.example.forceUpdate.resources/values-hy/strings.commonMain.cvr",
            141,
            89
        ),
        q_2(
            setOf(i_2("iw")),
            "composeResources/com.example.forceUpdate.resources/values-iw/strings.commonMain.cvr",
            137,
            69
        ),
        q_2(
            setOf(i_2("ka")),
            "composeResources/com.example.forceUpdate.resources/values-ka/strings.commonMain.cvr",
            185,
            109
        ),
        q_2(
            setOf(i_2("kk")),
            "composeResources/com.example.forceUpdate.resources/values-kk/strings.commonMain.cvr",
            137,
            69
        ),
        q_2(
            setOf(i_2("ky")),
            "composeResources/com.example.forceUpdate.resources/values-ky/strings.commonMain.cvr",
            125,
            77
        ),
        q_2(
            setOf(i_2("pt")),
            "composeResources/com.example.forceUpdate.resources/values-pt/strings.commonMain.cvr",
            129,
            61
        ),
        q_2(
            setOf(i_2("ru")),
            "composeResources/com.example.forceUpdate.resources/values-ru/strings.commonMain.cvr",
            141,
            77
        ),
        q_2(
            setOf(i_2("tr")),
            "composeResources/com.example.forceUpdate.resources/values-tr/strings.commonMain.cvr",
            129,
            69
        ),
        q_2(
            setOf(i_2("uk")),
            "composeResources/com.example.forceUpdate.resources/values-uk/strings.commonMain.cvr",
            129,
            77
        ),
        q_2(
            setOf(i_2("uz")),
            "composeResources/com.example.forceUpdate.resources/values-uz/strings.commonMain.cvr",
            89,
            57
        ),
        q_2(
            emptySet(),
            "composeResources/com.example.forceUpdate.resources/values/strings.commonMain.cvr",
            101,
            57
        )
    )
)

/**
 * Update comes third in each file, so its offset is the new-version offset plus that string's size
 * plus one. For values-ru that is 141 + 77 + 1 = 219, for values-uz 89 + 57 + 1 = 147, and for the
 * unqualified file 101 + 57 + 1 = 159. The set keeps the same locale order as the other two
 * builders, with the empty-qualifier item last. Since setOf keeps insertion order, reordering the
 * items changes the order in which they are iterated.
 */
private fun buildUpdate(): y_2 = y_2(
    "string:Update",
    "Update",
    setOf(
        q_2(
            setOf(i_2("ar")),
            "composeResources/com.example.forceUpdate.resources/values-ar/strings.commonMain.cvr",
            211,
            30
        ),
        q_2(
            setOf(i_2("az")),
            "composeResources/com.example.forceUpdate.resources/values-az/strings.commonMain.cvr",
            167,
            26
        ),
        q_2(
            setOf(i_2("be")),
            "composeResources/com.example.forceUpdate.resources/values-be/strings.commonMain.cvr",
            207,
            38
        ),
        q_2(
            setOf(i_2("es"), l_2("LA")),
            "composeResources/com.example.forceUpdate.resources/values-es-rLA/strings.commonMain.cvr",
            195,
            30
        ),
        q_2(
            setOf(i_2("es")),
            "composeResources/com.example.forceUpdate.resources/values-es/strings.commonMain.cvr",
            195,
            30
        ),
        q_2(
            setOf(i_2("fr")),
            "composeResources/com.example.forceUpdate.resources/values-fr/strings.commonMain.cvr",
            231,
            34
        ),
        q_2(
            setOf(i_2("hy")),
            "composeResources/com.example.forceUpdate.resources/values-hy/strings.commonMain.cvr",
            231,
            38
        ),
        q_2(
            setOf(i_2("iw")),
            "composeResources/com.example.forceUpdate.resources/values-iw/strings.commonMain.cvr",
            207,
            30
        ),
        q_2(
            setOf(i_2("ka")),
            "composeResources/com.example.forceUpdate.resources/values-ka/strings.commonMain.cvr",
            295,
            50
        ),
        q_2(
            setOf(i_2("kk")),
            "composeResources/com.example.forceUpdate.resources/values-kk/strings.commonMain.cvr",
            207,
            34
        ),
        q_2(
            setOf(i_2("ky")),
            "composeResources/com.example.forceUpdate.resources/values-ky/strings.commonMain.cvr",
            203,
            38
        ),
        q_2(
            setOf(i_2("pt")),
            "composeResources/com.example.forceUpdate.resources/values-pt/strings.commonMain.cvr",
            191,
            26
        ),
        q_2(
            setOf(i_2("ru")),
            "composeResources/com.example.forceUpdate.resources/values-ru/strings.commonMain.cvr",
            219,
            38
        ),
        q_2(
            setOf(i_2("tr")),
            "composeResources/com.example.forceUpdate.resources/values-tr/strings.commonMain.cvr",
            199,
            26
        ),
        q_2(
            setOf(i_2("uk")),
            "composeResources/com.example.forceUpdate.resources/values-uk/strings.commonMain.cvr",
            207,
            34
        ),
        q_2(
            setOf(i_2("uz")),
            "composeResources/com.example.forceUpdate.resources/values-uz/strings.commonMain.cvr",
            147,
            26
        ),
        q_2(
            emptySet(),
            "composeResources/com.example.forceUpdate.resources/values/strings.commonMain.cvr",
            159,
            22
        )
    )
)
