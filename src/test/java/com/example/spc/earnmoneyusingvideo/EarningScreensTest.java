/*
 * Robolectric tests for the coin-earning screens: daily attendance, two spin wheels, the scratch
 * card and the rate reward. Each test reads the coins, limits and flags the screens store through
 * PrefsHelper. Robolectric resets shared preferences between tests, so every test starts from
 * empty values unless it puts some first. Delayed work, animations and timers are driven by moving
 * the main looper's clock with idle. Dialog results are read from the latest dialog ShadowDialog
 * recorded.
 */
package com.example.spc.earnmoneyusingvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.DailytAttandance;
import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.PrefsHelper;
import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.Rate_App;
import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.Redeem_Activity;
import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.Spin_And_Win;
import com.watchvideo.earnspin.scratchmoney.earnmoney.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import rubikstudio.library.LuckyWheelView;
import scratch.card.view.ScratchView;

@RunWith(RobolectricTestRunner.class)
public class EarningScreensTest {
    /**
     * Index 0 is Sunday through 6 for Saturday, the order Calendar.DAY_OF_WEEK gives once one is
     * taken off.
     */
    private static final int[] DAYS = {R.id.sunday_check, R.id.monday_check, R.id.tuesday_check,
            R.id.wednesday_check, R.id.thursday_check, R.id.friday_check, R.id.saturday_check};
    private static final int[] DAY_LABELS = {R.id.txt_sunday, R.id.txt_monday, R.id.txt_tuesday,
            R.id.txt_wednesday, R.id.txt_thursday, R.id.txt_friday, R.id.txt_saturday};

    /**
     * A new helper on each call, reading the same preferences the activities write.
     */
    private static PrefsHelper prefs() {
        return new PrefsHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Advances the main looper's clock by millis, running every delayed post and animation frame
     * due in that span.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads from the most recently shown dialog, so it must be called after the dialog under test
     * opened.
     */
    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void attendanceOnTodayAddsThirtyCoinsOnceADay() {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so today lands on 0 to 6.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        // Left from last week, with no claim after it: the new week starts with no day redeemed.
        String todayRedeemed = RuntimeEnvironment.getApplication().getResources()
                .getResourceEntryName(DAYS[today]).replace("check", "redeem");
        // The key comes from the id's entry name, so for example sunday_check gives sunday_redeem.
        prefs().putInt(todayRedeemed, 1);
        prefs().putInt("daily_once", 1);
        DailytAttandance activity = Robolectric.buildActivity(DailytAttandance.class).setup().get();
        int white = activity.getResources().getColor(R.color.white);
        // Despite the stored flag, today's label must not start out white, the colour a redeemed
        // day gets.
        assertNotEquals(white, ((TextView) activity.findViewById(DAY_LABELS[today])).getCurrentTextColor());
        // Tapping today opens a dialog whose button pays 30 coins, shows them in total_coin and
        // turns today's label white.
        activity.findViewById(DAYS[today]).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button).performClick();
        assertEquals(30, prefs().getInt("reward_coins", 0));
        assertEquals("30", text(activity, R.id.total_coin));
        assertEquals(white, ((TextView) activity.findViewById(DAY_LABELS[today])).getCurrentTextColor());
        // A second screen reading the same preferences must show the claim as kept.
        DailytAttandance reopened = Robolectric.buildActivity(DailytAttandance.class).setup().get();
        assertEquals(white, ((TextView) reopened.findViewById(DAY_LABELS[today])).getCurrentTextColor());

        // A second tap on today gives the sorry message, and tomorrow's tap gives the today_day
        // message; pressing that dialog's button leaves coins at 30.
        activity.findViewById(DAYS[today]).performClick();
        assertEquals(activity.getString(R.string.sorry_string), dialogText(R.id.dialog_message));
        activity.findViewById(DAYS[(today + 1) % 7]).performClick();
        assertEquals(activity.getString(R.string.today_day), dialogText(R.id.dialog_message));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button).performClick();
        assertEquals(30, prefs().getInt("reward_coins", 0));
    }

    @Test
    public void luckyWheelSpendsQuotaAndAddsThePrizeItStopsOn() {
        Spin_And_Win activity = Robolectric.buildActivity(Spin_And_Win.class).setup().get();
        // With no stored quota the wheel starts with ten spins.
        assertEquals("10", text(activity, R.id.spin_quota));
        activity.findViewById(R.id.play).performClick();
        // Ten seconds of looper time lets the turn animation end and the selection listener pay
        // out.
        idle(10_000);
        assertEquals(9, prefs().getInt("daily_limit", 0));
        int prize = prefs().getInt("reward_coins", 0);
        // A prize is a multiple of 5 from 5 to 50; the message shows the value that failed.
        assertTrue(String.valueOf(prize), prize >= 5 && prize <= 50 && prize % 5 == 0);

        ((LuckyWheelView) activity.findViewById(R.id.luckyWheel)).startLuckyWheelWithTargetIndex(0);
        // The wheel was sent to index 0, which the wheel view treats as its first item. That item
        // must pay 5, and the quota falls from 9 to 8.
        idle(10_000);
        assertEquals(prize + 5, prefs().getInt("reward_coins", 0));
        assertEquals("8", text(activity, R.id.spin_quota));
    }

    @Test
    public void luckyWheelCanStopOnEveryPrize() {
        Spin_And_Win activity = Robolectric.buildActivity(Spin_And_Win.class).setup().get();
        Set<Integer> prizes = new HashSet<>();
        // Up to 300 spins, stopping as soon as 50 is seen. The quota is put back to 10 on each
        // pass so play never runs dry. Each prize is the change in stored coins across one spin.
        for (int spin = 0; spin < 300 && !prizes.contains(50); spin++) {
            prefs().putInt("daily_limit", 10);
            int coins = prefs().getInt("reward_coins", 0);
            activity.findViewById(R.id.play).performClick();
            idle(10_000);
            prizes.add(prefs().getInt("reward_coins", 0) - coins);
        }
        assertTrue(prizes.toString(), prizes.contains(50));
    }

    @Test
    public void luckyWheelWithoutQuotaOffersAVideoWorthFiveSpins() {
        Spin_And_Win activity = Robolectric.buildActivity(Spin_And_Win.class).setup().get();
        // With zero quota, play pays nothing and opens a dialog whose button grants five spins.
        prefs().putInt("daily_limit", 0);
        activity.findViewById(R.id.play).performClick();
        idle(10_000);
        assertEquals(0, prefs().getInt("reward_coins", 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_button).performClick();
        assertEquals(5, prefs().getInt("daily_limit", 0));
        assertEquals("5", text(activity, R.id.spin_quota));
    }

    @Test
    public void spinWheelAddsThePointsOfItsAngleAndCoolsDown() {
        SpinActivity activity = Robolectric.buildActivity(SpinActivity.class).setup().get();
        assertEquals("10", text(activity, R.id.left_spin));
        activity.findViewById(R.id.button).performClick();
        // Four seconds lets this wheel stop. The points shown must equal the coins stored,
        // spin_limit goes from 10 to 9, the dialog reads "N Points" and the cooldown timer
        // appears.
        idle(4_000);
        int points = Integer.parseInt(text(activity, R.id.textview));
        assertEquals(points, prefs().getInt("reward_coins", 0));
        assertEquals(9, prefs().getInt("spin_limit", 0));
        assertEquals(points + " Points", dialogText(R.id.dialog_score_id));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.timer).getVisibility());

        // A tap during the cooldown must not spend a spin; after 30 more seconds the timer is
        // hidden again.
        activity.findViewById(R.id.button).performClick();
        idle(4_000);
        assertEquals(9, prefs().getInt("spin_limit", 0));
        idle(30_000);
        assertEquals(View.GONE, activity.findViewById(R.id.timer).getVisibility());

        // Share must start an ACTION_SEND intent, and redeem must open Redeem_Activity.
        activity.findViewById(R.id.btnShare).performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.btnReedom).performClick();
        assertEquals(Redeem_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Counts live threads whose names start with "Timer-", the name java.util.Timer gives its
     * worker thread unless told otherwise.
     */
    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getName().startsWith("Timer-")).count();
    }

    /**
     * Polls up to 50 times, 20 ms apart (about one second), because a cancelled Timer's thread
     * ends on its own schedule; then no more may remain than at the baseline.
     */
    private static void assertNoNewTimerThreads(long before) throws InterruptedException {
        for (int wait = 0; wait < 50 && timerThreads() > before; wait++) {
            Thread.sleep(20);
        }
        assertTrue(timerThreads() <= before);
    }

    @Test
    public void spinWheelLightsStopAfterADoubleTapAndWhenClosedMidSpin() throws InterruptedException {
        long before = timerThreads();
        SpinActivity activity = Robolectric.buildActivity(SpinActivity.class).setup().get();
        activity.findViewById(R.id.button).performClick();
        // Two quick taps must start one spin only, so spin_limit ends at 9, and leave no light
        // timer running.
        activity.findViewById(R.id.button).performClick();
        idle(4_000);
        assertEquals(9, prefs().getInt("spin_limit", 0));
        assertNoNewTimerThreads(before);

        // Resetting get_extra_time_spin to 0 before the second screen is built lets its tap start
        // a spin. Pause, stop and destroy then run mid-spin, and no timer thread may be left over.
        prefs().putLong("get_extra_time_spin", 0);
        ActivityController<SpinActivity> closed = Robolectric.buildActivity(SpinActivity.class).setup();
        closed.get().findViewById(R.id.button).performClick();
        closed.pause().stop().destroy();
        assertNoNewTimerThreads(before);
    }

    @Test
    public void spinWheelWithoutSpinsRefillsInsteadOfSpinning() {
        // spin_first_time is set while spin_limit is unset and so reads 0. The tap must refill the
        // count to 10, pay nothing and show no dialog.
        prefs().putInt("spin_first_time", 1);
        SpinActivity activity = Robolectric.buildActivity(SpinActivity.class).setup().get();
        activity.findViewById(R.id.button).performClick();
        idle(4_000);
        assertEquals("10", text(activity, R.id.left_spin));
        assertEquals(0, prefs().getInt("reward_coins", 0));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Presses at (0, fromY), then drags along toY in 10-pixel steps across the card's full width,
     * so a lower toY uncovers a larger band.
     */
    private static void scratch(ScratchView card, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, fromY, 0));
        for (int x = 0; x <= card.getWidth(); x += 10) {
            card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, toY, 0));
        }
    }

    /** Taps the window at the middle of the view, so that a view drawn over it takes the tap. */
    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates of the view's centre: its position in the window plus half its size.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the click posted by the up event run.
        idle(100);
    }

    @Test
    public void scratchCardUncoversPastThirtyPercentAndGetAddsThePrize() {
        ScratchActivity activity = Robolectric.buildActivity(ScratchActivity.class).setup().get();
        idle(100);
        ViewGroup cardHolder = activity.findViewById(R.id.lenTxt);
        // The scratch card is the holder's last child, drawn on top of the others.
        ScratchView card = (ScratchView) cardHolder.getChildAt(cardHolder.getChildCount() - 1);
        // Scratching to a quarter of the height must leave the card visible; a tap on get then
        // hits the card, so scratch_limit stays 10.
        scratch(card, 0, card.getHeight() / 4f);
        assertEquals(View.VISIBLE, card.getVisibility());
        View get = activity.findViewById(R.id.btnGet);
        tap(activity, get);
        assertEquals(10, prefs().getInt("scratch_limit", 0));
        // Scratching to three quarters hides the card and exposes get.
        scratch(card, 0, card.getHeight() * 3 / 4f);
        assertEquals(View.GONE, card.getVisibility());
        assertTrue(get.isShown());

        int prize = activity.prize;
        // Two clicks must pay the prize once: the coins equal it, the limit drops by one and the
        // balance text shows it.
        get.performClick();
        get.performClick();
        idle(100);
        assertFalse(get.isShown());
        assertEquals(prize, prefs().getInt("reward_coins", 0));
        assertEquals(9, prefs().getInt("scratch_limit", 0));
        assertEquals(String.valueOf(prize), text(activity, R.id.txtBalance));
        // The holder is hidden and its top card replaced. After 31 seconds it shows again, and a
        // tap on get hits the new card, so the limit stays 9.
        assertEquals(View.GONE, cardHolder.getVisibility());
        assertTrue(cardHolder.getChildAt(cardHolder.getChildCount() - 1) != card);
        idle(31_000);
        assertEquals(View.VISIBLE, cardHolder.getVisibility());
        tap(activity, get);
        assertEquals(9, prefs().getInt("scratch_limit", 0));
    }

    @Test
    public void lastScratchCardShowsTheBalanceAndRefillsTheLimit() {
        // The last card with 700 coins stored: get must show 700 plus the prize and refill the
        // limit to 10.
        prefs().putInt("first_time", 1);
        prefs().putInt("scratch_limit", 1);
        prefs().putInt("reward_coins", 700);
        ScratchActivity activity = Robolectric.buildActivity(ScratchActivity.class).setup().get();
        int prize = activity.prize;
        activity.findViewById(R.id.btnGet).performClick();
        assertEquals(String.valueOf(700 + prize), text(activity, R.id.txtBalance));
        assertEquals(10, prefs().getInt("scratch_limit", 0));
    }

    @Test
    public void rateAddsFiveHundredCoinsOnceAfterTenSeconds() {
        Rate_App activity = Robolectric.buildActivity(Rate_App.class).setup().get();
        // Rate opens the store page for this package. Coins arrive only once ten seconds pass: 0
        // after nine, 500 after ten.
        activity.findViewById(R.id.rate_user).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        idle(9_000);
        assertEquals(0, prefs().getInt("reward_coins", 0));
        idle(1_000);
        assertEquals(500, prefs().getInt("reward_coins", 0));

        // A second rate tap opens no store page but shows a dialog, and coins stay at 500.
        activity.findViewById(R.id.rate_user).performClick();
        idle(10_000);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog() == null);
        assertEquals(500, prefs().getInt("reward_coins", 0));
    }
}
