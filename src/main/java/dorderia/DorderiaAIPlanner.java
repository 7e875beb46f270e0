/*
 * Chooses cards for an AI player by exhaustive search. search tries every order of the cards in
 * selection against cityPool, playing and undoing each one, and scores each finished route with
 * cityPool.bestScore. The public methods wrap that search and add one candidate card at a time
 * with pushPending, removing it afterwards with popPending. Each removeAt, pushPending and tryPlay
 * is undone before the method returns. Card choices are returned as 1-based positions, or -1 when
 * nothing qualifies.
 */
package dorderia;

import java.util.List;

/**
 * Plans by trying orders of the selected cards on cityPool. Search results are triples of score,
 * first city id and route length.
 */
final class DorderiaAIPlanner
{
  private CardRoute cityPool;
  private Pile selection;
  private Board simulator;
  private Game rules;
  private int limit;

  /**
   * Fills a Hand with the player's cards through game.executeOnPlayer. The cards are sorted
   * descending when the starting route is empty and ascending otherwise.
   */
  public DorderiaAIPlanner(List route, int initLimit, Board board, Game game, int player)
  {
    this.cityPool = new CardRoute(route, board, player);
    Hand hand = new Hand();
    this.rules = game;
    this.rules.executeOnPlayer(player, hand);
    List sorted = this.cityPool.size() == 0 ?
      hand.getSortedDescending(board, player) :
      hand.getSortedAscending(board, player);
    this.selection = new Pile(sorted, hand.getCards());
    this.limit = initLimit;
    this.simulator = board;
  }

  /**
   * Tries each card of the board's hand in turn as an extra candidate and returns how much longer
   * than the current route the best plan gets. For example, a route of 2 whose best plan reaches 5
   * returns 3.
   */
  public final int evaluateGain()
  {
    int routeSize = this.cityPool.size();
    Hand hand = new Hand();
    this.simulator.execute(hand);
    List cards = hand.getCards();
    int[] result = evaluate();
    int bestScore = result[0];
    int bestLength = result[2];

    int count = cards.size();
    for (int i = 1; i <= count; i++) {
      this.selection.pushPending((Integer) cards.get(i - 1));
      int[] next = evaluate();
      int score = next[0];
      int depth = next[2];

      // A longer route replaces the best even when its score is lower, so length alone can win.
      if ((score > bestScore) || (depth > bestLength)) {
        bestScore = score;
        bestLength = depth;
      }

      this.selection.popPending();
    }

    return bestLength - routeSize;
  }

  /**
   * Looks for a selected card whose return adds nothing. The first pass requires that neither
   * score nor length improves, while the second pass looks only at score. Returns that card's
   * indexOf position, or -1 when every card improves the plan.
   */
  public final int bestCityId()
  {
    int size = this.selection.size();
    for (int j = 1; j <= size; j++) {
      int card = this.selection.removeAt(j);
      int[] before = evaluate();
      int scoreBefore = before[0];
      int lengthBefore = before[2];

      this.selection.pushPending(card);
      int[] after = evaluate();
      int scoreAfter = after[0];
      int lengthAfter = after[2];

      int cityId = this.selection.popPending();
      // Reinserting the card at j restores the selection before the next card is tried and before
      // any return.
      this.selection.insertAt(j, cityId);

      if ((scoreAfter <= scoreBefore) && (lengthAfter <= lengthBefore)) {
        System.out.println("no improvement for city_id " + cityId);
        return this.selection.indexOf(cityId);
      }
    }

    for (int j = 1; j <= size; j++) {
      int card = this.selection.removeAt(j);
      int scoreBefore = evaluate()[0];

      this.selection.pushPending(card);
      int scoreAfter = evaluate()[0];

      int cityId = this.selection.popPending();
      this.selection.insertAt(j, cityId);

      if (scoreAfter <= scoreBefore) {
        return this.selection.indexOf(cityId);
      }
    }

    return -1;
  }

  /**
   * Acts only on a hand of exactly 6 cards; any other size returns -1.
   */
  public final int chooseCity()
  {
    Hand hand = new Hand();
    this.simulator.execute(hand);
    List cards = hand.getCards();
    int size = cards.size();

    if (size != 6) { return -1;
    }

    if ((this.selection.size() == 0) && (this.cityPool.size() == 0)) {
      // nothing planned yet: try every pair of cards and keep the best first card
      int best = -1;
      // bestScore starts at 0, so a pair scoring 0 can win only through the neighborCount
      // tie-break. If every pair scores 0 and has no neighbours, -1 is returned.
      int bestScore = 0;
      int bestNeighbors = 0;
      for (int first = 1; first <= size - 1; first++) {
        int firstCard = (Integer) cards.get(first - 1);

        // The first card stays played on cityPool while every later card is paired with it, and it
        // is undone only if tryPlay succeeded.
        boolean played = this.cityPool.tryPlay(firstCard);

        for (int second = first + 1; second <= size; second++) {
          int secondCard = (Integer) cards.get(second - 1);
          this.selection.pushPending(secondCard);

          int neighbors = Board.neighborCount(firstCard) + Board.neighborCount(secondCard);
          int score = evaluate()[0];

          if (score > bestScore) {
            bestScore = score;
            best = first;
          } else if ((score == bestScore) && (neighbors > bestNeighbors)) {
            bestNeighbors = neighbors;
            best = first;
          }

          this.selection.popPending();
        }

        if (played) {
          this.cityPool.undoLast();
        }
      }
      return best;
    }

    int[] result = evaluate();
    int bestScore = result[0];
    int bestLength = result[2];

    int best = -1;
    for (int i = 1; i <= size; i++) {
      this.selection.pushPending((Integer) cards.get(i - 1));

      int[] next = evaluate();
      int score = next[0];
      int length = next[2];

      if ((score > bestScore) || (length > bestLength)) {
        bestScore = score;
        bestLength = length;
        best = i;
      }

      this.selection.popPending();
    }

    // When no single card improves the plan, this falls back to the unselected card with the most
    // Board neighbours. A card with no neighbours is never picked here.
    if (best == -1) {
      int mostNeighbors = 0;
      for (int i = 1; i <= size; i++) {
        int card = (Integer) cards.get(i - 1);
        int neighbors;
        if (!this.selection.contains(card) && (neighbors = Board.neighborCount(card)) > mostNeighbors) {
          mostNeighbors = neighbors;
          best = i;
        }
      }
    }

    return best;
  }

  /**
   * Starts the search from score 0, first city -1 and length 0. Only a route scoring above 0, or
   * scoring 0 with at least one card, replaces the first city -1.
   */
  private int[] evaluate()
  {
    return search(0, -1, 0);
  }

  public final int bestResult()
  {
    int cityId = evaluate()[1];

    return this.selection.indexOf(cityId);
  }

  /**
   * Depth-first search over every order of the remaining cards. Each card is taken out, played if
   * cityPool accepts it, searched deeper and then restored, so a refused card is simply skipped in
   * that branch. The best triple is threaded through the calls, and with k cards this visits up to
   * k! leaves.
   */
  private int[] search(int bestScore, int bestFirst, int bestLength)
  {
    int routeSize = this.cityPool.size();

    int left = this.selection.size();

    // A leaf is reached when the route hits the limit or no cards remain. Ties on score go to the
    // longer route, so score 4 at length 5 beats score 4 at length 3.
    if ((routeSize == this.limit) || (left == 0)) {
      int score = this.cityPool.bestScore();

      if ((score > bestScore) || ((score == bestScore) && (routeSize > bestLength))) {
        bestScore = score;
        bestFirst = this.cityPool.peekFirst();
        bestLength = routeSize;
      }
      return new int[] { bestScore, bestFirst, bestLength };
    }
    int[] best = new int[] { bestScore, bestFirst, bestLength };

    for (int n = 1; n <= left; n++) {
      int card = this.selection.removeAt(n);

      boolean played = this.cityPool.tryPlay(card);
      best = search(best[0], best[1], best[2]);
      if (played) {
        this.cityPool.undoLast();
      }
      this.selection.insertAt(n, card);
    }

    return best;
  }
}
