/*
 * Base for string matchers: subclasses supply the test in matchesValue and a word in describeKind,
 * and this class builds the messages from them.
 */
package unnamed;

/**
 * Matches a string against an expected value.
 */
public abstract class ValueMatcher extends ValueMatcherBase<String> {
    public final String expected;

    public ValueMatcher (final String expected)
    {
        this.expected = expected;
    }

    public abstract boolean matchesValue (final String item);

    public abstract String describeKind ();

    @Override
    public boolean matchesSafely (final String item) {
        return matchesValue (item);
    }

    @Override
    public void describeTo (final MismatchDescription description)
    {
        // With describeKind "containing" and expected "abc", this reads "a string containing "
        // followed by the expected value as appendValue formats it.
        description.appendText ("a string ").appendText (describeKind ()).appendText (" ").appendValue (expected);
    }

    @Override
    public void describeMismatchSafely(final String item, final MismatchDescription mismatchDescription)
    {
        // The actual item is quoted, giving for example: was "xyz".
        mismatchDescription.appendText ("was \"").appendText (item).appendText ("\"");
    }
}
