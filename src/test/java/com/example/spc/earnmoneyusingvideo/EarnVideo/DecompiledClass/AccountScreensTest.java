/*
 * Drives the redeem, payout, profile and invite screens under Robolectric and checks what they
 * start and what they store through PrefsHelper. Redeem taps pick an option, and the redeem button
 * starts User_Pay with a paytm flag and a coin price. Payout weighs reward_coins against that
 * price. Robolectric gives each test a fresh application, so preferences start empty.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.watchvideo.earnspin.scratchmoney.earnmoney.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * A fresh helper opens the same file the screens use. Tests can set values before building an
     * activity and check them after.
     */
    private static PrefsHelper prefs() {
        return new PrefsHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Taps each given view in order, then the redeem button. Returns the intent the screen
     * started, or null if it started none.
     */
    private static Intent redeem(int... taps) {
        Redeem_Activity activity = Robolectric.buildActivity(Redeem_Activity.class).setup().get();
        for (int tap : taps) {
            activity.findViewById(tap).performClick();
        }
        activity.findViewById(R.id.redeem).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void redeemOptionsOpenPayoutWithProviderAndAmount() {
        Intent paytm = redeem(R.id.paytm3);
        assertEquals(User_Pay.class.getName(), paytm.getComponent().getClassName());
        assertTrue(paytm.getBooleanExtra("paytm", false));
        assertEquals(18000, paytm.getIntExtra("coins", 0));

        // The read defaults to true, so this check fails if the extra is missing: false must be
        // sent explicitly.
        Intent paypal = redeem(R.id.paypal, R.id.paypal2);
        assertFalse(paypal.getBooleanExtra("paytm", true));
        assertEquals(10000, paypal.getIntExtra("coins", 0));
    }

    @Test
    public void redeemWithoutAnOptionOnlyAsksForOne() {
        assertNull(redeem());
        assertEquals("Please select the amount...", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Stores the held coins before the activity is built. Then it opens User_Pay with required as
     * the price, taps request_payment and returns the dialog that tap shows.
     */
    private static Dialog requestPayout(int held, int required) {
        prefs().putInt("reward_coins", held);
        User_Pay activity = Robolectric.buildActivity(User_Pay.class,
                new Intent().putExtra("paytm", true).putExtra("coins", required)).setup().get();
        activity.findViewById(R.id.request_payment).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void payoutWithEnoughCoinsDeductsThemOnOk() {
        // Equal counts are enough: 500 held against 500 required gives the requested title, and OK
        // takes the balance to 0.
        Dialog dialog = requestPayout(500, 500);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.payment_requested),
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(0, prefs().getInt("reward_coins", -1));
    }

    @Test
    public void payoutWithTooFewCoinsSaysSorryAndDeductsNothing() {
        // One coin short, 499 against 500, gives the Sorry dialog, and OK leaves 499 in place.
        Dialog dialog = requestPayout(499, 500);
        assertEquals("Sorry", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(499, prefs().getInt("reward_coins", 0));
    }

    @Test
    public void profileShowsAndSavesTheFieldsAndGenderAtOnce() {
        // Set before the build, so the name field is filled from preferences when the screen
        // starts.
        prefs().putString("user_name", "Asha");
        User_Detail activity = Robolectric.buildActivity(User_Detail.class).setup().get();
        assertEquals("Asha", ((EditText) activity.findViewById(R.id.name)).getText().toString());

        activity.findViewById(R.id.male).performClick();
        // Gender is stored on the tap itself, before save is pressed.
        assertEquals("male", prefs().getString("gender"));

        ((EditText) activity.findViewById(R.id.name)).setText("Asha Rao");
        ((EditText) activity.findViewById(R.id.mobnum)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.email)).setText("asha@mail.com");
        activity.findViewById(R.id.btnsave).performClick();
        assertEquals("Asha Rao", prefs().getString("user_name"));
        // The mobile number is kept under the key mobile_name.
        assertEquals("9876543210", prefs().getString("mobile_name"));
        assertEquals("asha@mail.com", prefs().getString("user_email"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void profileRefusesAnEmptyEmail() {
        User_Detail activity = Robolectric.buildActivity(User_Detail.class).setup().get();
        ((EditText) activity.findViewById(R.id.name)).setText("Asha");
        // Only the name is filled, so save stops at the empty email. That field gets an error,
        // nothing is stored and the screen stays open.
        activity.findViewById(R.id.btnsave).performClick();
        assertNotNull(((EditText) activity.findViewById(R.id.email)).getError());
        assertEquals("", prefs().getString("user_name"));
        assertFalse(activity.isFinishing());
    }

    private static String shownReferCode() {
        Activity activity = Robolectric.buildActivity(Invite_User.class).setup().get();
        return ((TextView) activity.findViewById(R.id.refer_code)).getText().toString();
    }

    @Test
    public void inviteMakesOneCodeKeepsItAndSharesIt() {
        // The first build makes a code of six capitals or digits and stores it under refer_code. A
        // second build shows the same stored code.
        String code = shownReferCode();
        assertTrue(code, code.matches("[A-Z0-9]{6}"));
        assertEquals(code, prefs().getString("refer_code"));
        assertEquals(code, shownReferCode());

        Activity activity = Robolectric.buildActivity(Invite_User.class).setup().get();
        View share = activity.findViewById(R.id.share_app);
        share.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share tap starts a chooser. Its wrapped ACTION_SEND intent carries the code in its
        // text, with a space on each side.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(" " + code + " "));
    }
}
