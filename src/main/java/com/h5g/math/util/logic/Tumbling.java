package com.h5g.math.util.logic;

import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.outcome.Outcome;

import java.util.List;

/**
 * Tumbling reels: the winning cells (marked in a pop matrix) go, the symbols left fall, and the
 * emptied top cells refill from the strip just above the window.
 */
public class Tumbling {

    /**
     * Adds the cells of free-spin wins; credit wins were marked while evaluating.
     */
    public static void updatePopMatrixForScatters(boolean[][] popMatrix, List<Outcome> wins) {
        for(Outcome outcome : wins) {
            if(outcome.getSpinsValue() > 0) {
                boolean[][] positions = outcome.getPositions();
                for(int reel = 0; reel < popMatrix.length; reel++) {
                    for(int row = 0; row < popMatrix[reel].length; row++) {
                        popMatrix[reel][row] |= positions[reel][row];
                    }
                }
            }
        }
    }

    public static boolean doesTumblingOccur(boolean[][] popMatrix, SpinRecord spin) {
        for(boolean[] reel : popMatrix) {
            for(boolean pop : reel) {
                if(pop) {
                    // The matrix is stored only when something pops, so a null pop matrix means
                    // the cascade ended here.
                    spin.setPopMatrix(popMatrix);
                    return true;
                }
            }
        }
        return false;
    }

    // Changes the window and the stops in place, and returns the stops.
    public static int[] doTumbling(byte[][] window, int[] stops, byte[][] strips, boolean[][] popMatrix) {
        for(int reel = 0; reel < window.length; reel++) {
            int bottom = window[reel].length;
            // Bottom up, so the symbols left keep their order as they fall.
            for(int row = window[reel].length - 1; row >= 0; row--) {
                if(!popMatrix[reel][row]) {
                    window[reel][--bottom] = window[reel][row];
                }
            }
            // bottom is now the number of cells that went
            stops[reel] = Math.floorMod(stops[reel] - bottom, strips[reel].length);
            // New cells follow the window rule stop + row, so window and stops agree after the
            // tumble.
            for(int row = 0; row < bottom; row++) {
                window[reel][row] = strips[reel][(stops[reel] + row) % strips[reel].length];
            }
        }
        return stops;
    }
}
