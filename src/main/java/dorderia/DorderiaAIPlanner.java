package dorderia;

import java.util.List;

/**
 * Plans by trying orders of the selected cards on cityPool. Search results are triples of score,
 * last city id and route length.
 */
final class DorderiaAIPlanner
{
  private CardRoute cityPool;
  private Pile selection;
  private Board simulator;
  private Game rules;
  private int limit;

  public DorderiaAIPlanner(List paramList, int paramInt1, Board paramBoard, Game paramGame, int paramInt2)
  {
    this.cityPool = new CardRoute(paramList, paramBoard, paramInt2);
    Hand hand = new Hand();
    this.rules = paramGame;
    this.rules.executeOnPlayer(paramInt2, hand);
    List sorted = this.cityPool.size() == 0 ?
      hand.getSortedDescending(paramBoard, paramInt2) :
      hand.getSortedAscending(paramBoard, paramInt2);
    this.selection = new Pile(sorted, hand.getCards());
    this.limit = paramInt1;
    this.simulator = paramBoard;
  }

  public final int evaluateGain()
  {
    int j = this.cityPool.size();
    Hand hand = new Hand();
    this.simulator.execute(hand);
    List cards = hand.getCards();
    int[] result = evaluate();
    int k = result[0];
    int m = result[2];

    int n = cards.size();
    for (int i1 = 1; i1 <= n; i1++) {
      this.selection.pushPending((Integer) cards.get(i1 - 1));
      int[] next = evaluate();
      int score = next[0];
      int depth = next[2];

      // Either a higher score or a longer route replaces the best, so a longer route wins even at
      // a lower score.
      if ((score > k) || (depth > m)) {
        k = score;
        m = depth;
      }

      this.selection.popPending();
    }

    // Returns how many cities the best plan adds; a best length of 5 over a route of 2 gives 3.
    return m - j;
  }

  /**
   * First looks for a card whose presence raises neither score nor route length. Failing that, it
   * looks for one that does not raise the score, and returns -1 if there is none.
   */
  public final int bestCityId()
  {
    int i = this.selection.size();
    for (int j = 1; j <= i; j++) {
      int k = this.selection.removeAt(j);
      int[] before = evaluate();
      int scoreBefore = before[0];
      int m = before[2];

      this.selection.pushPending(k);
      int[] after = evaluate();
      int scoreAfter = after[0];
      int n = after[2];

      int cityId = this.selection.popPending();
      this.selection.insertAt(j, cityId);

      if ((scoreAfter <= scoreBefore) && (n <= m)) {
        System.out.println(new StringBuilder("no improvement for city_id ").append(cityId).toString());
        return this.selection.indexOf(cityId);
      }
    }

    for (int j = 1; j <= i; j++) {
      int k = this.selection.removeAt(j);
      int scoreBefore = evaluate()[0];

      this.selection.pushPending(k);
      int scoreAfter = evaluate()[0];

      int cityId = this.selection.popPending();
      this.selection.insertAt(j, cityId);

      if (scoreAfter <= scoreBefore) {
        return this.selection.indexOf(cityId);
      }
    }

    return -1;
  }

  public final int chooseCity()
  {
    Hand hand = new Hand();
    this.simulator.execute(hand);
    List cards = hand.getCards();
    int size = cards.size();

    // Decides only when the board offers exactly six cards. Returned positions count from 1 in
    // that list.
    if (size != 6) { return -1;
    }

    if ((this.selection.size() == 0) && (this.cityPool.size() == 0)) {
      // nothing planned yet: try every pair of cards and keep the best first card
      int k = -1;
      int j = 0;
      int i11 = 0;
      for (int i1 = 1; i1 <= size - 1; i1++) {
        int i2 = (Integer) cards.get(i1 - 1);

        boolean bool = this.cityPool.tryPlay(i2);

        for (int i3 = i1 + 1; i3 <= size; i3++) {
          int i4 = (Integer) cards.get(i3 - 1);
          this.selection.pushPending(i4);

          int i5 = Board.neighborCount(i2) + Board.neighborCount(i4);
          int i6 = evaluate()[0];

          if (i6 > j) {
            j = i6;
            k = i1;
          } else if ((i6 == j) && (i5 > i11)) {
            i11 = i5;
            k = i1;
          }

          this.selection.popPending();
        }

        // Only a play that succeeded is undone, so the route is back to its earlier state before
        // the next first card.
        if (bool) {
          this.cityPool.undoLast();
        }
      }
      return k;
    }

    int[] result = evaluate();
    int j = result[0];
    int i11 = result[2];

    int k = -1;
    for (int i7 = 1; i7 <= size; i7++) {
      this.selection.pushPending((Integer) cards.get(i7 - 1));

      int[] next = evaluate();
      int score = next[0];
      int i9 = next[2];

      if ((score > j) || (i9 > i11)) {
        j = score;
        i11 = i9;
        k = i7;
      }

      this.selection.popPending();
    }

    // If no card improves the plan, picks the unselected card with the most neighbours, or -1 if
    // none has any.
    if (k == -1) {
      int i8 = 0;
      for (int i7 = 1; i7 <= size; i7++) {
        int i9 = (Integer) cards.get(i7 - 1);
        int i10;
        if (!this.selection.contains(i9) && (i10 = Board.neighborCount(i9)) > i8) {
          i8 = i10;
          k = i7;
        }
      }
    }

    return k;
  }

  private int[] evaluate()
  {
    // Starts from score 0 and id -1, so a plan scoring no more than 0 on an empty route keeps id
    // -1.
    return search(0, -1, 0);
  }

  public final int bestResult()
  {
    int i = evaluate()[1];

    return this.selection.indexOf(i);
  }

  private int[] search(int paramInt1, int paramInt2, int paramInt3)
  {
    int i = this.cityPool.size();

    int j = this.selection.size();

    // Stops when the route reaches limit or no selected card remains. Equal scores go to the
    // longer route.
    if ((i == this.limit) || (j == 0)) {
      int k = this.cityPool.bestScore();

      if ((k > paramInt1) || ((k == paramInt1) && (i > paramInt3))) {
        paramInt1 = k;
        paramInt2 = this.cityPool.peekLast();
        paramInt3 = i;
      }
      return new int[] { paramInt1, paramInt2, paramInt3 };
    }
    int[] localObject = new int[] { paramInt1, paramInt2, paramInt3 };

    // Every remaining card is tried at each step, so the work grows factorially with the selection
    // size.
    for (int n = 1; n <= j; n++) {
      int k = this.selection.removeAt(n);

      boolean bool = this.cityPool.tryPlay(k);
      localObject = search(localObject[0], localObject[1], localObject[2]);
      if (bool) {
        this.cityPool.undoLast();
      }
      // Undoing the play and reinserting at the same position restores the selection exactly, so
      // positions stay valid for the next pass.
      this.selection.insertAt(n, k);
    }

    return localObject;
  }
}
