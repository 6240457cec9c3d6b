package app.mapcall;

import java.util.Map;

public interface MapSink {
    void send(String event, Map map);

    /**
     * Mask bit 2 means the map was omitted and replaces it with null. A non-null superCall always
     * throws.
     */
    static void sendWithDefaults(MapSink mapSink, String event, Map map, int mask, Object superCall) {
        if (superCall == null) {
            if ((mask & 2) != 0) {
                map = null;
            }
            mapSink.send(event, map);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: report");
    }
}
