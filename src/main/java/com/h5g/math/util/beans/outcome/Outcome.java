package com.h5g.math.util.beans.outcome;

/**
 * One win: its symbol, the window cells (positions[reel][row]) that make it, its credits and its free spins.
 */
public class Outcome {

    private final String symbol;
    /**
     * Kept by reference; Tumbling reads it to add scatter cells to the pop matrix.
     */
    private final boolean[][] positions;
    /**
     * Ways wins include the bet multiplier; scatter wins carry 0.
     */
    private final long creditsValue;
    /**
     * Not final: setSpinsForAllWins rewrites it.
     */
    private int spinsValue;

    public Outcome(String symbol, boolean[][] positions, long creditsValue, int spinsValue) {
        this.symbol = symbol;
        this.positions = positions;
        this.creditsValue = creditsValue;
        this.spinsValue = spinsValue;
    }

    //BEGIN Getters
    public String getSymbol() {
        return symbol;
    }

    public boolean[][] getPositions() {
        return positions;
    }

    public long getCreditsValue() {
        return creditsValue;
    }

    public int getSpinsValue() {
        return spinsValue;
    }
    //END Getters

    public void setSpinsValue(int spinsValue) {
        this.spinsValue = spinsValue;
    }
}
