package values;

/** Marker for a value spec; it has no members. */
public interface ValueSpec {
}
