/*
 * Builds the analytics parameter maps for an event screen from its ready UI state. eventParams
 * assembles 23 base entries: event id, edit mode, fill states of free text, time range,
 * availability, answer, notifications, participant counts, location, repetition, visibility,
 * sharing flags, layer, mark and attachments. It then adds access and meeting-room entries
 * depending on the Veltevan link and the feature flags. accessParams builds a smaller map
 * describing the access level the event ends up with. Both public methods delegate to private
 * builders and return mutable maps.
 */
package app.analytics.sheets;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import app.eventtime.EventUiState.Ready;

import app.veltevan.moderators.VeltevanEventUiParams;

import app.meetingroom2.LocationBlockState;

import calendar.event.CalendarEvent.Repetition;
import calendar.event.CalendarEvent.RepetitionType;
import calendar.event.CalendarEventNotification;
import calendar.event.NotificationFormatter;

import calendar.features.FeatureFlags;

import calendar.layer.UserLayer;

import app.marks.MarkUi;

import app.util3.EditingLevel;
import app.util3.EventVisibilityKt;
import app.util3.AvailabilityKt;
import app.util3.AnswerKt;

import app.analytics.calendar.AnalyticsMapper;

import event.marks.EventMarkMapperKt;

import app.visibility.VisibilityMapperKt;

import quanotor.QuanoTor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class EventFieldMapper {
    /**
     * Arguments pass through unchanged; featureFlags, repetition and mark may be null, while
     * ready, locationBlock and notifications are dereferenced and must not be.
     */
    public static final Map<String, Object> eventParams(Ready ready,
                                        LocationBlockState locationBlock,
                                        List<? extends CalendarEventNotification> notifications,
                                        int organizerCount,
                                        int attendeesCount,
                                        int optionalAttendeesCount,
                                        Repetition repetition,
                                        int moderatorsCount,
                                        int attachmentsCount,
                                        FeatureFlags featureFlags,
                                        MarkUi mark) {
        return buildEventParams(
                ready,
                locationBlock,
                notifications,
                organizerCount,
                attendeesCount,
                optionalAttendeesCount,
                repetition,
                moderatorsCount,
                attachmentsCount,
                featureFlags,
                mark);
    }

    /**
     * veltevanParams is read only when the event has no Veltevan link yet; featureFlags may be
     * null.
     */
    public static final Map<String, Object> accessParams(Ready ready,
                                         int moderatorsCount,
                                         FeatureFlags featureFlags,
                                         VeltevanEventUiParams veltevanParams) {
        return buildAccessParams(ready, moderatorsCount, featureFlags, veltevanParams);
    }

    private static final Map buildEventParams(Ready ready,
                                              LocationBlockState locationBlock,
                                              List<? extends CalendarEventNotification> notifications,
                                              int organizerCount,
                                              int attendeesCount,
                                              int optionalAttendeesCount,
                                              Repetition repetition,
                                              int moderatorsCount,
                                              int attachmentsCount,
                                              FeatureFlags featureFlags,
                                              MarkUi mark) {
        // Holds the repeat_option text: the repetition fields rendered with toString, or the
        // literal "null" when there is no repetition.
        String repetitionString;
        Pair eventId = TuplesKt.to("event_id", String.valueOf(ready.getEventId()));
        EditingLevel editingLevel = ready.getEditMode();
        EditingLevel.Companion companion = EditingLevel.Companion;
        // The checks run in order, so a level in the personal-data set reports "edit" before any
        // other set is tried; a level matching none falls back to "other:" plus its enum constant
        // name.
        Pair editMode = TuplesKt.to(
                "edit_mode",
                companion.getPersonalDataLevels().contains(editingLevel)
                        ? "edit"
                        : editingLevel == EditingLevel.CREATING
                        ? "create"
                        : companion.getAddingOnlyLevels().contains(editingLevel)
                        ? "viewing"
                        : "other:" + ready.getEditMode().name());
        // Only whether the title and description are blank is sent, as "empty" or "filled", never
        // the text itself.
        Pair title = TuplesKt.to("title", fillState(ready.getTitle()));
        Pair description = TuplesKt.to("description", fillState(ready.getDescription()));
        // Start and end use the time objects' toString form, and is_all_day is the string "true"
        // or "false", not a boolean.
        Pair start = TuplesKt.to(
                "start",
                ready.getTimeRange().getStartTime().toString());
        Pair end = TuplesKt.to(
                "end",
                ready.getTimeRange().getEndTime().toString());
        Pair isAllDay = TuplesKt.to(
                "is_all_day",
                String.valueOf(ready.getTimeRange().isAllDay()));
        Pair timezone = TuplesKt.to(
                "timezone",
                ready.getTimeRange().getEventTimeZone().getId());
        Pair availability = TuplesKt.to(
                "availability",
                AvailabilityKt.toText(ready.getAvailability()));
        Pair decision = TuplesKt.to(
                "decision",
                AnswerKt.toText(ready.getDecision()));

        // Each notification becomes one JSON value in a list presized to the notification count;
        // an empty input gives an empty list.
        Collection notificationValues = new ArrayList<>(notifications.size());
        for (CalendarEventNotification notification : notifications) {
            notificationValues.add(NotificationFormatter.INSTANCE.toJson(notification));
        }

        Pair notificationsParam = TuplesKt.to("notifications", notificationValues);
        // The three participant counts are stored as integers, unlike most other values, which are
        // strings.
        Pair organizer = TuplesKt.to("organizer", organizerCount);
        Pair attendees = TuplesKt.to("attendees", attendeesCount);
        Pair optionalAttendees = TuplesKt.to("optional_attendees", optionalAttendeesCount);
        // Only whether the location name is blank is reported, not the name.
        Pair location = TuplesKt.to(
                "location",
                fillState(locationBlock.getLocation().getName()));
        // The rendered map keeps the insertion order type, days, each, dueDate as {type=…, days=…,
        // each=…, dueDate=…}; every field goes through String.valueOf, so a missing value shows as
        // null inside the braces.
        if (repetition != null) {
            QuanoTor typeWrapper = repetition.getType();
            RepetitionType repetitionType;
            String typeCode;
            // A missing wrapper and a wrapper holding no value both yield a null type code.
            if (typeWrapper != null && (repetitionType = (RepetitionType) typeWrapper.getValue()) != null) {
                typeCode = repetitionType.getApiName();
            } else {
                typeCode = null;
            }
            Pair[] repetitionParams = new Pair[4];
            repetitionParams[0] = TuplesKt.to("type", String.valueOf(typeCode));
            repetitionParams[1] = TuplesKt.to("days", String.valueOf(repetition.getDays()));
            repetitionParams[2] = TuplesKt.to("each", String.valueOf(repetition.getEach()));
            repetitionParams[3] = TuplesKt.to("dueDate", String.valueOf(repetition.getDueDate()));
            repetitionString = MapsKt.mapOf(repetitionParams).toString();
            if (repetitionString == null) {
                repetitionString = "null";
            }
        } else {
            repetitionString = "null";
        }
        Pair repetitionParam = TuplesKt.to("repeat_option", repetitionString);

        Pair visibility = TuplesKt.to("visibility", VisibilityMapperKt.toKey(ready.getVisibility()));
        Pair hasVeltevanLink = TuplesKt.to("has_veltevan_link", String.valueOf(ready.hasVeltevanLink()));
        // Unlike has_veltevan_link, these two flags are stored as booleans, not strings.
        Pair participantsCanEdit = TuplesKt.to(
                "is_participants_can_edit",
                ready.getParticipantsCanEdit());
        Pair participantsCanInvite = TuplesKt.to(
                "is_participants_can_invite",
                ready.getParticipantsCanInvite());

        // First user layer whose id matches the event's layer id
        Iterator iterator = ((Iterable) ready.getUserLayers()).iterator();
        Object foundLayer = null;
        while (iterator.hasNext()) {
            Object candidate = iterator.next();
            long id = ((UserLayer) candidate).getId();
            // A null event layer id never matches, so the loop ends without a layer and the entry
            // falls back to "layer_not_found".
            Long layerId = ready.getLayerId();
            if (layerId != null && id == layerId.longValue()) {
                foundLayer = candidate;
                break;
            }
        }
        UserLayer ownLayer = (UserLayer) foundLayer;
        // The layer entry holds the mapped layer parameters, or the string "layer_not_found" when
        // no user layer matched.
        Object layerPayload = ownLayer != null
                ? AnalyticsMapper.INSTANCE.layerToParams(ownLayer)
                : null;
        Pair layerParam = TuplesKt.to("layer", layerPayload != null ? layerPayload : "layer_not_found");
        // A null mark makes the mark entry the string "missing" instead of a mapped value.
        Object markPayload = mark != null
                ? EventMarkMapperKt.markToMap(mark)
                : null;
        // The array slots fix the order of the 23 base entries; the mutable map built from them
        // keeps that insertion order, and the conditional keys put afterwards come last.
        Pair[] params = new Pair[23];
        Pair markParam = TuplesKt.to("mark", markPayload != null ? markPayload : "missing");
        Pair attachments = TuplesKt.to("attachments", attachmentsCount);
        params[0] = eventId;
        params[1] = editMode;
        params[2] = title;
        params[3] = description;
        params[4] = start;
        params[5] = end;
        params[6] = isAllDay;
        params[7] = timezone;
        params[8] = availability;
        params[9] = decision;
        params[10] = notificationsParam;
        params[11] = organizer;
        params[12] = attendees;
        params[13] = optionalAttendees;
        params[14] = location;
        params[15] = repetitionParam;
        params[16] = visibility;
        params[17] = hasVeltevanLink;
        params[18] = participantsCanEdit;
        params[19] = participantsCanInvite;
        params[20] = layerParam;
        params[21] = markParam;
        params[22] = attachments;

        Map payload = MapsKt.mutableMapOf(params);

        // access_level is added only for events that already have a Veltevan link. moderators also
        // needs the access-level flag, and a null featureFlags counts as every flag off.
        if (ready.hasVeltevanLink()) {
            payload.put("access_level", EventVisibilityKt.toApiName(ready.getAccessLevel()));
            if (featureFlags != null && featureFlags.isEnableVeltevanAccessLevel()) {
                payload.put("moderators", String.valueOf(moderatorsCount));
            }
        }

        // meeting_rooms_count is an integer count of the location block's rooms, added whenever
        // the flag is on, whether or not the event has a Veltevan link.
        if (featureFlags != null && featureFlags.isEnableMeetingRooms()) {
            payload.put("meeting_rooms_count", locationBlock.getMeetingRooms().size());
        }

        return payload;
    }

    /**
     * access_level always starts as the event's own level. Without an existing Veltevan link,
     * is_generates_veltevan is added. If a link will be generated and the flag is on, access_level
     * is replaced by the Veltevan level and moderators is added.
     */
    private static final Map buildAccessParams(Ready ready,
                                               int moderatorsCount,
                                               FeatureFlags featureFlags,
                                               VeltevanEventUiParams veltevanParams) {
        // This is the starting entry; the later put under the same key overwrites it rather than
        // adding a second entry.
        Pair accessLevel = TuplesKt.to(
                "access_level",
                EventVisibilityKt.toApiName(ready.getAccessLevel()));

        Map params = MapsKt.mutableMapOf(accessLevel);

        if (!ready.hasVeltevanLink()) {
            // Sent as the string "true" or "false" and only for events without a link; an event
            // with a link gets a one-entry map.
            params.put("is_generates_veltevan", String.valueOf(veltevanParams.isGeneratesVeltevan()));
            if (veltevanParams.isGeneratesVeltevan() &&
                    featureFlags != null &&
                    featureFlags.isEnableVeltevanAccessLevel()) {
                params.put("access_level", EventVisibilityKt.toApiName(veltevanParams.getAccessLevel()));
                params.put("moderators", String.valueOf(moderatorsCount));
            }
        }
        return params;
    }

    /**
     * Returns "filled" for any string with a non-whitespace character and "empty" for an empty or
     * whitespace-only one; for example, "  " gives "empty".
     */
    private static final String fillState(String value) {
        boolean blank = StringsKt.isBlank(value);
        if (!blank) {
            return "filled";
        }
        if (!blank) {
            throw new NoWhenBranchMatchedException();
        }
        return "empty";
    }
}
