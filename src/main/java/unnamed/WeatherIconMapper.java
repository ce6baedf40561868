/*
 * A static lookup from a sky-condition string to a drawable resource id in the app's R class.
 */
package unnamed;

import com.lorvaria.cleaner.R;

/**
 * The icon of a sky condition; one placeholder icon stands for all of them.
 */
public final class WeatherIconMapper {

    private WeatherIconMapper() {
    }

    public static int getIconRes(String skyconType) {
        return R.drawable.notify_weather;
    }
}
