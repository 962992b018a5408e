package com.h5g.math.util.logic;

/**
 * The symbols in view: window[reel][row] is the strip's symbol at (stop + row), wrapping round the strip.
 */
public class VisibleWindow {

    public static byte[][] generateVisibleWindow(int[] stops, byte[][] strips, int numberOfReels, int numberOfStops) {
        byte[][] window = new byte[numberOfReels][numberOfStops];
        for(int reel = 0; reel < numberOfReels; reel++) {
            for(int row = 0; row < numberOfStops; row++) {
                // Wraps: stop 10 on an 11-stop strip with 3 rows shows stops 10, 0 and 1.
                window[reel][row] = strips[reel][(stops[reel] + row) % strips[reel].length];
            }
        }
        return window;
    }
}
