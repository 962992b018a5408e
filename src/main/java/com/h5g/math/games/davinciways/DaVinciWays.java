/*
 * Runs a ways-paying slot game with tumbling wins: each spin's winning symbols are popped and
 * replaced, then the window is evaluated again until nothing pops. Scatter wins award free spins,
 * and retriggers inside the bonus are capped at a maximum. doSpin draws base stops from weighted
 * reels whose weights can be swapped per request through the dynamic gameplay methods, and always
 * starts from the defaults. calculate instead walks every stop combination of the base and bonus
 * strips once and totals coin out and trigger counts into a text report.
 */
package com.h5g.math.games.davinciways;

import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.SlotEngine;
import com.h5g.math.util.ArrayHelper;
import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.Reels;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.dynamicgameplay.DynamicGamePlayVersionIV;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.calculators.LinesCalculation;
import com.h5g.math.util.evaluators.ScattersEvaluation;
import com.h5g.math.util.evaluators.WaysEvaluation;
import com.h5g.math.util.logic.ReelStops;
import com.h5g.math.util.logic.Tumbling;
import com.h5g.math.util.logic.VisibleWindow;

import java.util.ArrayList;
import java.util.List;

public class DaVinciWays extends SlotEngine implements DynamicGamePlayVersionIV {

    /**
     * Pay table passed unchanged to WaysEvaluation for both base and bonus spins.
     */
    private short[][] pays;
    private Reels version1WeightedReels;
    private Reels version2WeightedReels;
    private Reels version4WeightedReels;
    /**
     * Symbol type that ScattersEvaluation treats as the free-spin scatter.
     */
    private int bonusSymbolType;
    /**
     * Upper limit on free spins played per bonus, retriggers included.
     */
    private int maxBonusSpins;
    private int coverBet;		// Multiplied by Multiplier to get TotalBet in final payouts
    /**
     * Free-spin awards used when the base game triggers the bonus.
     */
    private int[] baseBonusSpinAwards;
    /**
     * Free-spin awards used for retriggers inside the bonus.
     */
    private int[] bonusBonusSpinAwards;
    /**
     * Weights currently in use for base-game stops; the dynamic gameplay methods replace this
     * reference.
     */
    private int[][] reelWeights;
    /**
     * Holds the weights that revert restores.
     */
    private int[][] defaultReelWeights;


    @Override
    public void initializeEngine() {
        // Starts every reel stop at equal weight, and keeps the same array as the default that
        // revert restores.
        reelWeights = ArrayHelper.generateEqualReelsWeights(getReelStrips());
        defaultReelWeights = reelWeights;
    }

    // DynamicGamePlayVersionIV Interface Methods

    @Override
    public void updateToTwoHundredRTP() {
        // With no alternate reels configured, the weights stay as they are, which inside doSpin
        // means the defaults it has just restored.
        if(version1WeightedReels != null) {
            setReelWeights(getVersion1WeightedReels().getStopWeights());
        }
    }

    @Override
    public void updateToGuaranteedBonusTrigger() {
        if(version2WeightedReels != null) {
            setReelWeights(getVersion2WeightedReels().getStopWeights());
        }
    }

    @Override
    public void updateToLowerRTP() {
        if(version4WeightedReels != null) {
            setReelWeights(getVersion4WeightedReels().getStopWeights());
        }
    }

    @Override
    public void updateToLowVolatility() {
        // Low volatility has no reel set of its own and uses the default weights.
        revert();
    }

    @Override
    public void revert() {
        setReelWeights(getDefaultReelWeights());
    }

    // End DynamicGamePlayVersionIV Interface Methods


    @Override
    public EngineResponse doSpin(EngineRequest request) {
        EngineResponse response = new EngineResponse();
        int[] stops;
        byte[][] visibleWindow;

        // By default, use the default reel weights (and look for DynamicGamePlayVersionIV on the request)
        revert();
        if(request.getVersionConfig() != null) {
            DynamicGamePlayVersionIV.switchToTargetVersion(this, request.getVersionConfig());
        }
        // START BASE GAME
        stops = (request.getGaffe() != null) ? ReelStops.gaffeBaseStops(request.getGaffe(), getReelStrips()) : ReelStops.randomWeightedStops(getRng(), getNumberOfReels(), getReelWeights());
        visibleWindow = VisibleWindow.generateVisibleWindow(stops, getReelStrips(), getNumberOfReels(), getNumberOfStops());
        boolean tumbling;
        do {
            // A fresh pop matrix for each tumble step marks which cells that step's wins remove.
            boolean[][] popMatrix = new boolean[getNumberOfReels()][getNumberOfStops()];
            // Each tumble step gets its own SpinRecord, so the response holds one spin per step.
            SpinRecord baseSpin = new SpinRecord(stops);
            baseSpin.setVisibleWindow(visibleWindow);


            baseSpin.addOutcomes(WaysEvaluation.evaluateForTumbling(visibleWindow, request.getBet(), getSymbols(), this.getPays(), popMatrix));
            baseSpin.addOutcomes(ScattersEvaluation.evaluateBonus(visibleWindow, getSymbols(), this.getBonusSymbolType(), this.getBaseBonusSpinAwards()));

            // Winning scatters are popped too, not only the ways wins.
            Tumbling.updatePopMatrixForScatters(popMatrix, baseSpin.getWins());
            tumbling = Tumbling.doesTumblingOccur(popMatrix, baseSpin);

            response.addSpin(baseSpin);
            // GO INTO BONUS
            if(baseSpin.bonusTriggered()) {
                boolean maxFreeSpinsAwarded = false;
                int totalFreeSpinsAwarded = baseSpin.getSpinsWon();
                // The bound is read again on each pass, so retriggers that raise
                // totalFreeSpinsAwarded lengthen the loop, but never beyond getMaxBonusSpins.
                for(int spin = 0; (spin < totalFreeSpinsAwarded) && (spin < getMaxBonusSpins()); spin++) {
                    // Bonus stops are drawn from the bonus strips without the weights the base
                    // game uses.
                    int[] bonusStops = (request.getGaffe() != null) ? ReelStops.gaffeBonusStops(request.getGaffe(), getBonusReelStrips(), spin, getRng(), getNumberOfReels()) : ReelStops.randomStops(getRng(), getNumberOfReels(), getBonusReelStrips());
                    byte[][] bonusVisibleWindow = VisibleWindow.generateVisibleWindow(bonusStops, getBonusReelStrips(), getNumberOfReels(), getNumberOfStops());
                    boolean bonusTumbling;
                    do {
                        boolean[][] bonusPopMatrix = new boolean[getNumberOfReels()][getNumberOfStops()];
                        SpinRecord bonusSpin = new SpinRecord(bonusStops);
                        bonusSpin.setIsBonus();
                        bonusSpin.setVisibleWindow(bonusVisibleWindow);

                        bonusSpin.addOutcomes(WaysEvaluation.evaluateForTumbling(bonusVisibleWindow, request.getBet(), getSymbols(), this.getPays(), bonusPopMatrix));
                        bonusSpin.addOutcomes(ScattersEvaluation.evaluateBonus(bonusVisibleWindow, getSymbols(), this.getBonusSymbolType(), this.getBonusBonusSpinAwards()));

                        Tumbling.updatePopMatrixForScatters(bonusPopMatrix, bonusSpin.getWins());
                        // The total keeps growing even past the cap; the loop bound above still
                        // stops play at the maximum.
                        totalFreeSpinsAwarded += bonusSpin.getSpinsWon();
                        if(maxFreeSpinsAwarded) {
                            // Once the cap has been reached, any later retrigger in this bonus is
                            // recorded as worth zero spins.
                            bonusSpin.setSpinsForAllWins(0);
                        }
                        else if(getMaxBonusSpins() < totalFreeSpinsAwarded) {
                            // Trims the award to what was left under the cap, e.g. cap 20, 15
                            // already awarded, this step wins 10: total 25, recorded award 20 -
                            // (25 - 10) = 5.
                            bonusSpin.setSpinsForAllWins(getMaxBonusSpins() - (totalFreeSpinsAwarded - bonusSpin.getSpinsWon()));
                        }
                        // Equality also sets the flag, e.g. 15 awarded plus 5 reaches 20 exactly
                        // and needs no trimming, but later retriggers still become zero.
                        if(getMaxBonusSpins() <= totalFreeSpinsAwarded) {
                            maxFreeSpinsAwarded = true;
                        }
                        bonusTumbling = Tumbling.doesTumblingOccur(bonusPopMatrix, bonusSpin);
                        response.addSpin(bonusSpin);
                        if(bonusTumbling) {
                            // The loop reads bonusVisibleWindow again without reassigning it, so
                            // it relies on doTumbling refreshing that array in place.
                            bonusStops = Tumbling.doTumbling(bonusVisibleWindow, bonusStops, getBonusReelStrips(), bonusPopMatrix);
                        }
                    }
                    while(bonusTumbling);
                }
            }
            if(tumbling) {
                // Same as in the bonus: the next pass evaluates visibleWindow as refreshed by
                // doTumbling.
                stops = Tumbling.doTumbling(visibleWindow, stops, getReelStrips(), popMatrix);
            }
        }
        while(tumbling);

        return response;
    }

    @Override
    public String calculate() {

        // Sums across the full cycle of every base stop combination, each counted once whatever
        // the reel weights are.
        long baseCoinOut = 0;
        long bonusRetriggerCoinOut = 0;
        long bonusNonRetriggerCoinOut = 0;
        int baseBonusesTriggered = 0;
        int bonusRetriggers = 0;

        //Base Bet & Multiplier
        Bet bet = new Bet();
        bet.setMultiplier(1);
        bet.setTotalBet(getCoverBet() * bet.getMultiplierAsLong());//multiplier is 1; written this way to keep the cover bet and the multiplier (which multiply together on overall bet) separate

        SpinRecord dummySpin = new SpinRecord();//only needed for doesTumblingOccur

        int[] stops = new int[getNumberOfReels()];

        // stops starts at all zeros, and iterateStops advances it until it reports that the
        // combinations are exhausted.
        do {
            byte[][] visibleWindow = VisibleWindow.generateVisibleWindow(stops, getReelStrips(), getNumberOfReels(), getNumberOfStops());
            // Tumbles work on a copy, so the stops array that drives the enumeration is not
            // disturbed.
            int[] currentStops = stops.clone();
            boolean tumbling;
            do {
                boolean[][] popMatrix = new boolean[getNumberOfReels()][getNumberOfStops()];

                for(Outcome outcome : WaysEvaluation.evaluateForTumbling(visibleWindow, bet, getSymbols(), this.getPays(), popMatrix)) {
                    baseCoinOut += outcome.getCreditsValue();
                }
                List<Outcome> scatterWins = ScattersEvaluation.evaluateBonus(visibleWindow, getSymbols(), this.getBonusSymbolType(), this.getBaseBonusSpinAwards());

                for(Outcome outcome : scatterWins) {
                    // Every scatter outcome awarding spins is counted, on any tumble step, so one
                    // combination can add more than one trigger.
                    if(outcome.getSpinsValue() > 0) {
                        baseBonusesTriggered++;
                    }
                }

                Tumbling.updatePopMatrixForScatters(popMatrix, scatterWins);
                tumbling = Tumbling.doesTumblingOccur(popMatrix, dummySpin);
                if(tumbling) {
                    currentStops = Tumbling.doTumbling(visibleWindow, currentStops, getReelStrips(), popMatrix);
                }

            } while(tumbling);
        } while(LinesCalculation.iterateStops(stops, getReelStrips()));

        // Resets the stops so the bonus strips are enumerated from all zeros as well.
        stops = new int[getNumberOfReels()];

        do {
            byte[][] visibleWindow = VisibleWindow.generateVisibleWindow(stops, getBonusReelStrips(), getNumberOfReels(), getNumberOfStops());
            // Counts spin-awarding scatters across this combination's tumbles; only whether it is
            // above zero is used later.
            int retriggers = 0;
            int[] currentStops = stops.clone();
            // Collects ways wins only; scatter outcomes are counted but not added here.
            List<Outcome> bonusWins = new ArrayList<Outcome>();
            // If any tumble step retriggers, every win of the whole cascade goes to the retrigger
            // total.
            boolean thisSpinRetriggers = false;
            boolean tumbling;
            do {
                boolean[][] popMatrix = new boolean[getNumberOfReels()][getNumberOfStops()];

                List<Outcome> scatterWins = ScattersEvaluation.evaluateBonus(visibleWindow, getSymbols(), this.getBonusSymbolType(), this.getBonusBonusSpinAwards());

                for(Outcome outcome : scatterWins) {
                    if(outcome.getSpinsValue() > 0) {
                        retriggers++;
                        thisSpinRetriggers = true;
                    }
                }
                Tumbling.updatePopMatrixForScatters(popMatrix, scatterWins);
                bonusWins.addAll(WaysEvaluation.evaluateForTumbling(visibleWindow, bet, getSymbols(), this.getPays(), popMatrix));
                tumbling = Tumbling.doesTumblingOccur(popMatrix, dummySpin);
                if(tumbling) {
                    currentStops = Tumbling.doTumbling(visibleWindow, currentStops, getBonusReelStrips(), popMatrix);
                }

            } while(tumbling);
            // Splits this combination's ways winnings between the retrigger and non-retrigger
            // totals.
            for(Outcome outcome : bonusWins) {
                if(thisSpinRetriggers) {
                    bonusRetriggerCoinOut += outcome.getCreditsValue();
                }
                else {
                    bonusNonRetriggerCoinOut += outcome.getCreditsValue();
                }
            }
            if(retriggers > 0) {
                // Counts combinations with at least one retrigger, not the number of retriggers.
                bonusRetriggers++;
            }
        } while(LinesCalculation.iterateStops(stops, getBonusReelStrips()));

        // Raw totals only; no ratio to the total bet is computed here.
        return "BASE COIN OUT:\n" + baseCoinOut +
                "\n\n" + "BASE BONUSES TRIGGERED:\n" + baseBonusesTriggered +
                "\n\n" + "BONUS RETRIGGERS:\n" + bonusRetriggers +
                "\n\n" + "BONUS RETRIGGER COIN OUT:\n" + bonusRetriggerCoinOut +
                "\n\n" + "BONUS NON-RETRIGGER COIN OUT:\n" + bonusNonRetriggerCoinOut + "\n\n";
    }


    //BEGIN Getters
    public short[][] getPays() {
        return pays;
    }

    public int getBonusSymbolType() {
        return bonusSymbolType;
    }

    public int getMaxBonusSpins() {
        return maxBonusSpins;
    }

    public int[] getBaseBonusSpinAwards() {
        return baseBonusSpinAwards;
    }

    public int[] getBonusBonusSpinAwards() {
        return bonusBonusSpinAwards;
    }

    public int getCoverBet() {
        return coverBet;
    }

    public Reels getVersion1WeightedReels() {
        return version1WeightedReels;
    }

    public Reels getVersion2WeightedReels() {
        return version2WeightedReels;
    }

    public Reels getVersion4WeightedReels() {
        return version4WeightedReels;
    }

    public int[][] getReelWeights() {
        return reelWeights;
    }

    public int[][] getDefaultReelWeights() {
        return defaultReelWeights;
    }
    //END Getters


    //START Setters
    public void setPays(short[][] pays) {
        this.pays = pays;
    }

    public void setBonusSymbolType(int bonusSymbolType) {
        this.bonusSymbolType = bonusSymbolType;
    }

    public void setMaxBonusSpins(int maxBonusSpins) {
        this.maxBonusSpins = maxBonusSpins;
    }

    public void setBaseBonusSpinAwards(int[] baseBonusSpinAwards) {
        this.baseBonusSpinAwards = baseBonusSpinAwards;
    }

    public void setBonusBonusSpinAwards(int[] bonusBonusSpinAwards) {
        this.bonusBonusSpinAwards = bonusBonusSpinAwards;
    }

    public void setCoverBet(int coverBet) {
        this.coverBet = coverBet;
    }

    public void setVersion1WeightedReels(Reels version1WeightedReels) {
        this.version1WeightedReels = version1WeightedReels;
    }

    public void setVersion2WeightedReels(Reels version2WeightedReels) {
        this.version2WeightedReels = version2WeightedReels;
    }

    public void setVersion4WeightedReels(Reels version4WeightedReels) {
        this.version4WeightedReels = version4WeightedReels;
    }

    /**
     * Keeps the given array itself, with no copy; doSpin reads it through getReelWeights when
     * drawing base stops.
     */
    public void setReelWeights(int[][] reelWeights) {
        this.reelWeights = reelWeights;
    }

    public void setDefaultReelWeights(int[][] defaultReelWeights) {
        this.defaultReelWeights = defaultReelWeights;
    }
    //END Setters
}
