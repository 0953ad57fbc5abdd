/*
 * Fills and submits LoginActivity's registration form under Robolectric. Checks which profile
 * values, login flag and coins reach preferences, which field errors show, and where the screen
 * goes next. A stored one_time_login of 1 makes the screen move on at once, and the language
 * labels switch the locale.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.spc.earnmoneyusingvideo.ActivityStart;
import com.watchvideo.earnspin.scratchmoney.earnmoney.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Builds a fresh activity, fills all five fields and taps register. The returned activity lets
     * tests read errors, started intents and finishing state.
     */
    private LoginActivity register(String name, String phone, String email, String password, String referal) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.user_name)).setText(name);
        ((EditText) activity.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) activity.findViewById(R.id.email_id)).setText(email);
        ((EditText) activity.findViewById(R.id.pass_word)).setText(password);
        ((EditText) activity.findViewById(R.id.referal_code)).setText(referal);
        activity.findViewById(R.id.register).performClick();
        return activity;
    }

    private static PrefsHelper prefs() {
        return new PrefsHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void validFormSavesProfileAddsReferralCoinsAndOpensStartScreen() {
        // A six-character referral code earns 500 coins. The valid form also sets one_time_login
        // to 1 and opens ActivityStart while finishing the login screen.
        LoginActivity activity = register("Asha", "9876543210", "asha@mail.com", "secret123", "AB12CD");

        assertEquals("Asha", prefs().getString("user_name"));
        assertEquals("9876543210", prefs().getString("mobile_name"));
        assertEquals("asha@mail.com", prefs().getString("user_email"));
        assertEquals(1, prefs().getInt("one_time_login", 0));
        assertEquals(500, prefs().getInt("reward_coins", 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityStart.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void referralCodeOfAnotherLengthAddsNoCoins() {
        // A five-character code: the form is still saved and the flag set, but reward_coins stays
        // 0.
        register("Asha", "9876543210", "asha@mail.com", "secret123", "AB12C");
        assertEquals(1, prefs().getInt("one_time_login", 0));
        assertEquals(0, prefs().getInt("reward_coins", 0));
    }

    @Test
    public void eachInvalidFieldShowsItsErrorAndSavesNothing() {
        // Each form breaks exactly one field, in the order of fields. They have a four-letter
        // name, a nine-digit phone, an email with no dot after the @, and a seven-character
        // password, so form i must show an error only on fields[i].
        String[][] forms = {
                {"Ash", "9876543210", "asha@mail.com", "secret123"},
                {"Asha", "987654321", "asha@mail.com", "secret123"},
                {"Asha", "9876543210", "asha@mail", "secret123"},
                {"Asha", "9876543210", "asha@mail.com", "secret1"},
        };
        int[] fields = {R.id.user_name, R.id.phone_number, R.id.email_id, R.id.pass_word};
        for (int i = 0; i < forms.length; i++) {
            LoginActivity activity = register(forms[i][0], forms[i][1], forms[i][2], forms[i][3], "");
            for (int field : fields) {
                CharSequence error = ((EditText) activity.findViewById(field)).getError();
                // Expects an error exactly on the broken field, so a stray error on a valid field
                // also fails the test.
                assertEquals("form " + i, field == fields[i], error != null);
            }
            assertNull(shadowOf(activity).getNextStartedActivity());
            // Checked after every form, because preferences carry over between loop passes within
            // one test.
            assertEquals("", prefs().getString("user_name"));
            assertEquals(0, prefs().getInt("one_time_login", 0));
        }
    }

    @Test
    public void secondLaunchSkipsTheForm() {
        // With the flag set, building the activity is enough: no form is filled, yet ActivityStart
        // starts with splash_ad true.
        prefs().putInt("one_time_login", 1);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityStart.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("splash_ad", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void languageLabelsSwitchTheAppLocale() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.hindi_laungage).performClick();
        assertEquals("hi", activity.getCurrentLanguage().getLanguage());
        // Reading the string through the activity shows that its resources now use the Hindi
        // locale. The tapped label's text also turns white.
        assertEquals("रजिस्टर करें", activity.getString(R.string.register));
        assertEquals(activity.getResources().getColor(R.color.white),
                ((android.widget.TextView) activity.findViewById(R.id.hindi_laungage)).getCurrentTextColor());

        activity.findViewById(R.id.english_laungage).performClick();
        assertEquals("en", activity.getCurrentLanguage().getLanguage());
        assertEquals("Register", activity.getString(R.string.register));
    }
}
