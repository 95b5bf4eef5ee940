package flow.sharing;

/**
 * Marker type that adds no members to SharingStrategy2.
 */
public interface SharedFlowBase extends SharingStrategy2 {
}
