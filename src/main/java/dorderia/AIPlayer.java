/*
 * Picks each choice the AI player makes: the ability, drawn cards, cards played into the route,
 * whether to continue, discards and which cities to keep. It reads the shared Game and Board for
 * this. Each method rebuilds the player's route from Game and hands it, with targetSize, to a
 * fresh DorderiaAIPlanner or RouteEvaluator, so no planning object lasts between calls. targetSize
 * is the only state kept across calls: getAbility resets it from the carriage slot, and
 * getDecision raises it on its first two true branches, so later planner calls see the new goal.
 */
package dorderia;

import java.util.ArrayList;
import java.util.List;

final class AIPlayer implements DorderiaTaxisAI {
    private Board board;
    private Game gameState;
    private int playerIndex;
    /**
     * Route length the planner aims for; starts at 3 and is the only field changed after
     * construction.
     */
    private int targetSize;

    public AIPlayer(GameElements game, int initPlayerIndex) {
        board = game.getBoard();
        gameState = game.getPlayers();
        playerIndex = initPlayerIndex;
        targetSize = 3;
    }

    @Override
    public final int getAbility() {
        // Hand acts only as a collector here: executeOnPlayer feeds it this player's card ids so
        // their count can be read.
        Hand h = new Hand();
        gameState.executeOnPlayer(playerIndex, h);
        List route = getRouteCards();
        if (h.getSize() == 0) {
            // nothing in hand: postmaster
            return 2;
        }
        // The goal is one more than the carriage slot, so a slot of 4 gives a target of 5; a slot
        // of -1 or lower gives a non-positive target, which falls back to 3.
        targetSize = gameState.getCarriageSlot(playerIndex) + 1;
        if (targetSize <= 0) {
            targetSize = 3;
        }
        DorderiaAIPlanner planner =
            new DorderiaAIPlanner(route, targetSize, board, gameState, playerIndex);
        // A gain of 0 returns the administrator ability (3) before any other test is reached.
        int bestRouteGain = planner.evaluateGain();
        if (bestRouteGain == 0) {
            System.out.println(playerIndex +
                " is selecting the administrator ability");
            return 3;
        }
        int routeSize = route.size();
        // Ability 4 is chosen only when the target is above 4 and the route is exactly 3 cards
        // short of it.
        if (targetSize > 4 && targetSize - routeSize == 3 && bestRouteGain > 0) {
            System.out.println(playerIndex +
                " is selecting the cartwright ability");
            return 4;
        }
        // The tests run in order, so a target of 6 with a 3-card route and any positive gain
        // returns 4 even when the gain is 3 or more. Otherwise a gain of at least 3, or a gain of
        // exactly 2 with a 2-card gap, returns 1.
        if (bestRouteGain >= 3) {
            System.out.println(playerIndex +
                " is selecting the postal carrier ability");
            return 1;
        }
        if (bestRouteGain == 2 && targetSize - routeSize == 2) {
            System.out.println(playerIndex +
                " is selecting the postal carrier ability");
            return 1;
        }
        System.out.println(playerIndex +
            " is selecting the postmaster ability");
        return 2;
    }

    @Override
    public final int getDrawCard() {
        List route = getRouteCards();
        // Uses targetSize as last set by getAbility or getDecision.
        DorderiaAIPlanner planner =
            new DorderiaAIPlanner(route, targetSize, board, gameState, playerIndex);
        int cityId = planner.chooseCity();
        printHand();
        printBoard();
        System.out.println(playerIndex +
            " is drawing a card from the board: " + cityId);
        return cityId;
    }

    @Override
    public final int getRouteCard() {
        List route = getRouteCards();
        DorderiaAIPlanner planner =
            new DorderiaAIPlanner(route, targetSize, board, gameState, playerIndex);
        int result = planner.bestResult();
        printHand();
        printBoard();
        System.out.println(playerIndex +
            " is playing from hand into route: " + result);
        return result;
    }

    @Override
    public final boolean getDecision() {
        List route = getRouteCards();
        int routeSize = route.size();
        // With rank 4, a route within 2 cards of the target also counts. Each true from the first
        // two branches raises targetSize by one, so the next call needs a longer route.
        int ability = gameState.getPlayerRank(playerIndex);

        if (route.size() >= targetSize) {
            targetSize++;
            return true;
        } else if (ability == 4 && targetSize - routeSize <= 2 ) {
            targetSize++;
            return true;
        } else if (gameState.canBuildHouse(playerIndex) && route.size() >= 3) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int getDiscardCard() {
        List route = getRouteCards();
        DorderiaAIPlanner planner =
            new DorderiaAIPlanner(route, targetSize, board, gameState, playerIndex);
        int card = planner.bestCityId();
        // A planner result of -1 is replaced by card id 1.
        if (card == -1) {
            card = 1;
        }
        printHand();
        printBoard();
        System.out.println(playerIndex + " is discarding a card: " + card);
        return card;
    }

    @Override
    public final int[] getCloseCities() {
        List route = getRouteCards();
        RouteEvaluator eval = new RouteEvaluator(route, board, playerIndex);
        int maxGroupSize = eval.groupCount();
        int maxLength = eval.maxGroupLength();
        // Chooses between the evaluator's two card sets by comparing maxGroupLength with
        // groupCount; a tie goes to groupCardIds.
        if (maxLength > maxGroupSize) {
            return eval.bestGroupCards();
        } else {
            return eval.groupCardIds();
        }
    }

    private List getRouteCards() {
        int routeSize = gameState.getRouteSize(playerIndex);
        List routeCards = new ArrayList();
        // Route positions in Game are 1-based, so ids are read from position 1 through routeSize,
        // in order.
        for (int i = 1; i <= routeSize; i++) {
            routeCards.add(gameState.getRouteId(playerIndex, i));
        }
        return routeCards;
    }

    private void printHand() {
        System.out.println("printing hand contents:");
        Hand h = new Hand();
        gameState.executeOnPlayer(playerIndex, h);
        h.printCards();
    }

    private void printBoard() {
         System.out.println("printing board contents:");
         // The board's cards are collected with the same Hand type used for player hands.
         Hand b = new Hand();
         board.execute(b);
         b.printCards();
    }
}
