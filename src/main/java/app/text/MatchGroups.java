/*
 * A collection of MatchGroup values that can also be read by group index.
 */
package app.text;

import java.util.Collection;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.text.MatchGroup;

public interface MatchGroups extends Collection, KMappedMarker {
    MatchGroup get(int index);
}
