package com.h5g.math.util.calculators;

/**
 * Walks every combination of stops.
 */
public class LinesCalculation {

    // Moves stops on to the next combination, as an odometer; false after the last one.
    public static boolean iterateStops(int[] stops, byte[][] strips) {
        // The last reel turns fastest; a reel that rolls over goes to 0 and carries left. When
        // false is returned, stops is all zeros again.
        for(int reel = stops.length - 1; reel >= 0; reel--) {
            if(++stops[reel] < strips[reel].length) {
                return true;
            }
            stops[reel] = 0;
        }
        return false;
    }
}
