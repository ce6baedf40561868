package unnamed;

import android.os.Environment;
import android.os.StatFs;

/**
 * How much of the phone's storage is used, in percent, from the file system of its data partition.
 */
public final class PercentageProvider {

    private PercentageProvider() {
    }

    /**
     * Reads total and available bytes of the data partition. Multiplying by 100f makes the
     * division floating point, so 200 total with 50 available gives 150 × 100 / 200 = 75.0.
     */
    public static float getPercentage() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long total = statFs.getTotalBytes();
        return (total - statFs.getAvailableBytes()) * 100f / total;
    }
}
