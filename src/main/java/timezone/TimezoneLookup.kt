/*
 * Resolves an id through the repository's timezones lookup, using the provider's current language
 * and region.
 */
package timezone

import app.language.LanguageProvider
import app.localization.StringTransform
import app.translations2.ResourceRepository

internal class TimezoneLookup(
    private val repository: ResourceRepository,
    private val languageProvider: LanguageProvider,
) : StringTransform {

    companion object {}

    /**
     * Reads language and region on every call, so later changes apply.
     */
    override fun transform(id: String): String? {
        return repository.resolve(
            lookupId = "timezones",
            id = id,
            language = languageProvider.language.value,
            region = languageProvider.region(),
        )
    }
}
