package flow.sharing;

/**
 * Marker type that adds no members to Flow.
 */
public interface SharedFlowBase extends kotlinx.coroutines.flow.Flow {
}
