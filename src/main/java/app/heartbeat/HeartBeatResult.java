/*
 * Value pairing a user agent with the dates it was used, compared and hashed on both fields;
 * HeartBeatTask writes each one as an agent/dates JSON entry.
 */
package app.heartbeat;

import java.util.ArrayList;
import java.util.List;

public final class HeartBeatResult {

  public final String userAgent;

  public final List usedDates;

  public HeartBeatResult(String userAgent, ArrayList usedDates) {
    // Only the user agent is checked for null here.
    if (userAgent == null) {
      throw new NullPointerException("Null userAgent");
    }
    this.userAgent = userAgent;
    this.usedDates = usedDates;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HeartBeatResult) {
      HeartBeatResult that = (HeartBeatResult) o;
      return this.userAgent.equals(that.userAgent)
          && this.usedDates.equals(that.usedDates);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The hash multiplies by 1000003 and XORs in each field's hash in turn, so the order of the
    // fields matters.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= userAgent.hashCode();
    h$ *= 1000003;
    h$ ^= usedDates.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    return "HeartBeatResult{"
        + "userAgent=" + userAgent + ", "
        + "usedDates=" + usedDates
        + "}";
  }
}
