/*
 * Holds the settings every game engine reads: the base and bonus reel strips, the symbol names and
 * the number of rows in view. It also keeps one SecureRandom per engine that all draws share.
 * Subclasses supply setup, one spin per request and a full-cycle calculation.
 */
package com.h5g.math;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Base of every game engine: the settings it reads and its random source.
 */
public abstract class SlotEngine {

    private byte[][] reelStrips;
    private byte[][] bonusReelStrips;
    private String[] symbols;
    private int numberOfStops;
    private final Random rng = new SecureRandom();

    public abstract void initializeEngine();

    public abstract EngineResponse doSpin(EngineRequest request);

    public abstract String calculate();

    //BEGIN Getters
    public byte[][] getReelStrips() {
        return reelStrips;
    }

    public byte[][] getBonusReelStrips() {
        return bonusReelStrips;
    }

    public String[] getSymbols() {
        return symbols;
    }

    public int getNumberOfStops() {
        return numberOfStops;
    }

    /**
     * The reel count comes from the base strips, so setReelStrips must run before this.
     */
    public int getNumberOfReels() {
        return reelStrips.length;
    }

    public Random getRng() {
        return rng;
    }
    //END Getters

    //START Setters
    public void setReelStrips(byte[][] reelStrips) {
        this.reelStrips = reelStrips;
    }

    public void setBonusReelStrips(byte[][] bonusReelStrips) {
        this.bonusReelStrips = bonusReelStrips;
    }

    public void setSymbols(String[] symbols) {
        this.symbols = symbols;
    }

    public void setNumberOfStops(int numberOfStops) {
        this.numberOfStops = numberOfStops;
    }
    //END Setters
}
