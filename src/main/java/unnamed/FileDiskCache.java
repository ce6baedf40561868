/*
 * Keeps Universal Image Loader's cached files in the given directory; UnlimitedDiskCache removes
 * nothing to stay under a size limit.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

import java.io.File;

/**
 * The image loader's disk cache: UIL's unlimited cache in one directory.
 */
public class FileDiskCache extends UnlimitedDiskCache {

    public FileDiskCache(File cacheDir) {
        super(cacheDir);
    }
}
