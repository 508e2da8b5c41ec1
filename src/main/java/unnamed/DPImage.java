/*
 * Holds an image's url, uri and pixel size for the IDPNativeData.Image interface. The fields are
 * filled through setters or directly, and read back through that interface's getters.
 */
package unnamed;

import com.bytedance.sdk.dp.IDPNativeData;

public class DPImage implements IDPNativeData.Image {

    /**
     * The fields are public and never checked, so a missing value comes back as null or 0.
     */
    public String url;
    public String uri;
    public int width;
    public int height;

    public void setWidth(int width){
        this.width = width;
    }

    public void setUrl(String url){
        this.url = url;
    }

    public void setHeight(int height){
        this.height = height;

    }

    public void setUri(String uri){
        this.uri = uri;
    }


    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getUri() {
        return uri;
    }
}
