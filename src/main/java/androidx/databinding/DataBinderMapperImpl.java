/*
 * Adds the generated mapper of com.jallenia.calendar, so DataBindingUtil can map that module's
 * layouts to their binding classes.
 */
package androidx.databinding;

/** What the Android build generates once per app: DataBindingUtil instantiates this class by name. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.jallenia.calendar.DataBinderMapperImpl());
  }
}
