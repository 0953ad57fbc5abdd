/*
 * Shows the video list full screen. It sets the fullscreen window flag, then places a
 * VideoStatusFragment directly into the content view; the activity has no layout of its own.
 */
package com.example.spc.earnmoneyusingvideo.FullScreenVideo;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.VideoStatusFragment;

/**
 * The video list on a full screen.
 */
public class Category extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate, ahead of any content being added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new VideoStatusFragment()).commit();
    }
}
