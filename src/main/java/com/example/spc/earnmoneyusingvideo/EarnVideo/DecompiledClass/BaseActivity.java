package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Screens with the app's language, a once-a-day check and the stored avatar.
 */
public class BaseActivity extends LocalizationActivity {

    /**
     * True when today's date is already stored under key; otherwise stores it and returns false,
     * so the first call of a day is the only one that gets false.
     */
    public boolean isTaskCompleted(String key) {
        PrefsHelper prefs = new PrefsHelper(this);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (today.equals(prefs.getString(key))) {
            return true;
        }
        prefs.putString(key, today);
        return false;
    }

    /** Turns a Base64 text, as stored under "user_image", back into a picture. */
    public Bitmap decodeImage(String encoded) {
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
