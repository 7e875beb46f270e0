/*
 * Holds a track of 30 reward tiles, hands them to a player whose city hits and route length
 * qualify, and draws whatever remains. Each tile is built from its number: loadImage picks its
 * picture, groupOf gives the group value passed to the Tile, kindOf gives a second category, and
 * the constructor places it by group. Every grant happens in resolveActions and goes through
 * Game.addTile. A tile leaves the list only when that call returns true, so a refused tile stays
 * available to later calls.
 */
package dorderia;

import java.awt.Graphics;
import java.awt.Image;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class CardTrack {

	/**
	 * Tiles in track order. Position i in getSlot is element i-1 here, and each removal shifts the
	 * later tiles down by one.
	 */
	private List slots;

	public CardTrack() {
		this.slots = new ArrayList();

		// Builds tiles 1 to 30 in number order. Every tile of one group shares the same offset;
		// for example, tiles 8, 9 and 10 all get (90, 575).
		for (int i = 1; i <= 30; i++) {
			int offsetX = 0;
			int offsetY = 0;

			if (i == 1)
				{ offsetX = 302; offsetY = 36; }
			else if (i == 2 || i == 3 || i == 4 || i == 5)
				{ offsetX = 302; offsetY = 73; }
			else if (i == 6 || i == 7)
				{ offsetX = 43; offsetY = 575; }
			else if (i == 8 || i == 9 || i == 10)
				{ offsetX = 90; offsetY = 575; }
			else if (i == 11 || i == 12 || i == 13 || i == 14)
				{ offsetX = 137; offsetY = 575; }
			else if (i == 15 || i == 16 || i == 17)
				{ offsetX = 393; offsetY = 123; }
			else if (i == 18 || i == 19 || i == 20)
				{ offsetX = 362; offsetY = 596; }
			else if (i == 21 || i == 22 || i == 23)
				{ offsetX = 348; offsetY = 338; }
			else if (i == 24 || i == 25 || i == 26)
				{ offsetX = 813; offsetY = 351; }
			else if (i == 27 || i == 28 || i == 29 || i == 30)
				{ offsetX = 664; offsetY = 357; }

			// The group and kind come from the static tables below; for i = 12 they give group 3
			// and kind 2.
			Tile slot = new Tile(i, CardTrack.loadImage(i), CardTrack.groupOf(i), CardTrack.kindOf(i), offsetX, offsetY, 16, 16);
			this.slots.add(slot);
		}

	}

	/**
	 * Stores the given list as it is, without copying, so later grants also remove tiles from the
	 * caller's list.
	 */
	CardTrack(List initSlots) {
		this.slots = initSlots;
	}

	/**
	 * index counts from 1. A value of 0 or above count() makes List.get throw
	 * IndexOutOfBoundsException.
	 */
	final Tile getSlot(int index) {
		return (Tile) this.slots.get(index - 1);
	}

	public final int count() {
		return this.slots.size();
	}

	/**
	 * Gives the player the tiles earned from city hits and from routeLength. Each grant looks
	 * up its row afresh, so an earlier removal cannot shift a later lookup.
	 */
	public final void resolveActions(CityList cities, Game game,
			int player, int routeLength) {
		// The row-0 tile is granted only while the player's carriage slot is exactly 7, and
		// addTile is not called at all otherwise.
		int i;
		if ((i = findIndex(0)) >= 0
				&& game.getCarriageSlot(player) == 7
				&& game.addTile((Tile) this.slots.get(i - 1), player, 0)) {
			this.slots.remove(i - 1);
		}

		// at least one hit in each of the checked city groups
		boolean hit1 = cities.isCityHit(player, 1)
				|| cities.isCityHit(player, 2)
				|| cities.isCityHit(player, 3);
		boolean hit2 = cities.isCityHit(player, 4)
				|| cities.isCityHit(player, 5);
		boolean hit3 = cities.isCityHit(player, 6);
		boolean hit4 = cities.isCityHit(player, 7)
				|| cities.isCityHit(player, 8);
		boolean hit5 = cities.isCityHit(player, 9);
		boolean hit6 = cities.isCityHit(player, 10);
		boolean hit7 = cities.isCityHit(player, 11)
				|| cities.isCityHit(player, 12);
		boolean hit8 = cities.isCityHit(player, 13)
				|| cities.isCityHit(player, 14);

		// Row 4 needs a hit in every group above. Unlike rows 5 to 9, it is not limited to
		// player from 1 to 4.
		if (hit1 && hit2 && hit3 && hit4 && hit5 && hit6 && hit7 && hit8) {
			this.tryRemoveSlot(game, player, 4);
		}

		// Rows 5 to 9 are checked only for player from 1 to 4. Each needs every listed city
		// hit; row 9, for example, needs all of 15 to 22.
		if (player > 0 && player <= 4) {
			// Rows 5 to 9 are checked independently, so a player who has hit cities 1 to 9 can
			// earn rows 5, 6 and 7 in the same call.
			boolean c1 = cities.isCityHit(player, 1);
			boolean c2 = cities.isCityHit(player, 2);
			boolean c3 = cities.isCityHit(player, 3);
			if (c1 && c2 && c3) {
				this.tryRemoveSlot(game, player, 5);
			}
		}

		if (player > 0 && player <= 4) {
			boolean c1 = cities.isCityHit(player, 4);
			boolean c2 = cities.isCityHit(player, 5);
			boolean c3 = cities.isCityHit(player, 6);
			if (c1 && c2 && c3) {
				this.tryRemoveSlot(game, player, 6);
			}
		}

		if (player > 0 && player <= 4) {
			boolean c1 = cities.isCityHit(player, 7);
			boolean c2 = cities.isCityHit(player, 8);
			boolean c3 = cities.isCityHit(player, 9);
			if (c1 && c2 && c3) {
				this.tryRemoveSlot(game, player, 7);
			}
		}

		if (player > 0 && player <= 4) {
			// Row 8 needs all of cities 11 to 14. City 10 belongs to none of rows 5 to 9 and
			// counts only toward row 4.
			boolean c1 = cities.isCityHit(player, 11);
			boolean c2 = cities.isCityHit(player, 12);
			boolean c3 = cities.isCityHit(player, 13);
			boolean c4 = cities.isCityHit(player, 14);
			if (c1 && c2 && c3 && c4) {
				this.tryRemoveSlot(game, player, 8);
			}
		}

		if (player > 0 && player <= 4) {
			boolean c1 = cities.isCityHit(player, 15);
			boolean c2 = cities.isCityHit(player, 16);
			boolean c3 = cities.isCityHit(player, 17);
			boolean c4 = cities.isCityHit(player, 18);
			boolean c5 = cities.isCityHit(player, 19);
			boolean c6 = cities.isCityHit(player, 20);
			boolean c7 = cities.isCityHit(player, 21);
			boolean c8 = cities.isCityHit(player, 22);
			if (c1 && c2 && c3 && c4 && c5 && c6 && c7 && c8) {
				this.tryRemoveSlot(game, player, 9);
			}
		}

		// take the highest available row the length allows, falling back to lower rows
		if ((routeLength >= 7)) {
			// A lower row is tried only when the higher row is empty or the game refuses it. A
			// routeLength below 5 earns no tile.
			if (!this.tryRemoveSlot(game, player, 3)) {
				// Example: with routeLength 9 and row 3 already empty, the grant falls through to
				// row 2, and to row 1 if row 2 also yields nothing.
				if (!this.tryRemoveSlot(game, player, 2)) {
					this.tryRemoveSlot(game, player, 1);
				}
			}
		} else if ((routeLength == 6)) {
			// A length of exactly 6 starts at row 2, so row 3 is never tried here.
			if (!this.tryRemoveSlot(game, player, 2)) {
				this.tryRemoveSlot(game, player, 1);
			}
		} else if ((routeLength == 5)) {
			this.tryRemoveSlot(game, player, 1);
		}

	}

	/**
	 * Scans from the end and returns the 1-based position of the last tile whose getRow equals
	 * row, or -1 if there is none. For example, if positions 3 and 5 match, 5 is returned.
	 */
	private final int findIndex(int row) {
		int i;
		int index = -1;

		// The loop stops at i = 1, so every i passed to getSlot is a valid position.
		for (i = this.slots.size(); i > 0; --i) {
			if (row == getSlot(i).getRow()) {
				index = i;
				break;
			}
		}

		return index;
	}

	/**
	 * Hands the last slot of the given row to the player and removes it
	 * from the track if the game accepted it.
	 */
	private final boolean tryRemoveSlot(Game game, int player,
			int row) {
		int i;
		if ((i = findIndex(row)) >= 0) {
			boolean added = game.addTile((Tile) this.slots
					.get(i - 1), player, row);
			if (added) {
				this.slots.remove(i - 1);
			}
			// Returns false both when the row has no tile and when addTile refuses the tile, which
			// lets resolveActions fall back to a lower row.
			return added;
		}
		return false;
	}

	/**
	 * Only tiles still on the track are drawn, because granted tiles have already been removed
	 * from the list.
	 */
	public final void draw(Graphics g) {
		Iterator iter = this.slots.iterator();
		while (iter.hasNext()) {
			Tile tile = (Tile) iter.next();
			tile.draw(g);
		}
	}

	/**
	 * Maps 1 to 0, 6 and 7 to 1, 8 to 10 to 2, 11 to 14 to 3, and 2 to 5 to 4. Each later run then
	 * maps one higher, from 15 to 17 giving 5 up to 27 to 30 giving 9. Numbers outside 1 to 30
	 * give -1.
	 */
	static int groupOf(int number) {
		int i = -1;
		if (number != 1) {
			if ((number != 6) && (number != 7)) {
				if ((number >= 8) && (number <= 10)) {
					i = 2;
				} else if ((number >= 11) && (number <= 14)) {
					i = 3;
				} else if ((number >= 2) && (number <= 5)) {
					i = 4;
				} else if ((number >= 15) && (number <= 17)) {
					i = 5;
				} else if ((number >= 18) && (number <= 20)) {
					i = 6;
				} else if ((number >= 21) && (number <= 23)) {
					i = 7;
				} else if ((number >= 24) && (number <= 26)) {
					i = 8;
				} else if ((number >= 27) && (number <= 30))
					i = 9;
			} else {
				i = 1;
			}
		} else {
			i = 0;
		}
		return i;
	}

	/**
	 * Picks a fixed image path for each number from 1 to 30 and loads it through
	 * ImageLoader.getInstance(). Any other number returns null.
	 */
	static Image loadImage(int number) {
		ImageLoader loader = ImageLoader.getInstance();
		Image image = null;

		if (number == 1)
			image = loader.loadImage("images/f-1.jpg");
		else if (number == 2)
			image = loader.loadImage("images/a-3.jpg");
		else if (number == 3)
			image = loader.loadImage("images/a-4.jpg");
		else if (number == 4)
			image = loader.loadImage("images/a-5.jpg");
		else if (number == 5)
			image = loader.loadImage("images/a-6.jpg");
		else if (number == 6)
			image = loader.loadImage("images/5-1.jpg");
		else if (number == 7)
			image = loader.loadImage("images/5-2.jpg");
		else if (number == 8)
			image = loader.loadImage("images/6-1.jpg");
		else if (number == 9)
			image = loader.loadImage("images/6-2.jpg");
		else if (number == 10)
			image = loader.loadImage("images/6-3.jpg");
		else if (number == 11)
			image = loader.loadImage("images/7-1.jpg");
		else if (number == 12)
			image = loader.loadImage("images/7-2.jpg");
		else if (number == 13)
			image = loader.loadImage("images/7-3.jpg");
		else if (number == 14)
			image = loader.loadImage("images/7-4.jpg");
		else if (number == 15)
			image = loader.loadImage("images/p-1.jpg");
		else if (number == 16)
			image = loader.loadImage("images/p-2.jpg");
		else if (number == 17)
			image = loader.loadImage("images/p-3.jpg");
		else if (number == 18)
			image = loader.loadImage("images/b-1.jpg");
		else if (number == 19)
			image = loader.loadImage("images/b-2.jpg");
		else if (number == 20)
			image = loader.loadImage("images/b-3.jpg");
		else if (number == 21)
			image = loader.loadImage("images/g-1.jpg");
		else if (number == 22)
			image = loader.loadImage("images/g-2.jpg");
		else if (number == 23)
			image = loader.loadImage("images/g-3.jpg");
		else if (number == 24)
			image = loader.loadImage("images/o-2.jpg");
		else if (number == 25)
			image = loader.loadImage("images/o-3.jpg");
		else if (number == 26)
			image = loader.loadImage("images/o-4.jpg");
		else if (number == 27)
			image = loader.loadImage("images/w-2.jpg");
		else if (number == 28)
			image = loader.loadImage("images/w-3.jpg");
		else if (number == 29)
			image = loader.loadImage("images/w-4.jpg");
		else if (number == 30) {
			image = loader.loadImage("images/w-5.jpg");
		}
		return image;
	}

	/**
	 * Works through successive exclusion sets, so the first set a number falls in fixes its kind.
	 * For example, 26 reaches the fourth set and gives 4, and 5 is the only number that gives 6.
	 * Numbers in no set, such as 0 or 31, give 0.
	 */
	static int kindOf(int number) {
		int i = 0;
		if ((number != 1) && (number != 6) && (number != 8)
				&& (number != 11) && (number != 15) && (number != 18)
				&& (number != 21)) {
			if ((number != 7) && (number != 9) && (number != 12)
					&& (number != 16) && (number != 19) && (number != 22)
					&& (number != 24) && (number != 27)) {
				if ((number != 2) && (number != 10) && (number != 13)
						&& (number != 17) && (number != 20)
						&& (number != 23) && (number != 25)
						&& (number != 28)) {
					if ((number != 3) && (number != 14) && (number != 26)
							&& (number != 29)) {
						if ((number == 4) || (number == 30)) {
							i = 5;
						} else if (number == 5)
							i = 6;
					} else {
						i = 4;
					}
				} else {
					i = 3;
				}
			} else {
				i = 2;
			}
		} else {
			i = 1;
		}
		return i;
	}
}
