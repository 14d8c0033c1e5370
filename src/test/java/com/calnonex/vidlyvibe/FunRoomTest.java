/*
 * Robolectric tests for the launcher screen, plus two helpers that AdsTest reuses. launch starts
 * whatever activity the manifest marks as the launcher. tapAndExpect clicks a view and checks the
 * class of the next intent started.
 */
package com.calnonex.vidlyvibe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FunRoomTest {

    /** Starts the activity that the manifest names as the launcher, as a phone would. */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Returns null if the manifest declares no launcher activity, which makes the next line
        // throw.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Passes the launch intent so the activity sees the same intent a real launch would give
        // it.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Taps the view and checks which screen the activity started. */
    static void tapAndExpect(Activity activity, View view, Class<?> opened) {
        view.performClick();
        // getNextStartedActivity pops the oldest unread intent and returns null if none is left,
        // so a tap that starts nothing fails with NullPointerException.
        assertEquals(opened.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launcherShowsBothButtonsAndTheAdContainer() throws Exception {
        Activity activity = launch();
        Button videos = activity.findViewById(R.id.videos_btn);
        Button games = activity.findViewById(R.id.games_btn);
        assertEquals("Videos", videos.getText().toString());
        assertEquals("Games", games.getText().toString());
        // isShown is true only if every parent is visible too.
        assertTrue(videos.isShown() && games.isShown());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_container).getVisibility());
    }

    @Test
    public void buttonsOpenTheirLists() throws Exception {
        Activity activity = launch();
        tapAndExpect(activity, activity.findViewById(R.id.videos_btn), VideosListActivity.class);
        // Both taps use one activity, and each check reads its own started intent.
        tapAndExpect(activity, activity.findViewById(R.id.games_btn), GamesListActivity.class);
    }
}
