package dorderia;

import java.util.Comparator;

/**
 * Compares two cards, ascending by number of neighbors.
 */
final class AscendingComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        int card1 = (Integer) a;
        int card2 = (Integer) b;
        // The result is negative when a has fewer neighbors, so cards with fewer neighbors come
        // first.
        return Board.neighborCount(card1) - Board.neighborCount(card2);
    }
}
