/*
 * Decodes images for Universal Image Loader exactly as BaseImageDecoder does; the constructor's
 * logging flag goes to the parent to switch its decode logging.
 */
package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

/**
 * The image loader's decoder: UIL's base decoder.
 */
public class AppImageDecoder extends BaseImageDecoder {

    public AppImageDecoder(boolean loggingEnabled, Context context) {
        super(loggingEnabled);
    }
}
