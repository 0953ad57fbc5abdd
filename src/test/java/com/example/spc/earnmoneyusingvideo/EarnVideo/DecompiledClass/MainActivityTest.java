/*
 * Exercises the start screen and the home screen under Robolectric: the splash_ad hand-off, the
 * coin count, fragments, ticker, drawer, home entries and menu rows, the offline check, the
 * language dialog and the exit dialog. start() keeps the controller so tearDown can close the
 * activity after each test. nextScreen consumes one started intent at a time, so each click is
 * checked against only what it caused.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.spc.earnmoneyusingvideo.ActivityStart;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.Category;
import com.example.spc.earnmoneyusingvideo.ScratchActivity;
import com.example.spc.earnmoneyusingvideo.SpinActivity;
import com.watchvideo.earnspin.scratchmoney.earnmoney.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by start(). It stays null in tests that never call it, and tearDown allows for that.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Drains the main looper so work the activity posted during setup has run before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.close();
        }
    }

    private static String nextScreen(MainActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call sees only activities
        // started since the previous call. It returns null when none started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startScreenOpensHomeWithTheSplashFlag() {
        ActivityStart start = Robolectric.buildActivity(ActivityStart.class,
                new Intent().putExtra("splash_ad", true)).setup().get();
        // onCreate publishes the running start screen through the static field. The exit dialog
        // later finishes it through that field.
        assertSame(start, ActivityStart.instance);
        assertEquals(15, ActivityStart.promoImages.size());
        start.findViewById(R.id.start).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("splash_ad", false));
    }

    @Test
    public void homeShowsCoinsTickerDrawerAndHomeEntries() throws Exception {
        // Stored before start, so the toolbar shows 120 read from preferences.
        new PrefsHelper(RuntimeEnvironment.getApplication()).putInt("reward_coins", 120);
        MainActivity activity = start();
        assertEquals("120", ((TextView) activity.findViewById(R.id.total_coin)).getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flContainerFragment) instanceof HomeFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flContainerNavigationMenu) instanceof NavigationFragment);

        TextView ticker = activity.findViewById(R.id.broad_cast_txt);
        // The ticker text shows up only after real time passes, not on a looper drain alone. The
        // loop sleeps 100 ms and drains up to 100 times, about 10 seconds, until text appears.
        for (int i = 0; i < 100 && ticker.getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Expects a name, then won Rs, a whole number and today, for example 25 as the number.
        assertTrue(ticker.getText().toString(), ticker.getText().toString().matches(".+ won Rs \\d+ today"));

        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        activity.findViewById(R.id.toolbar_ivNavigation).performClick();
        // The drawer opens by animation. Each pass advances the clock one 16 ms frame and calls
        // computeScroll to move it, for up to 40 frames.
        for (int i = 0; i < 40 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        int[] entries = {R.id.home_daily_attandance, R.id.home_lucky_wheel, R.id.home_spin_wheel,
                R.id.home_scratch_card, R.id.home_rate_app};
        Class<?>[] screens = {DailytAttandance.class, Spin_And_Win.class, SpinActivity.class,
                ScratchActivity.class, Rate_App.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), nextScreen(activity));
        }
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        MainActivity activity = start();
        int[] rows = {R.id.menu_home, R.id.menu_profile, R.id.menu_video_status, R.id.menu_categories,
                R.id.menu_invite, R.id.menu_language, R.id.menu_redeem};
        // null marks rows that start no activity: home swaps the home fragment back in, and
        // language opens a dialog. Both are checked after the loop.
        Class<?>[] screens = {null, User_Detail.class, VideoStatus.class, Category.class,
                Invite_User.class, null, Redeem_Activity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // Lets any fragment change from the tap run before the next row is tapped.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i] == null ? null : screens[i].getName(), nextScreen(activity));
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flContainerFragment) instanceof HomeFragment);
        // The latest dialog has a done button, which shows that the language row opened one.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.done) != null);
    }

    @Test
    public void onlineMenuRowsNeedAConnection() {
        MainActivity activity = start();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removes the active network, so the connectivity check sees the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.menu_video_status).performClick();
        activity.findViewById(R.id.menu_categories).performClick();
        assertNull(nextScreen(activity));
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageDialogAppliesThePickedLanguage() {
        MainActivity activity = start();
        // 5 is the language row's index in the drawer menu.
        activity.openMenuItem(5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.hindi).performClick();
        dialog.findViewById(R.id.done).performClick();
        assertEquals("hi", activity.getCurrentLanguage().getLanguage());

        activity.openMenuItem(5);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.english).performClick();
        dialog.findViewById(R.id.done).performClick();
        assertEquals("en", activity.getCurrentLanguage().getLanguage());
    }

    @Test
    public void exitDialogListsPromotedAppsAndExitFinishesBothScreens() {
        ActivityStart start = Robolectric.buildActivity(ActivityStart.class).setup().get();
        MainActivity activity = start();
        // Back opens the exit dialog instead of finishing. The looper is then drained so the
        // dialog's grid lays out its children.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = dialog.findViewById(R.id.exit_recycler);
        assertEquals(15, grid.getAdapter().getItemCount());

        // The second promoted app opens its store page through an ACTION_VIEW intent.
        grid.getChildAt(1).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=watchvideo.cashmoney.scratchtowin.spinmoney.earnmoney", store.getDataString());

        // Exit finishes the home screen and, through ActivityStart.instance, the start screen
        // built first.
        dialog.findViewById(R.id.btnexitapp).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(start.isFinishing());
    }
}
