package dorderia;

import java.util.Comparator;

/**
 * Compares two cards, descending by number of neighbors.
 */
final class DescendingComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        Integer int1 = (Integer) a;
        Integer int2 = (Integer) b;
        int i1 = int1.intValue();
        int i2 = int2.intValue();
        // The operands are swapped, so cards with more neighbors come first.
        return Board.neighborCount(i2) - Board.neighborCount(i1);
    }
}
