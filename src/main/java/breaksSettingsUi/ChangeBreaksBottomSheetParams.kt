package breaksSettingsUi

import breaks.BreaksSettings
import kotlinx.serialization.Serializable

/**
 * What the breaks sheet opens with: the breaks setting the user has now. Carried in the route.
 */
@Serializable
data class ChangeBreaksBottomSheetParams(val breaks: BreaksSettings)
