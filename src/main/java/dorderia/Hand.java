/*
 * Collects card ids as a Command: Game and Board push Integers into it through execute, and
 * callers then read, print or reorder them. getCards returns the live list, not a copy.
 */
package dorderia;

import gui.Command;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import cysavo.CysaVo;

final class Hand implements Command {
    private List cards;

    public Hand() {
        cards = new ArrayList();
    }

    public final int getSize() {
        return cards.size();
    }

    public final List getCards() {
        return cards;
    }

    public final List getSortedAscending(Board board, int player) {
        // The cards pass through CysaVo.cysaVo with the neighbor-count comparator first. That
        // result passes through again with ReachComparator, which ranks cards that hitCity reports
        // true for this player after the others.
        return CysaVo.cysaVo(CysaVo.cysaVo(cards, new AscendingComparator()),
                             new ReachComparator(board, player));
    }

    public final List getSortedDescending(Board board, int player) {
        return CysaVo.cysaVo(CysaVo.cysaVo(cards, new DescendingComparator()),
                             new ReachComparator(board, player));
    }

    public final void printCards() {
        System.out.println();
        for (Iterator iter = cards.iterator(); iter.hasNext(); ) {
            int c = (Integer) iter.next();
            System.out.println(CityList.cityName(c));
        }
        System.out.println();
    }

    @Override
    public final void execute(Object o) {
        // Each Object must be an Integer, or the cast throws.
        cards.add((Integer) o);
    }
}
