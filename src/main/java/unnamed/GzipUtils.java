/*
 * Gzips a string's bytes, taken in the given charset, into a byte array.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
	public static byte[] gzipCompress(String unGzipStr, String encoding) {
		if (unGzipStr == null || unGzipStr.length() == 0) {
			return null;
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			GZIPOutputStream gzip = new GZIPOutputStream(bos);
			gzip.write(unGzipStr.getBytes(encoding));
			// Closing finishes the stream and writes the gzip trailer, so the array is complete
			// only after this call.
			gzip.close();
		} catch (IOException e) {
			e.getMessage();
		}
		return bos.toByteArray();
	}
}
