/*
 * FileManager holds a single Helper created at class load, and getHelper always returns that same
 * object, so whatever the app sets on it is shared process-wide. Each setter overwrites the
 * earlier value, so the last call wins, and nothing is checked for null.
 */
package unnamed;

import com.zp.z_file.content.ZFileConfiguration;

/**
 * The file manager (z_file) as the app sets it up: its helper keeps the image loader, the configuration
 * and the file-type listener.
 */
public final class FileManager {

    private static final Helper HELPER = new Helper();

    private FileManager() {
    }

    public static Helper getHelper() {
        return HELPER;
    }

    public static final class Helper {

        private FileImageLoader imageLoader;
        private ZFileConfiguration configuration;
        private FileTypeListener fileTypeListener;

        public void setImageLoader(FileImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        public void setConfiguration(ZFileConfiguration configuration) {
            this.configuration = configuration;
        }

        public void setFileTypeListener(FileTypeListener fileTypeListener) {
            this.fileTypeListener = fileTypeListener;
        }
    }
}
