package theme

/** The services whose brand colours and type the design system can take. */
enum class BrandTheme {
    Mail,
    Messenger,
    Disk,
    Calendar,
    Veltevan,
    Tables,
    Docs,
    Pres,
    Magic,
    Concept,
    YangoPhoto,
    YaGpt,
}
