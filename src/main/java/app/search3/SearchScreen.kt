/*
 * Renders the event search screen with Compose: a top bar holding a back icon and a query field,
 * and a body that shows a spinner, a no-results message or a scrollable list of results, depending
 * on the current search state. SearchScreen obtains the view model, collects its state and its
 * one-off navigation events, and passes the state down. The top bar sends query edits and clears
 * back to the view model, while the list only reads state. Tapping a result writes its identifiers
 * into the selected-event composition local instead of navigating from here. Each result row
 * builds highlighted text from index ranges that come with the item, for the title, description,
 * location, attendee names and attachment names.
 */
package app.search3

import app.localization.LocalizedString
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import ui.atoms.DsEmpty
import ui.atoms.DsSearch as DsSearchField
import ui.atoms.DsSearchSize as SearchFieldSize
import ui.atoms.Spinner
import design.widgets.buttons.BackIcon as BackButton
import calendar.eventColors
import app.ui.popBackStackOrLog
import app.design.compose.DesignSystem
import di.resolveViewModel
import app.util3.EventScreenParams
import app.icons6.GeoPinOutlineSm
import app.icons6.UserGroupSolidSm
import localization.formattedString
import localization.localizedString
import localization.pluralString
import app.calendar.screen.CalendarScreenRoute
import overflow.OverflowMode
import app.period.SearchItemUi as EventListItem
import app.period.NavigationEvent
import app.period.SearchState
import app.period.SearchViewModel
import selection.LocalSelectedEvent
import app.strings.CalendarText
import app.strings.SearchStrings
import app.layout.defaults.DiagonalStripesBackground
import avatar3.AvatarState
import tags.TagItem
import tags.TagList
import avatar3.TagVariant

/**
 * Entry composable for the search destination; it uses the NavHostController only to pop back when
 * the view model emits NavigateBack.
 */
@Composable
fun SearchScreen(
    navController: NavHostController
) {
    // The factory lambda runs only when the owning ViewModelStore has no SearchViewModel yet, so
    // the same instance survives recomposition and configuration changes.
    val viewModel: SearchViewModel = viewModel { resolveViewModel(SearchViewModel) }
    // Reading the collected state subscribes this composable to the state flow, so each new state
    // recomposes the screen and its children.
    val searchState = viewModel.state.collectAsState().value
    // Keyed on Unit, the collector starts once when the screen enters composition, keeps running
    // across recompositions and is cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is NavigationEvent.NavigateBack -> {
                    // Pops the back stack using the search route string.
                    navController.popBackStackOrLog(CalendarScreenRoute.Search.route)
                }
            }
        }
    }
    // systemBarsPadding keeps the top bar and body clear of the status and navigation bars; the
    // Scaffold's own content padding is applied separately in SearchScaffoldContent.
    Scaffold(
        modifier = Modifier
            .background(DesignSystem.colors.background)
            .systemBarsPadding(),
        topBar = {
            SearchTopBar(viewModel, searchState)
        },
        content = { paddingValues ->
            SearchScaffoldContent(searchState, paddingValues)
        }
    )
}

@Composable
private fun SearchScaffoldContent(
    searchState: SearchState,
    paddingValues: PaddingValues
) {
    // Applying paddingValues places the body below the top bar's measured height.
    Box(
        modifier = Modifier
            .padding(paddingValues)
    ) {
        // Picks one body per state: Loading shows a centered spinner, Ui shows the result list
        // starting at the item index the state supplies, and Empty shows the no-results message.
        when (searchState) {
            is SearchState.Loading -> {
                LoadingScreen()
            }

            is SearchState.Ui -> {
                SearchResultsList(searchState.initialItemPosition, searchState.listItems)
            }

            is SearchState.Empty -> {
                EmptyUi()
            }
        }
    }
}

/**
 * Reads only the query from state; the back icon calls viewModel.retry, and the field calls
 * setQuery and clearQuery.
 */
@Composable
private fun SearchTopBar(
    viewModel: SearchViewModel,
    searchState: SearchState
) {
    // The 48 dp minimum height keeps the bar at touch-target height even if its children measure
    // smaller.
    Row(
        modifier = Modifier
            .heightIn(min = 48.dp)
            .padding(top = DesignSystem.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The controller can be null when no soft keyboard host is available, which is why the
        // Done action below uses a safe call.
        val keyboardController = LocalSoftwareKeyboardController.current
        BackButton(
            viewModel::retry,
            localizedString(LocalizedString.BACK)
        )
        // The field displays searchState.ui.query, so every state variant has to carry the current
        // query; each keystroke goes to setQuery and the new text comes back through state, which
        // keeps the view model the only owner of the displayed text.
        DsSearchField(
            searchState.ui.query,
            localizedString(CalendarText.SEARCH),
            SearchFieldSize.Md,
            viewModel::setQuery,
            Modifier.padding(end = DesignSystem.spacing.medium),
            onClear = viewModel::clearQuery,
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                }
            )
        )
    }
}

@Composable
private fun EmptyUi() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        DsEmpty(
            title = localizedString(SearchStrings.NoResultsTitle),
            description = localizedString(SearchStrings.NoResultsDescription),
            icon = SearchIllustrations.noResults
        )
    }
}

@Composable
private fun LoadingScreen() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Spinner()
    }
}

@Composable
private fun SearchResultsList(
    initialItemPosition: Int,
    listItems: List<EventListItem>
) {
    val selectedEvent = LocalSelectedEvent.current
    // The initial index is used only when the list state is first created; later values of
    // initialItemPosition in the same composition do not scroll the list.
    val listState = rememberLazyListState(initialItemPosition)

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth(),
        state = listState,
    ) {
        // LazyColumn requires each key to be unique among the items, and keys come from
        // getEventTitle, so two separators with the same title, or two event instances with the
        // same id and start time, would make the list throw. Stable keys also let animateItem move
        // rows rather than recreate them.
        items(
            listItems,
            key = { item ->
                item.getEventTitle()
            }
        ) { item ->
            when (item) {
                is EventListItem.EventUi -> {
                    // Keyed on the holder and the item, so the lambda instance stays the same
                    // across recompositions and the row can skip recomposing; a new item value
                    // produces a new lambda.
                    val onClick = remember(selectedEvent, item) {
                        {
                            // Stores the calendar event id and layer id in the shared
                            // selected-event holder.
                            selectedEvent.value = EventScreenParams(item.calendarEventId, item.layerId)
                        }
                    }
                    SearchEventItem(
                        event = item,
                        onClick = onClick,
                        modifier = Modifier.animateItem(),
                    )
                }

                is EventListItem.SeparatorUi -> {
                    // Separator titles are marked as headings so accessibility services can jump
                    // between sections.
                    Text(
                        item.title,
                        modifier = Modifier
                            .animateItem()
                            .fillMaxWidth()
                            .padding(
                                start = DesignSystem.spacing.medium,
                                top = DesignSystem.spacing.medium,
                                end = DesignSystem.spacing.medium,
                                bottom = DesignSystem.spacing.smallMedium,
                            )
                            .semantics { heading() },
                        color = DesignSystem.colors.sectionHeader,
                        style = DesignSystem.typography.body,
                    )
                }
            }
        }
    }
}

/**
 * Key of a list item: the event's id and instance start, or the separator's title.
 */
private fun EventListItem.getEventTitle(): String {
    // For an event with realId 42 and instanceStartTs 1000 the key is "42 - 1000", so separate
    // instances of a repeating event get separate keys.
    return when (this) {
        is EventListItem.EventUi -> {
            "${calendarEventId.realId} - ${calendarEventId.instanceStartTs}"
        }

        is EventListItem.SeparatorUi -> {
            title
        }
    }
}

/**
 * One result row: a colored mark on the left and a column holding, in this order, the header,
 * highlighted title, optional description, location, attendees and attachments.
 */
@Composable
private fun SearchEventItem(
    event: EventListItem.EventUi,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val markColors = eventColors(event.color)
    // Row height in pixels. It stays zero until the first onSizeChanged callback, and writing it
    // triggers another composition that gives the mark the measured height.
    var eventHeight by remember { mutableIntStateOf(0) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(
                horizontal = DesignSystem.spacing.medium,
                vertical = DesignSystem.spacing.small,
            )
            .onSizeChanged { size ->
                eventHeight = size.height
            },
        verticalAlignment = Alignment.Top
    ) {
        // The color mark stretches to the measured height of the whole row
        var bgMod = Modifier
            .width(DesignSystem.sizes.eventMarkWidth)
            .height(with(LocalDensity.current) { eventHeight.toDp() })
            .fillMaxHeight()
            .clip(CircleShape)
        // Fill paints the mark solid in the primary color and Muted in the secondary color. Other
        // backgrounds leave the modifier unpainted, and Striped draws its pattern inside the Box
        // instead.
        when (event.background) {
            EventListItem.EventUi.EventBackground.Fill -> {
                bgMod = bgMod.background(markColors.primary)
            }

            EventListItem.EventUi.EventBackground.Muted -> {
                bgMod = bgMod.background(SolidColor(markColors.secondary))
            }

            else -> Unit
        }
        Box(modifier = bgMod) {
            if (event.background == EventListItem.EventUi.EventBackground.Striped) {
                // The stripes alternate the secondary and primary colors and are clipped to the
                // rounded shape by the clip earlier in bgMod.
                DiagonalStripesBackground(markColors.secondary, markColors.primary)
            }
        }
        Spacer(modifier = Modifier.width(DesignSystem.spacing.smallMedium))
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                event.header,
                color = DesignSystem.colors.textPrimary,
                style = DesignSystem.typography.title,
            )
            Spacer(modifier = Modifier.height(DesignSystem.spacing.xxSmall))
            Text(
                buildAnnotatedString {
                    append(event.title)
                    // Styles are added after the text is appended because the highlight ranges
                    // index into the full title.
                    appendSpans(DesignSystem.colors.highlight, event.titleHighlights)
                },
                color = DesignSystem.colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = DesignSystem.typography.body,
            )
            // The description is optional; when it is null no Text is emitted and no gap is left
            // for it.
            event.description?.let { description ->
                Text(
                    buildAnnotatedString {
                        append(description)
                        appendSpans(DesignSystem.colors.highlight, event.descriptionHighlights)
                    },
                    color = DesignSystem.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = DesignSystem.typography.body,
                )
            }
            Spacer(modifier = Modifier.height(DesignSystem.spacing.small))
            // LocationItem adds its own small top spacer before the icon row.
            event.location?.let { location ->
                LocationItem(
                    text = location,
                    listItems = event.locationHighlights,
                )
            }
            // Attendees can appear as names, as a count, or both, so the row is shown when there
            // are any names or any extra attendees.
            if (event.attendees.isNotEmpty() || event.moreAttendees > 0) {
                // The extra gap separates the attendees from the location only when a location row
                // is shown above them.
                if (event.location != null) {
                    Spacer(modifier = Modifier.height(DesignSystem.spacing.xSmall))
                }
                AttendeesList(
                    attendees = event.attendees,
                    moreAttendees = event.moreAttendees,
                )
            }
            // Attachments get a larger gap above them than attendees do.
            if (event.attachments.isNotEmpty()) {
                Spacer(modifier = Modifier.height(DesignSystem.spacing.small))
                AttachmentsList(event.attachments)
            }
        }
    }
}

@Composable
private fun LocationItem(
    text: String,
    listItems: List<IntRange>,
) {
    Spacer(modifier = Modifier.height(DesignSystem.spacing.xxSmall))
    Row(
        modifier = Modifier.heightIn(min = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            DesignSystem.icons.GeoPinOutlineSm,
            contentDescription = null,
            tint = DesignSystem.colors.textPrimary,
        )
        Spacer(modifier = Modifier.width(DesignSystem.spacing.small))
        Text(
            buildAnnotatedString {
                append(text)
                appendSpans(DesignSystem.colors.highlight, listItems)
            },
            color = DesignSystem.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DesignSystem.typography.body,
        )
    }
}

/**
 * Adds a background highlight for each range, passing the range's first and last values as the
 * style's start and end; the ranges index into text already appended, so this has to be called
 * after append.
 */
private fun AnnotatedString.Builder.appendSpans(
    spanColor: Color,
    text: List<IntRange>
) = text.forEach { span ->
    addStyle(SpanStyle(background = spanColor), span.first, span.last)
}

@Composable
private fun AttachmentsList(
    attachments: List<EventListItem.EventUi.AttachmentUi>
) {
    val painters = paintersMap
    val highlightColor = DesignSystem.colors.highlight
    // The tag list is rebuilt only when the attachments list changes; painters and the highlight
    // color are captured from the composition in which it was built.
    val painterAttachments = remember(attachments) {
        attachments.mapIndexed { i, attachment ->
            val startSlot = AvatarState.FilePainter(
                attachment.type.getPainter(painters)
            )
            // Only the first attachment's name is shortened
            val label = if (i == 0 && attachment.name.length > 30) {
                // For example, a 45-character first name becomes its first 20 characters plus
                // "...", 23 characters in all. Names of 30 characters or fewer, and all later
                // attachments, stay whole.
                attachment.name.take(20) + "..."
            } else {
                attachment.name
            }
            TagItem(
                buildAnnotatedString {
                    append(label)
                    // Highlight ranges are applied to the label, so for a shortened name they
                    // index into the shortened text.
                    appendSpans(highlightColor, attachment.highlights)
                },
                startSlot,
                TagVariant.Neutral,
            )
        }
    }
    // Starts collapsed to one row of tags; the expand callback lifts the limit to Int.MAX_VALUE,
    // which shows every row. It is held with remember, so the expanded state resets whenever this
    // row leaves composition, for example when it is scrolled out of the lazy list.
    var maxVisibleRows by remember { mutableIntStateOf(1) }
    TagList(
        painterAttachments,
        Modifier,
        OverflowMode.Expandable(maxVisibleRows) {
            maxVisibleRows = Int.MAX_VALUE
        },
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AttendeesList(
    attendees: List<EventListItem.EventUi.AttendeeUi>,
    moreAttendees: Int,
) {
    Row(
        modifier = Modifier
            .heightIn(min = DesignSystem.sizes.attendeesRowHeight),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            DesignSystem.icons.UserGroupSolidSm,
            contentDescription = null,
            tint = DesignSystem.colors.textPrimary,
        )
        Spacer(modifier = Modifier.width(DesignSystem.spacing.small))
        // SearchEventItem calls this only when names exist or moreAttendees is above zero, so this
        // branch always formats a positive count.
        if (attendees.isEmpty()) {
            Text(
                text = pluralString(
                    SearchStrings.Attendees,
                    moreAttendees,
                    moreAttendees.toString(),
                ),
                color = DesignSystem.colors.textPrimary,
                style = DesignSystem.typography.body,
            )
        } else {
            // Each name is a separate Text, so FlowRow can move whole names onto the next line
            // when the row runs out of width.
            FlowRow {
                attendees.forEachIndexed { index, attendee ->
                    val text = buildAnnotatedString {
                        // For a second attendee "Ann" with highlight 0..1, the text is ", Ann" and
                        // the shifted style covers indices 2 to 3.
                        append(if (index > 0) ", " + attendee.name else attendee.name)
                        // Highlights are shifted past the ", " separator
                        val startIndex = if (index > 0) {
                            2
                        } else {
                            0
                        }
                        attendee.highlights.forEach { highlight ->
                            addStyle(
                                style = SpanStyle(background = DesignSystem.colors.highlight),
                                start = highlight.first + startIndex,
                                end = highlight.last + startIndex,
                            )
                        }
                    }
                    Text(
                        text = text,
                        color = DesignSystem.colors.textPrimary,
                        style = DesignSystem.typography.body,
                    )
                }
                // The extra-attendee count sits inside the same FlowRow after the names, so it
                // wraps like one more name.
                if (moreAttendees > 0) {
                    Text(
                        text = formattedString(
                            SearchStrings.MoreAttendees,
                            moreAttendees.toString(),
                        ),
                        color = DesignSystem.colors.textPrimary,
                        style = DesignSystem.typography.body,
                    )
                }
            }
        }
    }
}
