package dorderia;

import java.util.Comparator;

/**
 * Compares two cards, ascending by number of neighbors.
 */
final class AscendingComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        Integer int1 = (Integer) a;
        Integer int2 = (Integer) b;
        int i1 = int1.intValue();
        int i2 = int2.intValue();
        // The result is negative when a has fewer neighbors, so cards with fewer neighbors come
        // first.
        return Board.neighborCount(i1) - Board.neighborCount(i2);
    }
}
