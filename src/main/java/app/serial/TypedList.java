package app.serial;

import java.util.List;

/**
 * Raw List type that also carries Kotlin's KMappedMarker interface.
 */
public interface TypedList extends List, kotlin.jvm.internal.markers.KMappedMarker {
}
