/*
 * Launches the main menu under Robolectric the way the launcher would, waits for the app's watch
 * node list to fill, renders the window to a bitmap and prints a flat list of the visible leaf
 * views with the app's watch state.
 */
package com.torvatix.ticktackbumm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import app.ui.AppState;

import com.google.android.gms.wearable.WearableService;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does, with Robolectric as its Android host and one watch paired
 * through the Wearable stand-in; prints what the menu shows and writes its screenshot to
 * target/menu.png. Not part of the test run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Connecting before setup means a node offering invoke_get_state, the capability
        // PendingCall asks for, exists when the menu starts.
        WearableService.HOST.connect("watch-1", "invoke_get_state");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Waits at most 50 times 100 ms, about 5 seconds; if no node arrives the run still goes on
        // and prints what it has.
        for (int i = 0; i < 50 && AppState.nodes.isEmpty(); i++) {
            Thread.sleep(100);
        }
        View root = menu.getWindow().getDecorView();
        // Exact 540 by 960 specs and a matching layout give the views the bitmap's size before
        // drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 540, 960);
        Bitmap screen = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // FileOutputStream creates no directories, so this throws if target is missing.
        try (FileOutputStream out = new FileOutputStream("target/menu.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder shown = new StringBuilder();
        describe(menu.findViewById(android.R.id.content), shown);
        System.out.println("Menu (" + (menu.nachtmodus ? "night" : "day") + " theme):" + shown);
        System.out.println("Watch nodes: " + AppState.nodes + ", state " + AppState.state);
        System.out.println("Screenshot: target/menu.png");
    }

    /**
     * Walks the tree depth first, skips a view that is not VISIBLE together with all its children,
     * and appends each visible leaf as class name, id entry name and quoted content description
     * when present.
     */
    private static void describe(View view, StringBuilder shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), shown);
            }
        } else {
            // getResourceEntryName throws for a view without a resource id, so any visible leaf
            // lacking one ends the run.
            shown.append(' ').append(view.getClass().getSimpleName()).append(' ')
                    .append(view.getResources().getResourceEntryName(view.getId()))
                    .append(view.getContentDescription() == null ? "" : " \"" + view.getContentDescription() + "\"");
        }
    }
}
