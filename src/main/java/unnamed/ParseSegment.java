/*
 * Segment contract: estimate parsed length, then parse source text into a ParseBucket from start.
 */
package unnamed;

public interface ParseSegment {
    int estimateParsedLength();

    int parseInto(ParseBucket spanState, CharSequence source, int start);
}
