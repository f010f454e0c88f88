/*
 * Shows the game rules as a bundled HTML page in a WebView. It loads the German page when the
 * default language is German and the English page otherwise, and passes day or night mode to the
 * page as a query parameter. Two back buttons, one at the top and one at the bottom, get listeners
 * told apart by their code.
 */
package com.torvatix.ticktackbumm;

import utils.ThemeUtils;

import android.media.AudioManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageButton;

import compat.CompatActivity;

import app.ui.ShowOnPageFinishedClient;
import app.ui.RulesClickListener;

import java.util.Locale;

/**
 * Regeln öffnen und HTML anzeigen
 */

public class Regeln extends CompatActivity {
    public WebView wv;
    public ImageButton zurueck;

    /**
     * OnCreate der Activity
     * @param savedInstanceState Analog Mainactivity
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        boolean d=ThemeUtils.isNightMode(this);
        setTheme(d ? R.style.NightTheme : R.style.DayTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regeln);
        wv=findViewById(R.id.htmlWV);
        wv.getSettings().setJavaScriptEnabled(true);
        // Example: a German locale in night mode loads de.html?d=0, while any other language in
        // day mode loads en.html?d=1.
        String url = "file:///android_asset/"
                + (Locale.getDefault().getLanguage().equals("de") ? "de" : "en")
                + ".html?d="
                + (d ? "0" : "1");
        wv.loadUrl(url);
        wv.setWebViewClient(new ShowOnPageFinishedClient());
        zurueck=findViewById(R.id.regelZurueck);
        ((ImageButton) findViewById(R.id.regelZurueckTop)).setOnClickListener(new RulesClickListener(this, 0));
        zurueck.setOnClickListener(new RulesClickListener(this, 1));
        // Volume keys adjust media volume while the rules are open.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
}
