/*
 * getChannel returns ChannelUtil.getChannel for the same Context, including its empty-string
 * fallback.
 */
package unnamed;

import android.content.Context;

/**
 * The install channel; hands on to ChannelUtil.
 */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    public static String getChannel(Context context) {
        return ChannelUtil.getChannel(context);
    }
}
