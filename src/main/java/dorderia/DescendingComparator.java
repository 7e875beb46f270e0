package dorderia;

import java.util.Comparator;

/**
 * Compares two cards, descending by number of neighbors.
 */
final class DescendingComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        int card1 = (Integer) a;
        int card2 = (Integer) b;
        // The operands are swapped, so cards with more neighbors come first.
        return Board.neighborCount(card2) - Board.neighborCount(card1);
    }
}
