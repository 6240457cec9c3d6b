/*
 * Continuation-based local store of calendar layers. It loads the full list, inserts new layers,
 * records a layer's possibly null version, sets or clears a layer's dirty flag, and deletes
 * layers.
 */
package app.calendar.importer2;

import java.util.List;
import kotlin.coroutines.Continuation;

import app.calendar.layer.CalendarLayer;
import app.calendar.layer.CalendarLayerCreate;
import app.calendar.layer.CalendarLayerUpdate;

public interface SyncRepository {
    Object loadAll(Continuation<? super List<CalendarLayer>> continuation);
    Object insert(CalendarLayerCreate layer, Continuation continuation);
    Object updateVersion(long layerId, Long version, Continuation continuation);
    Object setDirty(long layerId, boolean dirty, Continuation continuation);
    Object delete(CalendarLayerUpdate layer, Continuation continuation);
}
