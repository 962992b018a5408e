package com.h5g.math.util.beans;

import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.List;

/**
 * One cascade step of a base or free spin. The engine changes its stops and window in place as the
 * reels tumble, so the record keeps copies of both.
 */
public class SpinRecord {

    private int[] stops;
    private byte[][] visibleWindow;
    private boolean[][] popMatrix;
    private boolean bonus;
    private final List<Outcome> wins = new ArrayList<Outcome>();

    public SpinRecord() {
    }

    public SpinRecord(int[] stops) {
        // Cloned because the engine moves its stops in place as the reels tumble.
        this.stops = stops.clone();
    }

    public void addOutcomes(List<Outcome> outcomes) {
        wins.addAll(outcomes);
    }

    /**
     * The sum of every win's free spins; 0 when there are no wins.
     */
    public int getSpinsWon() {
        int spins = 0;
        for(Outcome outcome : wins) {
            spins += outcome.getSpinsValue();
        }
        return spins;
    }

    public boolean bonusTriggered() {
        return getSpinsWon() > 0;
    }

    /**
     * Only wins that award spins are rewritten; credit wins keep 0.
     */
    public void setSpinsForAllWins(int spins) {
        for(Outcome outcome : wins) {
            if(outcome.getSpinsValue() > 0) {
                outcome.setSpinsValue(spins);
            }
        }
    }

    //BEGIN Getters
    public int[] getStops() {
        return stops;
    }

    public byte[][] getVisibleWindow() {
        return visibleWindow;
    }

    /**
     * Null when this step did not tumble, which marks the last step of a cascade.
     */
    public boolean[][] getPopMatrix() {
        return popMatrix;
    }

    public List<Outcome> getWins() {
        return wins;
    }

    public boolean isBonus() {
        return bonus;
    }
    //END Getters

    //START Setters
    public void setVisibleWindow(byte[][] visibleWindow) {
        // A deep copy: cloning only the outer array would share the reel rows the engine keeps
        // changing.
        this.visibleWindow = new byte[visibleWindow.length][];
        for(int reel = 0; reel < visibleWindow.length; reel++) {
            this.visibleWindow[reel] = visibleWindow[reel].clone();
        }
    }

    public void setPopMatrix(boolean[][] popMatrix) {
        // Kept as given, not copied.
        this.popMatrix = popMatrix;
    }

    /**
     * One way: once marked a free spin, a record stays one.
     */
    public void setIsBonus() {
        this.bonus = true;
    }
    //END Setters
}
