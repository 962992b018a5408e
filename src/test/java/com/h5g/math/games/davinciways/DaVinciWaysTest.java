package com.h5g.math.games.davinciways;

import com.h5g.math.EngineRequest;
import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.SpinRecord;
import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class DaVinciWaysTest {

    /**
     * Base stops that award at least 8 free spins.
     */
    private static final int[] BONUS_TRIGGER = {3, 1, 1, 0, 4};

    /**
     * Multiplier 2; the total bet is left unset.
     */
    private static List<SpinRecord> spin(DaVinciWays engine, Integer version, int[]... gaffe) {
        Bet bet = new Bet();
        bet.setMultiplier(2);
        EngineRequest request = new EngineRequest();
        request.setBet(bet);
        request.setVersionConfig(version);
        // No gaffe rows give null, so every stop is drawn at random.
        request.setGaffe(gaffe.length > 0 ? gaffe : null);
        return engine.doSpin(request).getSpins();
    }

    // Free spins played: a free spin's cascade ends on the record that does not tumble.
    private static int[] playedAndRecorded(List<SpinRecord> spins) {
        int[] counts = new int[2];
        for(SpinRecord spin : spins) {
            // Spins played are counted by the non-tumbling free-spin records; spins won are summed
            // over every record.
            counts[0] += (spin.isBonus() && spin.getPopMatrix() == null) ? 1 : 0;
            counts[1] += spin.getSpinsWon();
        }
        return counts;
    }

    @Test
    public void forcedWinPaysTumblesAndEnds() throws IOException {
        DaVinciWays engine = DaVinciWaysExample.loadEngine();
        // CODEX (3) on reels 0 to 2, twice on reel 1: 2 ways
        List<SpinRecord> spins = spin(engine, null, new int[]{0, 1, 1, 3, 0});
        assertEquals(2, spins.size());
        assertEquals(1, spins.get(0).getWins().size());
        // The pay for 3 CODEX, times 2 ways, times multiplier 2.
        assertEquals(engine.getPays()[3][2] * 2 * 2, spins.get(0).getWins().get(0).getCreditsValue());
        assertArrayEquals(new byte[]{3, 1, 3}, spins.get(0).getVisibleWindow()[1]);
        // Reel 1 lost two cells: its 1 fell to the bottom and the two stops above the window came in
        assertArrayEquals(new int[]{11, 11, 0, 3, 0}, spins.get(1).getStops());
        assertArrayEquals(new byte[]{5, 2, 1}, spins.get(1).getVisibleWindow()[1]);
        assertTrue(spins.get(1).getWins().isEmpty());
    }

    @Test
    public void bonusPlaysTheSpinsAwardedUpToTheCap() throws IOException {
        DaVinciWays engine = DaVinciWaysExample.loadEngine();
        int[] counts = playedAndRecorded(spin(engine, null, BONUS_TRIGGER));
        // At least 8, since free spins may retrigger more.
        assertTrue(counts[1] >= 8);
        assertEquals(counts[1], counts[0]);

        // 8 awarded, then a retrigger of 4 on the first free spin: capped at 9
        engine.setMaxBonusSpins(9);
        int[] retrigger = {7, 6, 9, 0, 1};
        List<SpinRecord> spins = spin(engine, null, BONUS_TRIGGER, retrigger);
        // 9 played and 9 won: the retrigger is cut so the total stays at the cap.
        assertArrayEquals(new int[]{9, 9}, playedAndRecorded(spins));
        // The retrigger keeps only the 1 spin left under the cap, 8 + 1 = 9.
        assertEquals(1, spins.get(1).getSpinsWon());
        // Free spins past the gaffe's rows are drawn at random (the last record is the base tumble)
        List<SpinRecord> again = spin(engine, null, BONUS_TRIGGER, retrigger);
        // Free spins past the gaffe's rows come from the random source, so two runs differ.
        assertFalse(Arrays.equals(spins.get(spins.size() - 2).getStops(), again.get(again.size() - 2).getStops()));
    }

    @Test
    public void versionsSwitchTheBaseWeightsForOneRequest() throws IOException {
        DaVinciWays engine = DaVinciWaysExample.loadEngine();
        for(int i = 0; i < 30; i++) {
            // Version 2 must trigger the bonus on every draw.
            assertTrue(spin(engine, 2).get(0).bonusTriggered());
        }
        spin(engine, null);
        // A null version restores the default weights.
        assertSame(engine.getDefaultReelWeights(), engine.getReelWeights());
        spin(engine, 4);
        assertSame(engine.getVersion4WeightedReels().getStopWeights(), engine.getReelWeights());
        // Version 1 with no weights of its own falls back to the default weights.
        engine.setVersion1WeightedReels(null);
        spin(engine, 1);
        assertSame(engine.getDefaultReelWeights(), engine.getReelWeights());
    }

    @Test
    public void calculateWalksEveryStartAndItsTumbles() {
        // A, B, S(bonus); 3 reels of 1 row
        DaVinciWays engine = new DaVinciWays();
        engine.setSymbols(new String[]{"A", "B", "S"});
        engine.setBonusSymbolType(2);
        engine.setNumberOfStops(1);
        engine.setPays(new short[][]{{0, 0, 5}, {0, 0, 3}, {0, 0, 0}});
        engine.setBaseBonusSpinAwards(new int[]{0, 0, 3});
        engine.setBonusBonusSpinAwards(new int[]{0, 0, 2});
        engine.setReelStrips(new byte[][]{{0, 2}, {0, 1}, {0, 2}});
        engine.setBonusReelStrips(new byte[][]{{1, 2, 0}, {1}, {2, 1, 1}});
        // Base: AAA pays 5 then tumbles to SBS (trigger); SAS triggers, tumbles to AAA (5), then SBS (trigger);
        // SBS triggers. Bonus: BBB pays 3 from two starts; SBS retriggers, then tumbles to BBB (3).
        assertEquals("BASE COIN OUT:\n10\n\nBASE BONUSES TRIGGERED:\n4\n\nBONUS RETRIGGERS:\n1\n\n"
                + "BONUS RETRIGGER COIN OUT:\n3\n\nBONUS NON-RETRIGGER COIN OUT:\n6\n\n", engine.calculate());
    }
}
