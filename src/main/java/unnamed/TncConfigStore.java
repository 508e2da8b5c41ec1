/*
 * Reads and writes one config string in the store from the TncContext, keyed by tnc_config_ plus
 * the context's id, and only for type 1. Both methods are synchronized on the class and swallow
 * exceptions. A failed read, a non-String stored value or any other type returns an empty string.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class TncConfigStore {
    public static synchronized String getTncConfig(TncContext header, int type) {
        Object object = "";
        try {
            if (type == 1) {
                object = header.getStore().get(header.getContext(),
                        "tnc_config_" + header.getId(), "");
            }
        } catch (Exception e) {

        }
        return object instanceof String ? String.valueOf(object) : "";
    }

    public static synchronized void setTncConfig(TncContext header, int type, String value) {
        try {
            // For any type other than 1 the map stays empty but is still passed to put.
            Map map = new LinkedHashMap();
            if (type == 1) {
                map.put("tnc_config_" + header.getId(), value);
            }
            // A null store skips the write, while the read has no such check and relies on its
            // catch block.
            if (header.getStore() != null) {
                header.getStore().put(header.getContext(), map);
            }
        } catch (Exception ignored) {
        }
    }
}
