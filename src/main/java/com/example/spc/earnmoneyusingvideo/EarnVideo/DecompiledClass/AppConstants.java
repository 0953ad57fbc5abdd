package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

public class AppConstants {
    /** Spins a day on the spin wheel. */
    public static final int SPIN_LIMIT = 10;
    /** Scratch cards a day. */
    public static final int defaultScratchLimit = 10;
}
