package feature.settings.user

import androidx.navigation.NavType
import breaks.BreaksSettings
import breaksSettingsUi.ChangeBreaksBottomSheetParams
import kotlin.reflect.typeOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * The breaks sheet's route carries the current breaks setting as URL-safe text, and the
 * sheet reads back the same setting, static offset or dynamic.
 */
class UserSettingsScreensTest {

    @Suppress("UNCHECKED_CAST")
    private val navType = UserSettingsScreens.ChangeBreaksBottomSheet.argumentSerializers
        .getValue(typeOf<ChangeBreaksBottomSheetParams>()) as NavType<ChangeBreaksBottomSheetParams>

    @Test
    fun breaksRoundTripThroughTheRoute() {
        for (breaks in listOf(BreaksSettings.Static(25), BreaksSettings.Dynamic)) {
            val params = ChangeBreaksBottomSheetParams(breaks)
            val value = navType.serializeAsValue(params)
            assertFalse(value.any { it in "/?&{}\"" })
            assertEquals(params, navType.parseValue(value))
        }
    }
}
