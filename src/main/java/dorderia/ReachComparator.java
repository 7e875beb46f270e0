package dorderia;

import java.util.Comparator;

/**
 * Compares two cards by the result of Board.hitCity() for the given
 * <code>position</code>; cards for which it is true sort last.
 */
final class ReachComparator implements Comparator {
    private int position;
    private Board board;
    
    /**
     * Creates a new ReachComparator for the specified board and position.
     *
     * @param initBoard the board to work with
     * @param initPosition the position to check from
     */
    public ReachComparator(Board initBoard, int initPosition) {
        position = initPosition;
        board = initBoard;
    }
    
    @Override
    public final int compare(Object a, Object b) {
        Integer int1 = (Integer) a;
        Integer int2 = (Integer) b;
        // Only reachability matters. Two reachable or two unreachable cards compare equal, and a
        // reachable card ranks after an unreachable one.
        boolean reach1 = board.hitCity(position, int1.intValue());
        boolean reach2 = board.hitCity(position, int2.intValue());
        if (reach1 == reach2) {
            return 0;
        } else {
            return reach1 ? 1 : -1;
        }
    }
}
