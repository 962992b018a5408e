package com.h5g.math.util.evaluators;

import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.List;

/**
 * Ways pays: a symbol pays on the reels in a row from the leftmost that show it, times the product of
 * its counts on those reels. No symbol substitutes for another.
 */
public class WaysEvaluation {

    // Marks the cells of every win in popMatrix.
    public static List<Outcome> evaluateForTumbling(byte[][] window, Bet bet, String[] symbols, short[][] pays, boolean[][] popMatrix) {
        List<Outcome> outcomes = new ArrayList<Outcome>();
        for(int symbol = 0; symbol < symbols.length; symbol++) {
            // Fresh per symbol, so each win marks only its own cells.
            boolean[][] positions = new boolean[window.length][window[0].length];
            long ways = 1;
            int reels = 0;
            // Stops at the first reel without the symbol, so reels ends as the run's length from
            // the left.
            for(; reels < window.length; reels++) {
                int count = 0;
                for(int row = 0; row < window[reels].length; row++) {
                    if(window[reels][row] == symbol) {
                        positions[reels][row] = true;
                        count++;
                    }
                }
                if(count == 0) {
                    break;
                }
                ways *= count;
            }
            // pays[symbol][n - 1] pays n reels; a run whose pay is 0 marks nothing and adds no
            // win.
            if(reels > 0 && pays[symbol][reels - 1] > 0) {
                for(int reel = 0; reel < reels; reel++) {
                    for(int row = 0; row < window[reel].length; row++) {
                        // ORed in, so cells of earlier wins stay marked.
                        popMatrix[reel][row] |= positions[reel][row];
                    }
                }
                // Example: pay 10, counts 1, 2, 1 make 2 ways; at multiplier 2, 10 × 2 × 2 = 40
                // credits.
                outcomes.add(new Outcome(symbols[symbol], positions, pays[symbol][reels - 1] * ways * bet.getMultiplierAsLong(), 0));
            }
        }
        return outcomes;
    }
}
