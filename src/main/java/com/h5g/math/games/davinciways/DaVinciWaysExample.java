/*
 * Loads a DaVinciWays engine, plays one spin with a multiplier of 1 and prints each record's
 * stops, window rows and wins, then the calculation text.
 */
package com.h5g.math.games.davinciways;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.h5g.math.EngineRequest;
import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.outcome.Outcome;

import java.io.IOException;
import java.util.Arrays;

/**
 * Stands in for the game server that loads engines (no server is rebuilt here): loads the settings,
 * plays one spin, prints its records, then the full-cycle calculation.
 * Argument: the game version, 1 to 4 (none for the default game).
 */
public class DaVinciWaysExample {

    public static DaVinciWays loadEngine() throws IOException {
        // Jackson reads the JSON resource beside this class into a new engine, and
        // initializeEngine runs before any spin uses it.
        DaVinciWays engine = new ObjectMapper().readValue(DaVinciWays.class.getResourceAsStream("DaVinciWays.json"), DaVinciWays.class);
        engine.initializeEngine();
        return engine;
    }

    public static void main(String[] args) throws IOException {
        DaVinciWays engine = loadEngine();
        Bet bet = new Bet();
        bet.setMultiplier(1);
        // With a multiplier of 1, the total bet equals the engine's cover bet.
        bet.setTotalBet(engine.getCoverBet() * bet.getMultiplierAsLong());
        EngineRequest request = new EngineRequest();
        request.setBet(bet);
        if(args.length > 0) {
            // A non-numeric argument throws NumberFormatException; with no argument the version
            // stays null.
            request.setVersionConfig(Integer.valueOf(args[0]));
        }
        for(SpinRecord spin : engine.doSpin(request).getSpins()) {
            System.out.println((spin.isBonus() ? "FREE SPIN" : "BASE") + " stops " + Arrays.toString(spin.getStops()));
            // The window is indexed [reel][row], so each printed line takes one row across all
            // reels.
            for(int row = 0; row < engine.getNumberOfStops(); row++) {
                StringBuilder line = new StringBuilder(" ");
                for(byte[] reel : spin.getVisibleWindow()) {
                    // Each window byte indexes the symbol names, and each name is padded to nine
                    // characters so the columns line up.
                    line.append(String.format(" %-9s", engine.getSymbols()[reel[row]]));
                }
                System.out.println(line);
            }
            for(Outcome win : spin.getWins()) {
                System.out.println("  win " + win.getSymbol() + ": " + win.getCreditsValue() + " credits, " + win.getSpinsValue() + " free spins");
            }
        }
        System.out.println();
        System.out.print(engine.calculate());
    }
}
