/*
 * Maps each FileSize unit to its localized label, which DownloadItem uses as the unit suffix when
 * it formats sizes.
 */
package app.attachments2

import app.di4.AppModule
import app.localization.LocalizedString
import app.localization.MonthSymbols

fun FileSize.translationMethod(): String {
    val localizedString = when (this) {
        FileSize.B -> LocalizedString.FILE_SIZE_B
        FileSize.KB -> LocalizedString.FILE_SIZE_KB
        FileSize.MB -> LocalizedString.FILE_SIZE_MB
        FileSize.GB -> LocalizedString.FILE_SIZE_GB
        FileSize.TB -> LocalizedString.FILE_SIZE_TB
    }

    // Resolved from Koin on every call rather than cached.
    val symbols = AppModule.koin.get<MonthSymbols>()
    return symbols.getSymbol(localizedString)
}
