/*
 * Turns a string into a compressed, text-safe form: UTF-8 bytes are gzipped, Base64-encoded
 * without line breaks, then URL-encoded twice. Null or empty input and any failure give null, with
 * failures reported and logged.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.mediamain.android.base.util.FoxBaseLogUtils;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.zip.GZIPOutputStream;

public class GzipEncoder {


    public static String gzipEncode(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzipout = new GZIPOutputStream(out);
            gzipout.write(str.getBytes("UTF-8"));
            gzipout.close();
            // The gzip stream must be closed before the bytes are read, because closing writes the
            // final compressed block and trailer.
            byte[] bytes = out.toByteArray();
            out.flush();
            out.close();
            String s = URLEncoder.encode(Base64.encodeToString(bytes, Base64.NO_WRAP), "UTF-8");
            // The second pass escapes the percent signs made by the first, so a Base64 '+' becomes
            // %2B and then %252B.
            String result = URLEncoder.encode(s, "UTF-8");
            FoxBaseLogUtils.dTag(null, "s  is  " + s, "  result is  " + result);
            return result;
        } catch (Exception e) {
            ErrorReporter.report(e);
            e.printStackTrace();
            FoxBaseLogUtils.eTag("gzip", "gzip error : " + e.getMessage());
            return null;
        }
    }

}
