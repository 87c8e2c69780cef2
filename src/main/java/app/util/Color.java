/*
 * Wraps a colour int in a value object whose equality and hash depend only on that int. Its text
 * form is the '#'-prefixed, eight-digit uppercase hex from formatHex.
 */
package app.util;

import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * A light-weight class that encapsulates an Int value that represents a color.
 */
public final class Color  {
  public final int value;

  public Color(int value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return formatHex(value);
  }

  /** Formats the color value as uppercase hex text with a '#' mark. */
  public static String formatHex(int value) {
    // toHexString reads the int as unsigned, so -16777216 gives ff000000, upper-cased to FF000000.
    // Shorter hex values are padded to eight characters.
    String hex = Integer.toHexString(value);
    // For value 255, toHexString gives "ff", padding gives "000000ff" and upper-casing gives
    // "000000FF", so the result is "#000000FF"; Locale.ROOT keeps the casing independent of the
    // device locale.
    String formatted = StringsKt.padStart(hex, 8, '0').toUpperCase(Locale.ROOT);
    return "#" + formatted;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof Color && value == ((Color) obj).value;
  }

  @Override
  public int hashCode() {
    return Integer.hashCode(value);
  }
}
