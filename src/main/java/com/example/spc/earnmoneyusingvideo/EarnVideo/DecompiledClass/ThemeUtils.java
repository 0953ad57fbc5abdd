package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.Context;
import android.util.TypedValue;

public class ThemeUtils {
    /** The theme's selectableItemBackground, the touch feedback for list rows. */
    public static int getItemBackground(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        return value.resourceId;
    }
}
