/*
 * Joins a province and a city. ("Guangdong", "Shenzhen") gives "Guangdong Shenzhen"; ("Beijing",
 * "Beijing"), or a missing city, gives "Beijing".
 */
package unnamed;

import android.text.TextUtils;

/**
 * An address for display: the province, then the city when it differs.
 */
public final class AddressFormatter {

    private AddressFormatter() {
    }

    public static CharSequence joinAddress(String province, String city) {
        if (TextUtils.isEmpty(city) || city.equals(province)) {
            return province;
        }
        return province + " " + city;
    }
}
