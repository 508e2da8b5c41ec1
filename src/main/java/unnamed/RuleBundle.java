/*
 * Holder pairing a DayInfo header with a list of DayRule arrays, kept exactly as passed without
 * copying.
 */
package unnamed;

import java.util.List;

public final class RuleBundle {

    public final DayInfo header;
    public final List<DayRule[]> groups;

    public RuleBundle(DayInfo header, List<DayRule[]> groups) {
        this.header = header;
        this.groups = groups;
    }

    public DayInfo getHeader() {
        return header;
    }

    public List<DayRule[]> getGroups() {
        return groups;
    }
}
