/*
 * Renders a NavHost with an empty calendar start destination and the layers graph from
 * addLayersGraph. It then navigates to the layers bottom sheet route, clicks the sheet's create
 * button, and expects navigation to EditLayerBottomSheetRoute. The rule chain registers
 * ComponentActivity with Robolectric's package manager and starts TestSdk before the compose rule
 * launches the activity. Texts are looked up through the SDK's MonthSymbols, so nodes are found by
 * the strings actually displayed.
 */
package layers.navigation

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.calendar.screen.CalendarScreenRoute
import app.design.compose.DesignSystem
import app.di5.SdkInitializer
import app.localization.MonthSymbols
import app.model.NetworkState
import app.network2.AppState
import app.strings.CalendarText
import app.strings.LayersText
import di.DiContainer
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.TestSdk

/**
 * From the layers graph: its route opens the calendars sheet, whose create button
 * opens the calendar form sheet of the same graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayersNavigationTest {

    /**
     * Not a rule by itself; it runs inside rules, so the outer setup comes first.
     */
    private val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        // Runs before the compose rule, because the activity must be registered before the rule
        // launches it.
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
            TestSdk.start(app)
        }
    }).around(compose)

    @After
    fun tearDown() {
        // Clears the global WorkManager delegate so it doesn't carry into other tests.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun layersGraphOpensTheCalendarsSheetAndItsCreateButtonOpensTheForm() {
        // Other tests hand the container their own graphs; the program's is the SDK's.
        DiContainer.koinApplication = SdkInitializer.getInstance()
        // The same Koin instance that DiContainer now points at.
        val sdk = SdkInitializer.getInstance().koin
        val symbols = sdk.get<MonthSymbols>()
        // The host reports its connection as the app's network observer does; creating needs one.
        sdk.get<AppState>().setNetworkState(NetworkState.WIFI)
        lateinit var navController: NavHostController
        compose.setContent {
            navController = rememberNavController()
            DesignSystem.theme(isDark = false) {
                NavHost(navController, startDestination = "calendar") {
                    composable("calendar") {}
                    addLayersGraph(navController)
                }
            }
        }
        // Navigating inside runOnIdle ensures the graph has been set and composition has settled.
        compose.runOnIdle { navController.navigate(CalendarScreenRoute.LayersBottomSheet.route) }
        // The sheet's title text shows that the route opened the calendars sheet.
        compose.onNodeWithText(symbols.getSymbol(CalendarText.LAYERS_CALENDARS)).assertExists()

        compose.onNodeWithText(symbols.getSymbol(LayersText.CreateNewCalendarButton)).performClick()
        // Waits up to 30 s; the typed route check passes only once the form sheet is current.
        compose.waitUntil(30_000) {
            navController.currentDestination?.hasRoute<LayersScreen.EditLayerBottomSheetRoute>() == true
        }
    }
}
