package app.serial;

import java.util.List;

/**
 * Raw List type that also carries the MappedMarker interface.
 */
public interface TypedList extends List, app.markers.MappedMarker {
}
