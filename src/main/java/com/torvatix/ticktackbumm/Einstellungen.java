/*
 * Settings screen of the game. onCreate fills the controls from the default shared preferences,
 * and saveAndFinish, which onBackPressed calls, writes them back, warns about unusual time bounds
 * and finishes. The tick delay is held in tickdelayint in milliseconds and shown on a seek bar
 * through a square-root mapping scaled by the bar's maximum. The result code tells the caller
 * whether the theme selection changed.
 */
package com.torvatix.ticktackbumm;

import utils.ThemeUtils;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import compat.CompatActivity;

import app.ui.CheckToggleListener;
import app.ui.SettingsClickListener;
import app.ui.SeekProgressListener;
import app.ui.RowToggleListener;
import app.ui.ToastClickListener;

import java.text.DecimalFormatSymbols;

/**
 * Einstellungen werden angezeigt
 */

public class Einstellungen extends CompatActivity {
    public SharedPreferences s;
    public Spinner theme;
    public EditText min, max;
    public CheckBox vib, svol, pitch;
    public SeekBar voltSeekBar, volSeekBar, delaySeekBar;
    public TableRow niedrig, schallgeschw, mittel;
    public ImageButton zurueck;
    public TextView delay;
    public LinearLayout delayLinearLayout;
    /**
     * maxDelay starts at 3000, but onCreate replaces it with the seek bar's maximum before the
     * first conversion.
     */
    public int tickdelayint, maxDelay = 3000;
    /**
     * One listener instance is shared by two rows.
     */
    public final CheckToggleListener rowClickListener = new CheckToggleListener();

    /**
     * OnCreate der Activity
     * @param savedInstanceState gespeicherter Zustand
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Preferences are loaded first, and the theme is set before super.onCreate so the layout
        // is inflated with it.
        this.s = PreferenceManager.getDefaultSharedPreferences(this);
        setTheme(ThemeUtils.isNightMode(this) ? R.style.NightTheme : R.style.DayTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.einstellungen);

        theme = findViewById(R.id.theme);
        min = findViewById(R.id.min);
        max = findViewById(R.id.max);
        vib = findViewById(R.id.vibrieren);
        svol = findViewById(R.id.svol);
        voltSeekBar = findViewById(R.id.voltSeekBar);
        volSeekBar = findViewById(R.id.volSeekBar);
        delaySeekBar = findViewById(R.id.delaySeekBar);
        niedrig = findViewById(R.id.niedrig);
        mittel = findViewById(R.id.mittel);
        schallgeschw = findViewById(R.id.schallgeschw);
        zurueck = findViewById(R.id.einstellZurueck);
        delay = findViewById(R.id.delay);
        delayLinearLayout = findViewById(R.id.delayWarnungLinearLayout);
        pitch = findViewById(R.id.pitch);
        // 217 ms is the default delay; that exact value also decides below whether the delay
        // warning row is shown.
        tickdelayint = s.getInt("delay", 217);
        // Must be read before delaySeekBarConvertToSeekBar is used below, since the conversion
        // scales by it.
        maxDelay = delaySeekBar.getMax();

        ArrayAdapter<String> spinnerAdapter=new ArrayAdapter<>(this, R.layout.spinner_item, getResources().getStringArray(R.array.themes));
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        theme.setAdapter(spinnerAdapter);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        zurueck.setOnClickListener(new SettingsClickListener(this, 0));
        // These defaults match the fallbacks in saveAndFinish: 10 and 60 seconds.
        min.setText(s.getInt("min", 10) + "");
        max.setText(s.getInt("max", 60) + "");
        vib.setChecked(s.getBoolean("vib", true));
        svol.setChecked(s.getBoolean("svol", false));
        theme.setSelection(s.getInt("theme", 2));
        voltSeekBar.setProgress(s.getInt("voltt", 300));
        volSeekBar.setProgress(s.getInt("volb", 1000));
        delaySeekBar.setProgress(delaySeekBarConvertToSeekBar(tickdelayint));
        pitch.setChecked(s.getBoolean("pitch", false));

        delay.setText(einstellungenDelaySetzeRichtigesFormat(tickdelayint));
        // The delay warning row is hidden only while the delay equals the 217 ms default.
        if (tickdelayint == 217) {
            delayLinearLayout.setVisibility(LinearLayout.GONE);
        }
        delaySeekBar.setOnSeekBarChangeListener(new SeekProgressListener(this));
        mittel.setOnClickListener(rowClickListener);
        schallgeschw.setOnClickListener(rowClickListener);
        delayLinearLayout.setOnClickListener(new RowToggleListener());
        niedrig.setOnClickListener(new SettingsClickListener(this, 1));
        findViewById(R.id.kinderInfo).setOnClickListener(new ToastClickListener(this, this));
    }

    /**
     * Speichert Einstellungen ab
     * Prüfung der Eingabe
     */
    public final void saveAndFinish(){
        // borderError becomes the result code: 1 when the theme selection differs from the stored
        // one, otherwise 0.
        int snUI1, snUI2, borderError=0;
        // Empty or unparsable input falls back to 10 for the first field and 60 for the second.
        try {
            snUI1 = Integer.parseInt(min.getText().toString());
        } catch (Exception e) {
            snUI1 = 10;
        }
        try {
            snUI2 = Integer.parseInt(max.getText().toString());
        } catch (Exception e) {
            snUI2 = 60;
        }
        // The stored bounds are always ordered: inputs 70 and 30 are saved as min 30 and max 70.
        int min = Math.min(snUI2, snUI1);
        int max = Math.max(snUI2, snUI1);
        if (s.getInt("theme", 2) != theme.getSelectedItemPosition())
            borderError = 1;
        boolean vibB = vib.isChecked();
        boolean svolB = svol.isChecked();
        final int single_choice_selected = theme.getSelectedItemPosition();
        int voltI = voltSeekBar.getProgress();
        int volI = volSeekBar.getProgress();
        final int delayI = tickdelayint;
        boolean pitchV = pitch.isChecked();
        // apply writes the preferences in the background; finish does not wait for the write.
        SharedPreferences.Editor editor = s.edit();
        editor.putInt("min", min);
        editor.putInt("max", max);
        editor.putBoolean("vib", vibB);
        editor.putBoolean("svol", svolB);
        editor.putInt("theme", single_choice_selected);
        editor.putInt("voltt", voltI);
        editor.putInt("volb", volI);
        editor.putInt("delay", delayI);
        editor.putBoolean("pitch", pitchV);
        editor.apply();
        String text = "";
        // Only the first matching warning is shown. The first check uses the raw inputs, so a
        // swapped pair is reported even though it was stored in order. Example: 5 and 20 trigger
        // the third warning, 0 and 21 the last.
        if (snUI1 > snUI2) {
            text = getResources().getString(R.string.warning_min_over_max);
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        } else if (max > 90){
            text = getResources().getString(R.string.warning_max_over_90);
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        } else if (max <= 20) {
            text = getResources().getString(R.string.warning_max_20);
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        } else if (max == 21 && min == 0) {
            text = getResources().getString(R.string.warning_max_21_min_0);
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
        // The settings are already saved, whatever the warning; finishing hands borderError back
        // to the caller.
        setResult(borderError, null);
        finish();
    }

    /**
     * Umrechnung von Delay in eine Position der SeekBar. Maximum ist maxDelay
     * @param delayCurrent Delay in Millisekunde
     * @return gibt die Position der SeekBar zurück
     */
    public final int delaySeekBarConvertToSeekBar(int delayCurrent) {
        // Delays above 217 get 30 added and exactly 217 becomes 232; then 80 is subtracted and the
        // square root of delay * maxDelay² / 650 is taken. Example with maxDelay 3000: 217 gives
        // 152 and then about 1450, while 300 gives 250 and then about 1860. Casting to double
        // keeps the product from overflowing int. A delay below 80 makes the argument negative,
        // giving NaN, which casts to 0.
        if (delayCurrent > 217)
            delayCurrent += 30;
        if (delayCurrent == 217)
            delayCurrent = 232;
        delayCurrent -= 80;
        return (int) (Math.pow(((double) delayCurrent * maxDelay * maxDelay) / 650.0, 0.5));
    }

    /**
     * Behandlung des Zurück-Buttons. Sichert Einstellungen ab
     */
    @Override
    public final void onBackPressed(){
        saveAndFinish();
    }

    /**
     * Gibt Delay im Sekunden-Format zurück
     * @param di Delay in Millisekunden
     * @return String mit zurückgegebener Zahl in Sekunden
     */
    public static String einstellungenDelaySetzeRichtigesFormat(int di) {
        // Divides by 1000 as a float and swaps the dot for the locale's decimal separator.
        // Example: 217 gives "0.217 s", or "0,217 s" where the separator is a comma.
        String firstPart = di / 1000f + " s";
        char kommaDefault = DecimalFormatSymbols.getInstance().getDecimalSeparator();
        return firstPart.replace('.', kommaDefault);
    }
}
