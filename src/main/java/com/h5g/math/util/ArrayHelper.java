package com.h5g.math.util;

import java.util.Arrays;

public class ArrayHelper {

    // A weight of 1 for every stop of every reel.
    public static int[][] generateEqualReelsWeights(byte[][] strips) {
        // Each reel keeps its own strip length, so every stop there has chance 1 / length.
        int[][] weights = new int[strips.length][];
        for(int reel = 0; reel < strips.length; reel++) {
            weights[reel] = new int[strips[reel].length];
            Arrays.fill(weights[reel], 1);
        }
        return weights;
    }
}
