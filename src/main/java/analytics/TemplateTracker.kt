package analytics

/**
 * Analytics of the event templates.
 */
interface TemplateTracker {
    fun hideTemplates()

    fun trackTemplateClick(name: String)

    fun trackTemplatesSettingsToggle(isVisible: Boolean)
}
