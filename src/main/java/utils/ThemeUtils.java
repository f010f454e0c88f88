package utils;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

/**
 * Theme helpers of the screens; also the base of the classes that only hold static helpers.
 */
public abstract class ThemeUtils {
    /**
     * Night mode as stored: theme 0 is day, 1 is night, and 2 follows the system.
     */
    public static boolean isNightMode(Context context) {
        switch (PreferenceManager.getDefaultSharedPreferences(context).getInt("theme", 2)) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return isSystemNightMode(context);
        }
    }

    /**
     * Whether the system is in night mode.
     */
    public static boolean isSystemNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
