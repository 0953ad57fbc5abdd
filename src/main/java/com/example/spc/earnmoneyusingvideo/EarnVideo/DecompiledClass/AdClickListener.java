package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

/**
 * Told which image of an AdAdapter list was tapped.
 */
public interface AdClickListener {
    void onAdClick(int position, Boolean isClicked);
}
