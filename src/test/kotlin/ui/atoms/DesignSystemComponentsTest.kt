/*
 * Each test puts one or more design-system components into a themed Column, acts on them through
 * semantics: text, content description, click, scroll and text-input actions. It then checks what
 * the callbacks recorded. Counters and lists are written from the components' callbacks and read
 * inside runOnIdle, so every click has been handled first. The outer rule registers the host
 * activity before the compose rule starts it, and every test depends on that order.
 */
package ui.atoms

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.platform.testTag
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ApplicationProvider
import androidx.compose.material3.Text
import app.bottombar.DsModal
import app.bottombar.ResizeMode
import app.design.compose.DesignSystem
import dateTime.DsDatePicker
import design.numberpicker.NumberSelector
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The design-system components every screen draws with, rendered inside DesignSystem.theme
 * the way screens use them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DesignSystemComponentsTest {

    /**
     * Not a rule on its own; it is wrapped by the RuleChain below so the activity registration
     * runs first.
     */
    private val compose = createComposeRule()

    // The compose rule hosts its content in a plain ComponentActivity, which the app's manifest
    // does not declare.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    /**
     * Content is wrapped in the light theme and a Column, so several components stack and can each
     * be found.
     */
    private fun show(content: @Composable () -> Unit) =
        compose.setContent { DesignSystem.theme(isDark = false) { Column { content() } } }

    /** A chip not selected yet takes a tap (a calendar picked in the event sheet); a disabled one does not. */
    @Test
    fun anEnabledChipTakesATap() {
        val tapped = mutableListOf<String>()
        show {
            // Only the enabled chip is recorded: a tap on the disabled chip never reaches its
            // callback.
            DsChips(label = "Work", selected = false, onSelectedChange = { tapped += "Work" })
            DsChips(label = "Home", enabled = false, onSelectedChange = { tapped += "Home" })
        }
        compose.onNodeWithText("Work").performClick()
        compose.onNodeWithText("Home").performClick()
        assertEquals(listOf("Work"), tapped)
    }

    @Test
    fun buttonAvatarAndListItemShowTheirContentAndTakeClicks() {
        var buttonClicks = 0
        var itemClicks = 0
        show {
            button(title = "Save", onClick = { buttonClicks++ }, variant = ButtonStyle.Brand, size = ButtonSize.Lg)
            DsAvatar(
                state = AvatarState.OnlyName(name = "AB", uid = 7L),
                size = AvatarSize.M40,
                contentDescription = "Anna Brown",
            )
            DsListItem(
                label = LabelBase.Heading("Room 3.14"),
                startSlot = StartSlot.None,
                description = LabelBase.Caption("Third floor"),
                onClick = { itemClicks++ },
            )
        }

        compose.onNodeWithText("Save").assertIsDisplayed().performClick()
        compose.onNodeWithContentDescription("Anna Brown").assertIsDisplayed()
        // The item's spoken description joins the heading and the caption, each ending with a
        // period. Giving it an onClick makes it announce the Button role.
        compose.onNodeWithContentDescription("Room 3.14. Third floor.")
            .assert(SemanticsMatcher.expectValue(SemanticsProperties.Role, androidx.compose.ui.semantics.Role.Button))
            .performClick()

        // runOnIdle waits for the clicks to be handled before the counters are read.
        compose.runOnIdle {
            assertEquals(1, buttonClicks)
            assertEquals(1, itemClicks)
        }
    }

    @Test
    fun disabledOrLoadingButtonsAndDisabledItemsIgnoreClicks() {
        var clicks = 0
        show {
            button(title = "Off", onClick = { clicks++ }, variant = ButtonStyle.Neutral, enabled = false)
            button(
                title = "Busy",
                onClick = { clicks++ },
                variant = ButtonStyle.Brand,
                loading = true,
                contentDescription = "Saving",
            )
            DsListItem(
                label = LabelBase.Heading("Locked"),
                startSlot = StartSlot.None,
                enabled = false,
                onClick = { clicks++ },
            )
        }

        // A disabled button ignores the click, so clicks stays at 0.
        compose.onNodeWithText("Off").performClick()
        // A loading button replaces its label with the prompt and is announced as unavailable.
        compose.onNodeWithContentDescription("Saving")
            .assert(SemanticsMatcher.keyIsDefined(SemanticsProperties.Disabled))
            .performClick()
        // Blank texts are left out of the item's spoken description.
        compose.onNodeWithContentDescription("Locked.").performClick()

        compose.runOnIdle { assertEquals(0, clicks) }
    }

    @Test
    fun searchFieldReadsItsQueryAndItsClearButtonEmptiesIt() {
        // Snapshot state, so the field recomposes with the empty query that the clear button
        // sends.
        var query by mutableStateOf("standup")
        var clears = 0
        show {
            DsSearch(
                value = query,
                placeholder = "Find events",
                size = SearchSize.Md,
                onValueChanged = { query = it },
                onClear = { clears++ },
            )
        }

        // The field is read as its value, or its placeholder while empty, then its role.
        compose.onNodeWithContentDescription("standup, Search").assertIsDisplayed()
        // The clear button is the one node that takes clicks but no text input, which excludes the
        // field itself.
        compose.onNode(hasClickAction() and !hasSetTextAction()).performClick()

        // After clearing, the description falls back to the placeholder.
        compose.onNodeWithContentDescription("Find events, Search").assertIsDisplayed()
        compose.runOnIdle {
            assertEquals("", query)
            // One tap both sends an empty value and calls onClear once.
            assertEquals(1, clears)
        }
    }

    @Test
    fun numberSelectorOpensItsPickerAndSavesTheValueShown() {
        var saved: Int? = null
        // onSelected does nothing here, so the picker's shown value stays 5.
        show { NumberSelector(value = 5, range = 1..10, saveLabel = "Save", onSelected = {}, onSave = { saved = it }) }

        // Tapping the shown value opens the picker with its Save button.
        compose.onNodeWithText("5").performClick()
        compose.onNodeWithText("Save").performClick()

        compose.runOnIdle { assertEquals(5, saved) }
        // Saving closes the picker, so no Save label is left on screen.
        compose.onAllNodesWithText("Save").assertCountEquals(0)
    }

    /** A number picked after an earlier pick was stored is still passed on, and saved. */
    @Test
    fun numberSelectorPassesOnEachPickAfterTheFirstIsStored() {
        var stored by mutableStateOf(5)
        var saved: Int? = null
        show { NumberSelector(value = stored, range = 1..10, saveLabel = "Save", onSelected = { stored = it }, onSave = { saved = it }) }

        compose.onNodeWithText("5").performClick()
        // Index 6 in the range 1..10 is the value 7, since index 0 is 1; the pick is stored
        // through onSelected.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(6)
        compose.runOnIdle { assertEquals(7, stored) }
        // Index 7 is 8. The selector now shows the stored 7, yet this second pick must still be
        // passed on.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(7)
        compose.onNodeWithText("Save").performClick()

        // The second pick is both stored and saved: 8 and 8.
        compose.runOnIdle { assertEquals(8 to 8, stored to saved) }
    }

    /** A day picked in the date picker across a daylight-saving change is the day handed back. */
    @Test
    fun datePickerHandsBackTheDayPickedAcrossADaylightSavingChange() {
        // Berlin leaves summer time late in October, so midnight on October 1 and on October 31
        // have different UTC offsets.
        val berlin = TimeZone.of("Europe/Berlin")
        var picked: LocalDate? = null
        show {
            // The handed-back instant is turned into a date in the same zone; a day picked at a
            // shifted offset could land on the day before.
            DsDatePicker(LocalDate(2030, 10, 1).atStartOfDayIn(berlin), berlin, { picked = it.toLocalDateTime(berlin).date }, {}, confirmLabel = "Done")
        }

        // A substring match on a clickable node finds the day cell whatever else its text holds.
        compose.onNode(hasText("October 31", substring = true) and hasClickAction()).performClick()
        compose.onNodeWithText("Done").performClick()

        compose.runOnIdle { assertEquals(LocalDate(2030, 10, 31), picked) }
    }

    @Test
    fun modalShowsItsTitleContentAndFooter() {
        var imports = 0
        show {
            DsModal(
                onDismiss = {},
                // Full screen skips the measuring pass, which composes the header and content twice.
                mode = ResizeMode.FullScreen.instance,
                topLabel = "Import calendar",
                footer = { button(title = "Import", onClick = { imports++ }, variant = ButtonStyle.Brand) },
            ) { Text("From a file") }
        }

        compose.onNodeWithText("Import calendar").assertIsDisplayed()
        compose.onNodeWithText("From a file").assertIsDisplayed()
        // The footer stands in for the bottom bar, under the content.
        compose.onNodeWithText("Import").assertIsDisplayed().performClick()
        // The footer's button is clicked once, through the footer itself.
        compose.runOnIdle { assertEquals(1, imports) }
    }

    /** An expandable modal taller than half the screen opens partly; a swipe up shows the rest. */
    @Test
    fun expandableModalOpensPartlyAndASwipeUpShowsTheRest() {
        show {
            DsModal(onDismiss = {}, mode = ResizeMode.WrapContent.instance, topLabel = "Details") { measuring ->
                // The measuring pass composes the content too; only the shown copy is named.
                Spacer(Modifier.fillMaxWidth().height(250.dp).testTag(if (measuring) "" else "body"))
                Text(if (measuring) "" else "Last line")
            }
        }

        // The modal opens partly, so the text after the 250 dp spacer is below what is shown.
        compose.onNodeWithText("Last line").assertIsNotDisplayed()
        // Offsets are in pixels from the body's top: the drag starts 50 below it and ends 150
        // above it, pulling the sheet up by 200.
        compose.onNodeWithTag("body").performTouchInput { swipeUp(startY = top + 50f, endY = top - 150f) }
        compose.onNodeWithText("Last line").assertIsDisplayed()
    }
}
