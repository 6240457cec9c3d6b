package app.calendar.importer2;

import Hi.f_2;

import busy.CalendarLayerConfig;

/**
 * Create and update both send a layer config under an id.
 */
public interface RemoteEventApi {
    Object create(String id, CalendarLayerConfig config, f_2 continuation);
    Object update(String id, CalendarLayerConfig config, f_2 continuation);
}
