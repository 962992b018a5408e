package com.h5g.math;

import com.h5g.math.util.beans.Bet;

/**
 * What the game server asks of one spin. gaffe forces the stops: row 0 the base game, row 1 + n free spin n.
 */
public class EngineRequest {

    private Bet bet;
    /**
     * Row 0 forces the base stops, row n + 1 free spin n; each value wraps round its strip's
     * length.
     */
    private int[][] gaffe;
    /**
     * Null when the server names no version; the test shows the default weights then apply.
     */
    private Integer versionConfig;

    //BEGIN Getters
    public Bet getBet() {
        return bet;
    }

    public int[][] getGaffe() {
        return gaffe;
    }

    public Integer getVersionConfig() {
        return versionConfig;
    }
    //END Getters

    //START Setters
    public void setBet(Bet bet) {
        this.bet = bet;
    }

    public void setGaffe(int[][] gaffe) {
        this.gaffe = gaffe;
    }

    public void setVersionConfig(Integer versionConfig) {
        this.versionConfig = versionConfig;
    }
    //END Setters
}
