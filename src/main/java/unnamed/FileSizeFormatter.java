/*
 * formatSize uses utilcodex's byte2FitMemorySize with one decimal place, so 1536 bytes becomes
 * "1.5KB".
 */
package unnamed;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * A file size for people to read (B, KB, MB, GB).
 */
public final class FileSizeFormatter {

    private FileSizeFormatter() {
    }

    public static String formatSize(long bytes) {
        return ConvertUtils.byte2FitMemorySize(bytes, 1);
    }
}
