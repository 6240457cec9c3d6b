package app.prefs

/** A key set's name in the bundled translations. */
typealias Path = String

/** A key set's keys, each with its forms per language. */
typealias Text = Map<String, Map<String, List<String?>>>
