package app.util;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

/**
 * An immutable class representing a time in a timezone.
 *
 * <p>The calendar used for formatting is created lazily.
 */
public final class DateTime implements Comparable {
  /** The UTC time zone. */
  public static final SimpleTimeZone UTC_ZONE = new SimpleTimeZone(0, "UTC");

  public final long millis;
  public final TimeZone timezone;
  public final long utcMillis;
  public final Lazy calendar;

  public DateTime(long millis, TimeZone timezone) {
    this.millis = millis;
    this.timezone = timezone;
    this.calendar = LazyKt.lazy(() -> {
      Calendar utc = Calendar.getInstance(UTC_ZONE);
      utc.setTimeInMillis(millis);
      return utc;
    });
    // The raw offset is in milliseconds: whole minutes of it are taken off.
    this.utcMillis = millis - timezone.getRawOffset() / 60000 * 60 * 1000;
  }

  /** Compares the two Times relative to UTC. */
  @Override
  public int compareTo(Object obj) {
    // The cast is unchecked, so comparing against a non-DateTime throws ClassCastException.
    DateTime other = (DateTime) obj;
    // Comparing explicitly avoids the overflow that subtracting the two longs could cause.
    return utcMillis < other.utcMillis ? -1 : utcMillis == other.utcMillis ? 0 : 1;
  }

  /** Checks if two Times represent the same instant, not their local representations. */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;

    if (obj instanceof DateTime) {
      return utcMillis == ((DateTime) obj).utcMillis;
    }

    return false;
  }

  @Override
  public int hashCode() {
    return Long.hashCode(utcMillis);
  }

  @Override
  public String toString() {
    // The fields read are YEAR, MONTH (zero-based, hence +1), DAY_OF_MONTH, HOUR_OF_DAY (0-23),
    // MINUTE and SECOND. Each field except the year is padded to two characters.
    Calendar calendar = (Calendar) this.calendar.getValue();
    int year = calendar.get(1);
    int month = calendar.get(2) + 1;
    int day = calendar.get(5);
    int hour = calendar.get(11);
    int minute = calendar.get(12);
    int second = calendar.get(13);
    return String.valueOf(year) + "-" + StringsKt.padStart(String.valueOf(month), 2, '0') + "-" + StringsKt.padStart(String.valueOf(day), 2, '0') + " "
        + StringsKt.padStart(String.valueOf(hour), 2, '0') + ":" + StringsKt.padStart(String.valueOf(minute), 2, '0') + ":" + StringsKt.padStart(String.valueOf(second), 2, '0');
  }
}
