package com.torvatix.ticktackbumm;

import utils.ThemeUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;

import compat.CompatActivity;

import app.ui.NavClickListener;
import app.ui.MessageListener;
import app.ui.AppState;

import api.ApiClientSettings;

import wearable.WearableClient;

/**
 * Startmenue des Spiels
 */

public class MainActivity extends CompatActivity {
    public ImageButton spielen, einstellungen, regeln;
    public Intent spiel;
    public boolean nachtmodus=true;
    public byte lastCode=1;
    public WearableClient wearableClient;
    public MessageListener messageListener;

    /**
     * OnCreate der Activity
     * @param savedInstanceState gespeicherter Zustand
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Remembered so onStart can detect a change of the night mode and restart.
        nachtmodus=ThemeUtils.isNightMode(this);
        setTheme(nachtmodus ? R.style.NightTheme : R.style.DayTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        spielen=findViewById(R.id.spielen);
        einstellungen=findViewById(R.id.einstellungen);
        regeln=findViewById(R.id.regeln);
        ImageView whiteIcon=findViewById(R.id.weiseIcon);

        spielen.setOnClickListener(new NavClickListener(this, 0));
        einstellungen.setOnClickListener(new NavClickListener(this, 2));
        regeln.setOnClickListener(new NavClickListener(this, 1));

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // This is the same file that PreferenceManager.getDefaultSharedPreferences uses for this
        // package.
        SharedPreferences sp=getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
        final int version = 24;
        // lastOpen is rewritten whenever the stored version differs. firstOpen is written only
        // once, on the first run that finds no value.
        if (sp.getInt("lastOpen", -1) != version) {
            SharedPreferences.Editor editor=sp.edit();
            editor.putInt("lastOpen", version);
            if (sp.getInt("firstOpen", -1) == -1)
                editor.putInt("firstOpen", version);
            editor.apply();
        }
        // A failure here is only printed, so the menu still opens.
        try {
            AppState.init(this);
            AppState.setState((byte) 1);
        } catch (Exception e) { e.printStackTrace(); }
        wearableClient = new WearableClient(getApplicationContext(), ApiClientSettings.DEFAULT);
        wearableClient.addMessageListener(messageListener = new MessageListener(this, 0));
        spiel = new Intent(this, SpielLaeuft.class);
    }

    /**
     * Prüft, ob Nachtmodus geändert wurde
     * Falls ja, Activity wird neu gestartet
     */
    @Override
    public final void onStart() {
        // The activity restarts itself when the night mode no longer matches the value from onCreate,
        // so the new theme is applied.
        if(nachtmodus != ThemeUtils.isNightMode(this)) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            finish();
        }
        super.onStart();
    }

    /**
     * Beim Beenden der Activity erreichen Nachrichten der Uhr sie nicht mehr
     */
    @Override
    public final void onDestroy() {
        wearableClient.unregisterListener(messageListener);
        super.onDestroy();
    }

    /**
     * Behandlung der zurückgegebenen Werte gestarteter Activities
     * @param requestCode Activity, die gestartet wurde
     * @param resultCode Welcher Wert
     * @param data Besondere Daten
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Result code 1 for request 0 restarts this activity so a changed theme takes
                // effect.
                if (resultCode == 1) {
                    Intent neustart = new Intent(this, MainActivity.class);
                    startActivity(neustart);
                    finish();
                }
                break;
            case 1:
                lastCode = 1;
                break;
        }
    }
}
