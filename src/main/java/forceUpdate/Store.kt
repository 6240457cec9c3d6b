package forceupdate

/**
 * An app store the update can be installed from: its app page in the store app and on the web.
 */
enum class Store(val appUri: String, val webUrl: String) {
    RuStore("rustore://apps.rustore.ru/app/", "https://apps.rustore.ru/app/"),
    GooglePlay("market://details?id=", "https://play.google.com/store/apps/details?id="),
}
