package app.calendar.importer2;

import Hi.f_2;

import app.calendar.layer.CalendarLayerCreate;
import app.calendar.layer.CalendarLayerUpdate;

/**
 * Layer storage; version may be null, and most calls address a layer by id.
 */
public interface SyncRepository {
    Object loadAll(f_2 continuation);
    Object insert(CalendarLayerCreate layer, f_2 continuation);
    Object updateVersion(long layerId, Long version, f_2 continuation);
    Object setDirty(long layerId, boolean dirty, f_2 continuation);
    Object delete(CalendarLayerUpdate layer, f_2 continuation);
}
