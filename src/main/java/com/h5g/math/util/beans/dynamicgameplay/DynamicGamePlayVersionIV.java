/*
 * Switches a game to one of four versions for a request, each set by its own method, or reverts it
 * to its default.
 */
package com.h5g.math.util.beans.dynamicgameplay;

/**
 * A game with four versions that the server picks for each request.
 */
public interface DynamicGamePlayVersionIV {

    void updateToTwoHundredRTP();

    void updateToGuaranteedBonusTrigger();

    void updateToLowVolatility();

    void updateToLowerRTP();

    void revert();

    static void switchToTargetVersion(DynamicGamePlayVersionIV game, int version) {
        // Versions 1 to 4 pick a variant, and any other number, including 0, calls revert.
        switch(version) {
            case 1: game.updateToTwoHundredRTP(); break;
            case 2: game.updateToGuaranteedBonusTrigger(); break;
            case 3: game.updateToLowVolatility(); break;
            case 4: game.updateToLowerRTP(); break;
            default: game.revert();
        }
    }
}
