package com.h5g.math.util.beans;

/**
 * A player's bet: the multiplier that scales the pays, and the total bet it costs.
 */
public class Bet {

    private int multiplier;
    /**
     * Not read here; the caller sets it, e.g. cover bet times multiplier.
     */
    private long totalBet;

    /**
     * Widened so products with it are computed in long.
     */
    public long getMultiplierAsLong() {
        return multiplier;
    }

    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }

    public void setTotalBet(long totalBet) {
        this.totalBet = totalBet;
    }
}
