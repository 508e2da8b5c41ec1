/*
 * Converts objects that are ReadablePartial into chronologies and arrays of field values, with one
 * shared instance serving all callers. getPartialValues reads each field type of the target
 * partial from the given object and has the chronology validate the result before returning it.
 */
package unnamed;

import org.joda.time.DateTimeZone;

/**
 * Converter to support partial instances, providing their field values.
 *
 */
public class PartialConverter extends AbstractConverter implements PartialValuesConverter {

    public static final PartialConverter INSTANCE = new PartialConverter();

    @Override
    public Chronology getChronology(Object object, Chronology chrono) {
        // A caller chronology wins; only when it is null is the partial's own chronology used.
        return chrono == null ? DateTimeUtils.getChronology(((ReadablePartial) object).getChronology()) : chrono;
    }

    @Override
    public Chronology getZonedChronology(Object object, DateTimeZone zone) {
        // The zone is applied to the partial's own chronology, since null is passed in place of a
        // caller chronology.
        return getChronology(object, null).withZone(zone);
    }

    @Override
    public int[] getPartialValues(ReadablePartial fieldSource, Object object, Chronology chrono) {
        ReadablePartial partial = (ReadablePartial) object;
        // Values follow fieldSource's layout, not the object's: a fieldSource of year and month
        // over a partial holding year, month and day gives two values.
        int[] values = new int[fieldSource.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = partial.get(fieldSource.getFieldType(i));
        }
        // chrono must not be null, since the values are checked through it before return.
        chrono.validate(fieldSource, values);
        return values;
    }

    @Override
    public Class<?> getSupportedType() {
        return ReadablePartial.class;
    }

}
