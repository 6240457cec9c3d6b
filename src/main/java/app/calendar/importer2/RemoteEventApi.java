/*
 * Remote calls that create or update a layer from its id and config, each delivering a
 * LayersInfoDTO through the continuation.
 */
package app.calendar.importer2;

import kotlin.coroutines.Continuation;

import api.model.layers.LayersInfoDTO;
import busy.CalendarLayerConfig;

public interface RemoteEventApi {
    Object create(String id, CalendarLayerConfig config, Continuation<? super LayersInfoDTO> continuation);
    Object update(String id, CalendarLayerConfig config, Continuation<? super LayersInfoDTO> continuation);
}
