package com.h5g.math.util.logic;

import java.util.Random;

/**
 * Draws the reels' stops, at random or forced by a gaffe.
 */
public class ReelStops {

    public static int[] randomStops(Random rng, int numberOfReels, byte[][] strips) {
        int[] stops = new int[numberOfReels];
        for(int reel = 0; reel < numberOfReels; reel++) {
            // Uniform over the strip; no weights apply.
            stops[reel] = rng.nextInt(strips[reel].length);
        }
        return stops;
    }

    // Each stop comes up with probability weight / the reel's total weight.
    public static int[] randomWeightedStops(Random rng, int numberOfReels, int[][] weights) {
        int[] stops = new int[numberOfReels];
        for(int reel = 0; reel < numberOfReels; reel++) {
            int total = 0;
            for(int weight : weights[reel]) {
                total += weight;
            }
            // total must be above 0, or nextInt throws.
            int pick = rng.nextInt(total);
            // Walks the running weights: {2, 0, 3} with pick 4 passes stop 0 (pick 2), then stop
            // 1, and lands on stop 2. Zero-weight stops are never picked.
            while(pick >= weights[reel][stops[reel]]) {
                pick -= weights[reel][stops[reel]];
                stops[reel]++;
            }
        }
        return stops;
    }

    public static int[] gaffeBaseStops(int[][] gaffe, byte[][] strips) {
        return gaffeStops(gaffe[0], strips);
    }

    // Free spin n takes row n + 1 of the gaffe; past the gaffe's rows it is drawn at random.
    public static int[] gaffeBonusStops(int[][] gaffe, byte[][] bonusStrips, int spin, Random rng, int numberOfReels) {
        // A one-row gaffe forces only the base game; every free spin is then drawn at random.
        if(spin + 1 < gaffe.length) {
            return gaffeStops(gaffe[spin + 1], bonusStrips);
        }
        return randomStops(rng, numberOfReels, bonusStrips);
    }

    private static int[] gaffeStops(int[] row, byte[][] strips) {
        int[] stops = new int[strips.length];
        for(int reel = 0; reel < strips.length; reel++) {
            // floorMod wraps negatives too: -1 on a 12-stop strip is stop 11. A row shorter than
            // the reels throws.
            stops[reel] = Math.floorMod(row[reel], strips[reel].length);
        }
        return stops;
    }
}
