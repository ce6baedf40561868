/*
 * IMAGE_CACHE_PATH is computed once at class load, so the Application must exist by then; it names
 * "<cache dir>/image" but doesn't create that folder.
 */
package unnamed;

import java.io.File;

/**
 * Where the app keeps its files.
 */
public final class PathConfig {

    public static final String IMAGE_CACHE_PATH =
            AppContext.getApplication().getCacheDir().getAbsolutePath() + File.separator + "image";

    private PathConfig() {
    }
}
