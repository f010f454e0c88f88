package compat;

import android.app.Activity;

/**
 * The app's base activity. The screens use only the members of android.app.Activity.
 */
public class CompatActivity extends Activity {
}
