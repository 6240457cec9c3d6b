/*
 * Implements TemplateTracker by forwarding each template event to a MapSink under a fixed event
 * name, with the template name or the visibility flag as string parameters.
 */
package templates

import analytics.TemplateTracker
import app.mapcall.MapSink

class TemplatesAnalytics(private val analytics: MapSink) : TemplateTracker {

  override fun hideTemplates() {
    analytics.send("hide_templates")
  }

  override fun trackTemplateClick(name: String) {
    analytics.send("on_template_click", mapOf("name" to name))
  }

  override fun trackTemplatesSettingsToggle(isVisible: Boolean) {
    analytics.send("toggle_templates_settings", mapOf("isVisible" to isVisible.toString()))
  }
}
