package formats;

/** Marker for a format spec; it has no members. */
public interface FormatSpec {
}
