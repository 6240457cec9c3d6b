/*
 * Converts a calendar layer config into the importer's layer DTO. The id comes from the layer
 * reference, name and color are copied, and each notification is mapped in order through
 * EventMappers. The default visibility and busy status are converted by EventMappers helpers
 * before the DTO is constructed.
 */
package app.calendar.importer2;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

import busy.CalendarLayerConfig;
import busy.LayerReference;

import api.model.layers.LayerVisibility;

import calendar.event.CalendarEventNotification;

import importer.LayerConfigDto;

import java.util.ArrayList;

public abstract class EventMapper {
    public static final LayerConfigDto toEvent(CalendarLayerConfig config) {
        return mapEvent(config);
    }

    private static final LayerConfigDto mapEvent(CalendarLayerConfig config) {
        String id = recurrenceKey(config.getReference());
        String name = config.getName();
        String color = config.getColor();

        Iterable notificationItems = (Iterable) config.getNotifications();
        // The list is presized to the collection's size, or to 10 when the notifications are only
        // an Iterable without a known size.
        ArrayList notifications = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(notificationItems, 10));
        for (CalendarEventNotification notification : (Iterable<CalendarEventNotification>) notificationItems) {
            notifications.add(EventMappers.toAttendeeDto(notification));
        }
        LayerVisibility toVisibilityDto = EventMappers.toVisibilityDto(config.getDefaultEventVisibility());
        String formatBusyStatus = EventMappers.formatBusyStatus(config.getBusynessStatus());
        return new LayerConfigDto(id, name, color, notifications, toVisibilityDto, formatBusyStatus);
    }

    /**
     * Gives "new" for a layer still to be created and the decimal layer id for an existing one,
     * e.g. id 42 gives "42"; any other reference type throws NoWhenBranchMatchedException.
     */
    private static final String recurrenceKey(LayerReference reference) {
        if (reference instanceof LayerReference.NewLayer) {
            return "new";
        }
        if (!(reference instanceof LayerReference.ExistingLayer)) {
            throw new NoWhenBranchMatchedException();
        }
        return String.valueOf(((LayerReference.ExistingLayer) reference).getLayerId());
    }
}
