/*
 * Parses strings such as P1M into a count and a unit code. The first P followed by digits and a
 * run of non-space characters is matched anywhere in the string. The run's first letter D, W, M or
 * Y maps to codes 2 to 5, and any other character maps to 1. Equality and hashing use both fields.
 */
package app.billing;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A simple period such as {@code P1M}: a number followed by a unit letter.
 */
public final class IsoPeriod {
  /**
   * Because parse calls find rather than matches, text around the period is allowed: "xP3W" gives
   * number 3 and unit 3.
   */
  public static final Pattern PERIOD_PATTERN = Pattern.compile("P(\\d+)(\\S+)");

  public final int number;
  public final int timeUnit;

  public IsoPeriod(int number, int timeUnit) {
    this.number = number;
    this.timeUnit = timeUnit;
  }

  /** Tries to parse a simple period, returns null otherwise. */
  public static IsoPeriod parse(String value) {
    Matcher matcher = PERIOD_PATTERN.matcher(value);
    if (matcher.find()) {
      String number = matcher.group(1);
      String frequency = matcher.group(2);
      if (number == null || frequency == null) {
        return null;
      }
      // A digit run too long for an int makes parseInt throw, and the catch returns null, as for
      // P99999999999D.
      try {
        return new IsoPeriod(
            Integer.parseInt(number),
            switch (frequency.charAt(0)) {
              case 'D' -> 2;
              case 'W' -> 3;
              case 'M' -> 4;
              case 'Y' -> 5;
              default -> 1;
            });
      } catch (Throwable e) {
        // unparsable period
        return null;
      }
    }

    return null;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;

    IsoPeriod that = (IsoPeriod) obj;

    if (number != that.number) return false;
    return timeUnit == that.timeUnit;
  }

  @Override
  public int hashCode() {
    int result = number;
    result = 31 * result + timeUnit;
    return result;
  }

  @Override
  public String toString() {
    return "Period{number=" + number + "timeUnit=" + timeUnit + "}";
  }
}
