/*
 * A mutable pair of a label and a count; toString returns only the label, so the count never
 * appears in the text.
 */
package unnamed;

/** Label/Count pair. */
public class LabeledCount {

    public String label;
    public int count;

    public LabeledCount(String label, int count) {
        this.label = label;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the label.
     */
    @Override
    public String toString() {
        return label;
    }
}
