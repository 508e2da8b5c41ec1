package unnamed;

import java.util.Set;

import org.joda.time.DateTimeZone;

/**
 * Provides {@link DateTimeZone} instances by ID.
 */
public interface TimeZoneProvider {

    /**
     * Gets the time zone IDs provided by this provider.
     *
     * @return set of time zone IDs provided by this provider
     */
    Set<String> getAvailableIDs();

    /**
     * Gets the time zone for the specified ID.
     *
     * @param id the time zone ID to retrieve
     * @return the matching time zone
     */
    DateTimeZone getZone(String id);

}
