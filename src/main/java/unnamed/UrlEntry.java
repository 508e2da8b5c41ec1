/*
 * Wraps a buffered source as a response body that reports values fixed at construction:
 * contentType parses the url field as a media type, and contentLength returns the expiresAt field.
 */
package unnamed;

public final class UrlEntry
        extends ResponseBody {
    public final String url;
    public final long expiresAt;
    public final BufferedSource source;

    public UrlEntry(String url,
                    long expiresAt,
                    BufferedSource source) {
        this.url = url;
        this.expiresAt = expiresAt;
        this.source = source;
    }

    @Override
    public MediaType contentType() {
        // A null url gives no content type rather than a parse attempt.
        if (url != null) return MediaType.parse(url);
        return null;
    }

    @Override
    public long contentLength() {
        return expiresAt;
    }

    @Override
    public BufferedSource source() {
        return source;
    }
}
