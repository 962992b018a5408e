/*
 * Counts the bonus symbols anywhere in the window and awards free spins by that count, with no
 * credits.
 */
package com.h5g.math.util.evaluators;

import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.List;

/**
 * Bonus symbols anywhere in view award spinAwards[count] free spins (the last entry past its end).
 */
public class ScattersEvaluation {

    public static List<Outcome> evaluateBonus(byte[][] window, String[] symbols, int bonusSymbolType, int[] spinAwards) {
        List<Outcome> outcomes = new ArrayList<Outcome>();
        // Every reel is taken to have as many rows as reel 0.
        boolean[][] positions = new boolean[window.length][window[0].length];
        int count = 0;
        for(int reel = 0; reel < window.length; reel++) {
            for(int row = 0; row < window[reel].length; row++) {
                if(window[reel][row] == bonusSymbolType) {
                    positions[reel][row] = true;
                    count++;
                }
            }
        }
        // With spinAwards {0, 0, 3}, four bonus symbols read index min(4, 2) = 2 and give 3 spins,
        // while one bonus symbol gives 0 spins and no outcome.
        int spins = spinAwards[Math.min(count, spinAwards.length - 1)];
        if(spins > 0) {
            outcomes.add(new Outcome(symbols[bonusSymbolType], positions, 0, spins));
        }
        return outcomes;
    }
}
