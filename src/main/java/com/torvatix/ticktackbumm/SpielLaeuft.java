/*
 * Runs one round of the game. onCreate reads the settings, may raise the media volume, loads the
 * tick and boom sounds into SoundPools, starts a fixed-rate tick timer and schedules the boom
 * after a random time between the stored min and max seconds. The pools, load flags, timer holder
 * and handler pair are kept in fields so listeners, runnables and onDestroy reach the same
 * objects. AppState is 2 while the round runs and is set back to 1 in onDestroy, and the wearable
 * listener stays registered until then.
 */
package com.torvatix.ticktackbumm;

import timing.TimerHolder;

import utils.ThemeUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import compat.CompatActivity;

import app.textfield.ButtonClickListener;

import app.ui.MessageListener;
import app.ui.PlaySoundOnLoad;
import app.ui.SetLoadedFlagListener;
import app.ui.MarkSoundReadyListener;
import app.ui.GameStartRunnable;
import app.ui.HandlerTaskPair;
import app.ui.HandlerTimerTask;
import app.ui.TickRunnable;
import app.ui.AppState;

import api.ApiClientSettings;

import wearable.WearableClient;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Zentrale Spiel Activity
 */

public class SpielLaeuft extends CompatActivity {

    public boolean active = true;
    public SharedPreferences s;
    public ImageButton pause;
    public SoundPool tickSound;
    public SoundPool boom;
    public SoundPool tickSound2;
    /**
     * bumm holds the milliseconds until the boom.
     */
    public int bumm, smalldelay1;
    /**
     * smalldelay1 and smalldelay2 hold the sound ids returned when the tick samples load.
     */
    public int bummID, smalldelay2, tickdelayInt;
    /**
     * Volume fractions derived in onCreate from the squared slider values.
     */
    public float voltFloat, volFloat;
    /**
     * tt holds the tick timer; tt3 may stay null, and onDestroy cancels it only when it is set.
     */
    public TimerHolder tt, tt3;
    public HandlerTaskPair tt2;
    public AudioManager audioManager;
    /**
     * -1 means onCreate did not change the volume, so nothing is restored.
     */
    public int savedVolume = -1;
    public boolean stop = false;
    public boolean vibratePhone;
    public ImageView pauseIcon;
    /**
     * Set by onBackPressed; onConfigurationChanged then leaves the pause icon alone.
     */
    public boolean exitBySelf = false;
    public boolean nachtmodus = true;
    public int nmode = 2;
    /**
     * The stored pitch setting; when true, one tick sample is used even for a delay other than the
     * default.
     */
    public boolean old = false;
    public WearableClient wearableClient;
    public MessageListener messageListener;

    /**
     * OnCreate der Activity
     * @param savedInstanceState Analog Mainmenu
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        s = PreferenceManager.getDefaultSharedPreferences(this);
        nmode = s.getInt("theme", 2);
        // Stored theme 0 means day, 1 means night, and 2 follows the system's night mode. Only with 2
        // does onConfigurationChanged swap the colors.
        switch (nmode) {
            case 0:
                nachtmodus = false;
                break;
            case 1:
                nachtmodus = true;
                break;
            case 2:
                nachtmodus = ThemeUtils.isSystemNightMode(this);
                break;
        }
        // The theme is set before super.onCreate and setContentView so the layout uses it.
        setTheme(nachtmodus ? R.style.NightTheme : R.style.DayTheme);
        AppState.init(this);
        AppState.setState((byte) 2);
        wearableClient = new WearableClient(getApplicationContext(), ApiClientSettings.DEFAULT);
        wearableClient.addMessageListener(messageListener = new MessageListener(this, 1));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spiel_laeuft);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // With svol on and media volume below 30% of max, the current level is saved and raised to
        // 80% of max. Example: max 15 and volume 4 give about 0.27, so the volume becomes (int)(15
        // * 0.8) = 12. Without svol, a low volume only shows a toast.
        if (s.getBoolean("svol", false) && ((float) audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC) /
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) < 0.3) {
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.8f), 0);
        } else if (((float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) /
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) < 0.3) {
                Toast.makeText(this,
                        getResources().getString(R.string.volume_low), Toast.LENGTH_LONG).show();
        }

        int minTime = s.getInt("min", 10);
        int maxTime = s.getInt("max", 60);
        tickdelayInt = s.getInt("delay", 217);
        old = s.getBoolean("pitch", false);
        // Ratio of the default 217 ms to the chosen delay, handed to the tick load listener; 300
        // ms gives about 0.72.
        float pitch = 217.0f / tickdelayInt;
        vibratePhone = s.getBoolean("vib", true);
        // Slider values are squared and divided by 1e6: 300 gives 0.09 and 1000 gives 1.0.
        voltFloat = (float) (s.getInt("voltt", 300) * s.getInt("voltt", 300) / 1e6);
        volFloat = (float) (s.getInt("volb", 1000) * s.getInt("volb", 1000) / 1e6);
        // Random boom time in ms, from min * 1000 up to just below max * 1000. With 10 and 60 it
        // falls in 10000 to 59999.
        bumm = (int) (Math.random() * ((maxTime - minTime) * 1000)) + minTime * 1000;
        pauseIcon = findViewById(R.id.pauseIcon);
        pause = findViewById(R.id.pauseBtn);
        if (!nachtmodus) {
            pauseIcon.setImageResource(R.drawable.pause_light);
        }

        // SoundPool.Builder and AudioAttributes need API 21; older devices use the constructor on
        // the music stream. Every pool plays at most one stream at a time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            tickSound = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(audioAttributes).build();
            // The second pool exists only for a non-default delay with pitch off. The same
            // condition guards its listener, its loading and its release, since tickSound2 is null
            // otherwise.
            if (tickdelayInt != 217 && !old)
                tickSound2 = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(audioAttributes).build();
            boom = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(audioAttributes).build();
        } else {
            tickSound = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            if (tickdelayInt != 217 && !old)
                tickSound2 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            boom = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        // The flags and load time are shared by the load listeners and TickRunnable, so all of
        // them see the same objects.
        AtomicBoolean tickSoundLoaded = new AtomicBoolean(false);
        AtomicBoolean tickSoundLoaded2 = new AtomicBoolean(false);
        long soundLoadTime = System.currentTimeMillis();
        tickSound.setOnLoadCompleteListener(new PlaySoundOnLoad(this, pitch,
                tickSoundLoaded, soundLoadTime));
        if (tickdelayInt != 217 && !old)
            tickSound2.setOnLoadCompleteListener(new SetLoadedFlagListener(this, tickSoundLoaded2));
        boom.setOnLoadCompleteListener(new MarkSoundReadyListener(this));
        // A non-default delay without pitch loads two separate tick samples, one per pool;
        // otherwise the single tick sample is loaded.
        if (tickdelayInt != 217 && !old) {
            smalldelay1 = tickSound.load(this, R.raw.tick_first, 0);
            smalldelay2 = tickSound2.load(this, R.raw.tick_second, 0);
        } else {
            smalldelay1 = tickSound.load(this, R.raw.tick, 0);
        }
        bummID = boom.load(this, R.raw.boom, 0);

        // Ticks start after one delay and repeat every delay at a fixed rate. The Handler is
        // created on the thread running onCreate and handed to HandlerTimerTask together with the
        // runnable.
        TickRunnable tickRunnable = new TickRunnable(this, tickSoundLoaded, tickSoundLoaded2, 1);
        Timer tickTimer = new Timer();
        Handler tickHandler = new Handler();
        tickTimer.scheduleAtFixedRate(new HandlerTimerTask(tickHandler, tickRunnable), tickdelayInt, tickdelayInt);
        tt = new TimerHolder(tickTimer);

        GameStartRunnable boomTask = new GameStartRunnable(this, 0);
        Handler boomHandler = new Handler();
        // The boom runs once after bumm ms. Handler and runnable are kept together so onDestroy
        // can remove the pending post.
        boomHandler.postDelayed(boomTask, bumm);
        tt2 = new HandlerTaskPair(boomHandler, boomTask);

        pause.setOnClickListener(new ButtonClickListener(4, this));
    }

    /**
     * OnDestroy
     * Beim Beenden der Activity
     */
    @Override
    public final void onDestroy() {
        AppState.setState((byte) 1);
        // The watch's messages no longer reach this screen.
        wearableClient.unregisterListener(messageListener);
        super.onDestroy();
        // The volume is restored only when onCreate raised it.
        if (s.getBoolean("svol", false) && savedVolume > -1)
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        // cancel stops further ticks, and purge drops the cancelled tasks from the timer's queue.
        Timer tickTimer = tt.timer;
        tickTimer.cancel();
        tickTimer.purge();
        // The boom's retry timer exists only when the round ended before the boom had loaded.
        if (tt3 != null)
            tt3.timer.cancel();
        // Removing the pending boom keeps it from running after the activity is gone.
        tt2.handler.removeCallbacks(tt2.runnable);
        // Each pool is released and its field set to null after the timers stop.
        tickSound.release();
        tickSound = null;
        if (tickdelayInt != 217 && !old)
            tickSound2.release();
        tickSound2 = null;
        boom.release();
        boom = null;
    }

    /**
     * Wird aufgerufen, wenn Zurück gedrückt wird
     */
    @Override
    public final void onBackPressed() {
        // Marks an exit by the user and finishes without a transition animation.
        exitBySelf = true;
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Passt bei automatischem Theme Hintergrund und Symbol an den Modus an
     * @param newConfig Neue Konfigurationsdaten
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        if(nmode==2){
            // The night flag is taken from the new uiMode, and the background follows it.
            nachtmodus=(newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK)==Configuration.UI_MODE_NIGHT_YES;
            findViewById(R.id.rootUp).setBackgroundResource(nachtmodus ? R.color.nightBackground : R.color.dayBackground);
            if(!exitBySelf)
                ((ImageView) findViewById(R.id.pauseIcon)).setImageResource(nachtmodus ?
                        R.drawable.pause_night : R.drawable.pause_day);
        }
        super.onConfigurationChanged(newConfig);
    }
}
