package app.analytics.sheets;

import Bi.A_2;
import Bi.r_2;

import Ci.U_2;
import Ci.v_2;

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

import app.visibility.VisibilityMapper;

import quanotor.QuanoTor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds analytics parameter maps from a ready event UI state.
 */
public abstract class EventFieldMapper {
    public static final Map eventParams(Ready ready,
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

    public static final Map accessParams(Ready ready,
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
        String repetitionString;
        Bi.t_2 eventId = A_2.a("event_id", String.valueOf(ready.getEventId()));
        EditingLevel editingLevel = ready.getEditingLevel();
        EditingLevel.Companion companion = EditingLevel.Companion;
        // Checked in this order: personal-data levels give "edit", CREATING gives "create",
        // adding-only levels give "viewing", and any other level gives "other:" plus the enum
        // name.
        Bi.t_2 editMode = A_2.a(
                "edit_mode",
                companion.getPersonalDataLevels().contains(editingLevel)
                        ? "edit"
                        : editingLevel == EditingLevel.CREATING
                        ? "create"
                        : companion.getAddingOnlyLevels().contains(editingLevel)
                        ? "viewing"
                        : "other:" + ready.getEditingLevel().name());
        // Title, description and location are reported only as "filled" or "empty", never as their
        // text.
        Bi.t_2 title = A_2.a("title", fillState(ready.getTitle()));
        Bi.t_2 description = A_2.a("description", fillState(ready.getDescription()));
        Bi.t_2 start = A_2.a(
                "start",
                ready.getTimeSettings().getStart().toString());
        Bi.t_2 end = A_2.a(
                "end",
                ready.getTimeSettings().getEnd().toString());
        Bi.t_2 isAllDay = A_2.a(
                "is_all_day",
                String.valueOf(ready.getTimeSettings().isAllDay()));
        Bi.t_2 timezone = A_2.a(
                "timezone",
                ready.getTimeSettings().getTimeZone().getId());
        Bi.t_2 availability = A_2.a(
                "availability",
                AvailabilityKt.toText(ready.getAvailability()));
        Bi.t_2 decision = A_2.a(
                "decision",
                AnswerKt.toText(ready.getDecision()));

        // One JSON entry per notification, in list order; no notifications give an empty
        // collection.
        Collection notificationValues = new ArrayList<>(v_2.z(notifications, 10));
        for (CalendarEventNotification notification : notifications) {
            notificationValues.add(NotificationFormatter.toJson(notification));
        }

        Bi.t_2 notificationsParam = A_2.a("notifications", notificationValues);
        Bi.t_2 organizer = A_2.a("organizer", organizerCount);
        Bi.t_2 attendees = A_2.a("attendees", attendeesCount);
        Bi.t_2 optionalAttendees = A_2.a("optional_attendees", optionalAttendeesCount);
        Bi.t_2 location = A_2.a(
                "location",
                fillState(locationBlock.getLocation().getText()));
        // A missing repetition gives the string "null". A repetition without a type gives type
        // "null", because String.valueOf renders a null reference as "null".
        if (repetition != null) {
            QuanoTor typeWrapper = repetition.getType();
            RepetitionType repetitionType;
            String typeCode;
            if (typeWrapper != null && (repetitionType = (RepetitionType) typeWrapper.getValue()) != null) {
                typeCode = repetitionType.getCode();
            } else {
                typeCode = null;
            }
            Bi.t_2[] repetitionParams = new Bi.t_2[4];
            repetitionParams[0] = A_2.a("type", String.valueOf(typeCode));
            repetitionParams[1] = A_2.a("days", String.valueOf(repetition.getDays()));
            repetitionParams[2] = A_2.a("each", String.valueOf(repetition.getEach()));
            repetitionParams[3] = A_2.a("dueDate", String.valueOf(repetition.getDueDate()));
            repetitionString = U_2.l(repetitionParams).toString();
            if (repetitionString == null) {
                repetitionString = "null";
            }
        } else {
            repetitionString = "null";
        }
        Bi.t_2 repetitionParam = A_2.a("repeat_option", repetitionString);

        Bi.t_2 visibility = A_2.a("visibility", VisibilityMapper.toKey(ready.getVisibility()));
        Bi.t_2 hasVeltevanLink = A_2.a("has_veltevan_link", String.valueOf(ready.hasVeltevanLink()));
        // Unlike has_veltevan_link, these two flags are stored as booleans, not strings.
        Bi.t_2 participantsCanEdit = A_2.a(
                "is_participants_can_edit",
                ready.isParticipantsCanEdit());
        Bi.t_2 participantsCanInvite = A_2.a(
                "is_participants_can_invite",
                ready.hasNoBreaks());

        // First user layer whose id matches the event's layer id
        Iterator iterator = ((Iterable) ready.getUserLayers()).iterator();
        Object foundLayer = null;
        while (iterator.hasNext()) {
            Object candidate = iterator.next();
            long id = ((UserLayer) candidate).getId();
            Long layerId = ready.getLayerId();
            if (layerId != null && id == layerId.longValue()) {
                foundLayer = candidate;
                break;
            }
        }
        // If the event has no layer id or no user layer matches it, "layer" is set to
        // "layer_not_found".
        UserLayer ownLayer = (UserLayer) foundLayer;
        Object layerPayload = ownLayer != null
                ? AnalyticsMapper.layerToParams(ownLayer)
                : null;
        Bi.t_2 layerParam = A_2.a("layer", layerPayload != null ? layerPayload : "layer_not_found");
        Object markPayload = mark != null
                ? EventMarkMapperKt.markToMap(mark)
                : null;
        // The size must equal the number of slots filled below. Adding a parameter means growing
        // the array and assigning the new slot.
        Bi.t_2[] params = new Bi.t_2[23];
        // A null mark is reported as "missing".
        Bi.t_2 markParam = A_2.a("mark", markPayload != null ? markPayload : "missing");
        Bi.t_2 attachments = A_2.a("attachments", attachmentsCount);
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

        Map payload = U_2.n(params);

        // access_level is added only for events that already have a Veltevan link. moderators also
        // needs the access-level flag, and a null featureFlags counts as every flag off.
        if (ready.hasVeltevanLink()) {
            payload.put("access_level", EventVisibilityKt.toApiName(ready.getAccessLevel()));
            if (featureFlags != null && featureFlags.isEnableVeltevanAccessLevel()) {
                payload.put("moderators", String.valueOf(moderatorsCount));
            }
        }

        // The count is stored as a number, while moderators above is a string.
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
        Bi.t_2 accessLevel = A_2.a(
                "access_level",
                EventVisibilityKt.toApiName(ready.getAccessLevel()));

        Map params = U_2.n(accessLevel);

        if (!ready.hasVeltevanLink()) {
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
     * Returns only "filled" or "empty", so the value itself never reaches the analytics payload.
     */
    private static final String fillState(String value) {
        boolean blank = aj.s_2.x0(value);
        if (!blank) {
            return "filled";
        }
        if (!blank) {
            throw new r_2();
        }
        return "empty";
    }
}
