/*
 * getItem builds a fresh Item on each call and loads its label from the Application's resources at
 * that moment, so the label follows the current locale. Position 1 gives the home item labelled
 * with the app name. Every other position, not only 2, gives the junk clean item.
 */
package unnamed;

import com.lorvaria.cleaner.R;

/**
 * The function items of the resident notification, by position (1 and 2).
 */
public final class NotifyFuncRepository {

    private NotifyFuncRepository() {
    }

    public static Item getItem(int position) {
        if (position == 1) {
            return new Item(R.drawable.notify_fun_home, AppContext.getApplication().getText(R.string.app_name), 1);
        }
        return new Item(R.drawable.ic_91widget_junk_clean_purple, AppContext.getApplication().getText(R.string.notify_junk_clean), 8);
    }

    /**
     * Holds an icon resource, a label and a jump key, all fixed at construction; the
     * package-private constructor lets only this package create items.
     */
    public static final class Item {

        private final int icon;
        private final CharSequence name;
        private final int jumpRootKey;

        Item(int icon, CharSequence name, int jumpRootKey) {
            this.icon = icon;
            this.name = name;
            this.jumpRootKey = jumpRootKey;
        }

        public int getIcon() {
            return icon;
        }

        public CharSequence getName() {
            return name;
        }

        public int getJumpRootKey() {
            return jumpRootKey;
        }
    }
}
