package app.translations2

/**
 * Преобразует карту [Translation] в простую Map переводов
 */
fun Map<String, Map<String, Translation>>.toPlainMap(): Map<String, Map<String, Map<String, List<String?>>>> =
    map { (keySet, itemMap) ->
        keySet to itemMap.map { (key, t) -> key to t.translations }.toMap()
    }.toMap()
