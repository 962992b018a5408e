package com.h5g.math.util.beans;

/**
 * A game version's weights, one per stop of the base strips.
 */
public class Reels {

    /**
     * stopWeights[reel][stop]; each reel's weights must sum above 0, or the weighted draw throws.
     */
    private int[][] stopWeights;

    public int[][] getStopWeights() {
        return stopWeights;
    }

    public void setStopWeights(int[][] stopWeights) {
        this.stopWeights = stopWeights;
    }
}
