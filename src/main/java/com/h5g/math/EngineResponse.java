package com.h5g.math;

import com.h5g.math.util.beans.SpinRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of one spin: its records in the order they were played.
 */
public class EngineResponse {

    /**
     * One record per cascade step, in play order; getSpins hands out this list itself.
     */
    private final List<SpinRecord> spins = new ArrayList<SpinRecord>();

    public void addSpin(SpinRecord spin) {
        spins.add(spin);
    }

    public List<SpinRecord> getSpins() {
        return spins;
    }
}
