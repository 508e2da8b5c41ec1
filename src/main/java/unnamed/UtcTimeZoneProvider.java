/*
 * Joda-Time zone provider that knows only UTC: a lookup matches "UTC" ignoring case and returns
 * null for any other id, and the id set is a fixed singleton.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

import org.joda.time.DateTimeZone;

public final class UtcTimeZoneProvider implements TimeZoneProvider {

  public static final Set<String> zoneIds = Collections.singleton("UTC");

  @Override
  public DateTimeZone getTimeZone(String id) {
    return "UTC".equalsIgnoreCase(id) ? DateTimeZone.UTC : null;
  }

  @Override
  public Set<String> getAllTimeZoneIds() {
    return zoneIds;
  }
}
