package dorderia;

import java.awt.Graphics;
import java.awt.Image;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the 30 tiles of the track in one list. Callers address tiles from 1, and removing a tile
 * shifts the index of every tile after it.
 */
final class CardTrack {

	private List slots;

	public CardTrack() {
		this.slots = new ArrayList();

		// Tile numbers 1 to 30 use the same ranges as groupOf, so every tile of a group gets the
		// same offset.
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

			Tile slot = new Tile(i, CardTrack.loadImage(i), CardTrack.groupOf(i), CardTrack.kindOf(i), offsetX, offsetY, 16, 16);
			this.slots.add(slot);
		}

	}

	/**
	 * Keeps the passed list itself rather than a copy, so removals here also show in the caller's
	 * list.
	 */
	CardTrack(List paramList) {
		this.slots = paramList;
	}

	/**
	 * paramInt counts from 1. A value of 0 or above count() makes List.get throw
	 * IndexOutOfBoundsException.
	 */
	final Tile getSlot(int paramInt) {
		byte b = 1;
		return (Tile) this.slots.get(paramInt - b);
	}

	public final int count() {
		return this.slots.size();
	}

	/**
	 * Gives player paramInt1 the tiles earned from city hits and from paramInt2. Each grant looks
	 * up its row afresh, so an earlier removal cannot shift a later lookup.
	 */
	public final void resolveActions(CityList paramCityList, Game paramGame,
			int paramInt1, int paramInt2) {
		int i;
		// A row 0 tile is granted only when getCarriageSlot returns 7 for this player. findIndex
		// counts from 1, hence i - 1.
		if ((i = findIndex(0)) >= 0
				&& paramGame.getCarriageSlot(paramInt1) == 7
				&& paramGame.addTile((Tile) this.slots.get(i - 1), paramInt1, 0)) {
			this.slots.remove(i - 1);
		}

		// at least one hit in each of the checked city groups
		boolean hit1 = paramCityList.isCityHit(paramInt1, 1)
				|| paramCityList.isCityHit(paramInt1, 2)
				|| paramCityList.isCityHit(paramInt1, 3);
		boolean hit2 = paramCityList.isCityHit(paramInt1, 4)
				|| paramCityList.isCityHit(paramInt1, 5);
		boolean hit3 = paramCityList.isCityHit(paramInt1, 6);
		boolean hit4 = paramCityList.isCityHit(paramInt1, 7)
				|| paramCityList.isCityHit(paramInt1, 8);
		boolean hit5 = paramCityList.isCityHit(paramInt1, 9);
		boolean hit6 = paramCityList.isCityHit(paramInt1, 10);
		boolean hit7 = paramCityList.isCityHit(paramInt1, 11)
				|| paramCityList.isCityHit(paramInt1, 12);
		boolean hit8 = paramCityList.isCityHit(paramInt1, 13)
				|| paramCityList.isCityHit(paramInt1, 14);

		// Row 4 needs a hit in every group above. Unlike rows 5 to 9, it is not limited to
		// paramInt1 from 1 to 4.
		if (hit1 && hit2 && hit3 && hit4 && hit5 && hit6 && hit7 && hit8) {
			this.tryRemoveSlot(paramGame, paramInt1, 4);
		}

		// Rows 5 to 9 are checked only for paramInt1 from 1 to 4. Each needs every listed city
		// hit; row 9, for example, needs all of 15 to 22.
		if (paramInt1 > 0 && paramInt1 <= 4) {
			boolean c1 = paramCityList.isCityHit(paramInt1, 1);
			boolean c2 = paramCityList.isCityHit(paramInt1, 2);
			boolean c3 = paramCityList.isCityHit(paramInt1, 3);
			if (c1 && c2 && c3) {
				this.tryRemoveSlot(paramGame, paramInt1, 5);
			}
		}

		if (paramInt1 > 0 && paramInt1 <= 4) {
			boolean c1 = paramCityList.isCityHit(paramInt1, 4);
			boolean c2 = paramCityList.isCityHit(paramInt1, 5);
			boolean c3 = paramCityList.isCityHit(paramInt1, 6);
			if (c1 && c2 && c3) {
				this.tryRemoveSlot(paramGame, paramInt1, 6);
			}
		}

		if (paramInt1 > 0 && paramInt1 <= 4) {
			boolean c1 = paramCityList.isCityHit(paramInt1, 7);
			boolean c2 = paramCityList.isCityHit(paramInt1, 8);
			boolean c3 = paramCityList.isCityHit(paramInt1, 9);
			if (c1 && c2 && c3) {
				this.tryRemoveSlot(paramGame, paramInt1, 7);
			}
		}

		if (paramInt1 > 0 && paramInt1 <= 4) {
			boolean c1 = paramCityList.isCityHit(paramInt1, 11);
			boolean c2 = paramCityList.isCityHit(paramInt1, 12);
			boolean c3 = paramCityList.isCityHit(paramInt1, 13);
			boolean c4 = paramCityList.isCityHit(paramInt1, 14);
			if (c1 && c2 && c3 && c4) {
				this.tryRemoveSlot(paramGame, paramInt1, 8);
			}
		}

		if (paramInt1 > 0 && paramInt1 <= 4) {
			boolean c1 = paramCityList.isCityHit(paramInt1, 15);
			boolean c2 = paramCityList.isCityHit(paramInt1, 16);
			boolean c3 = paramCityList.isCityHit(paramInt1, 17);
			boolean c4 = paramCityList.isCityHit(paramInt1, 18);
			boolean c5 = paramCityList.isCityHit(paramInt1, 19);
			boolean c6 = paramCityList.isCityHit(paramInt1, 20);
			boolean c7 = paramCityList.isCityHit(paramInt1, 21);
			boolean c8 = paramCityList.isCityHit(paramInt1, 22);
			if (c1 && c2 && c3 && c4 && c5 && c6 && c7 && c8) {
				this.tryRemoveSlot(paramGame, paramInt1, 9);
			}
		}

		// take the highest available row the length allows, falling back to lower rows
		if ((paramInt2 >= 7)) {
			// A lower row is tried only when the higher row is empty or the game refuses it. A
			// paramInt2 below 5 earns no tile.
			if (!this.tryRemoveSlot(paramGame, paramInt1, 3)) {
				if (!this.tryRemoveSlot(paramGame, paramInt1, 2)) {
					this.tryRemoveSlot(paramGame, paramInt1, 1);
				}
			}
		} else if ((paramInt2 == 6)) {
			if (!this.tryRemoveSlot(paramGame, paramInt1, 2)) {
				this.tryRemoveSlot(paramGame, paramInt1, 1);
			}
		} else if ((paramInt2 == 5)) {
			this.tryRemoveSlot(paramGame, paramInt1, 1);
		}

	}

	/**
	 * Scans from the end, so it returns the last tile with this row, counted from 1. It returns -1
	 * when none is left, including when the list is empty.
	 */
	private final int findIndex(int paramInt) {
		int i;
		int j = -1;

		for (i = this.slots.size(); i > 0; --i) {
			Tile slot;
			if (paramInt == (slot = getSlot(i)).getRow()) {
				j = i;
				break;
			}
		}

		return j;
	}

	/**
	 * Hands the last slot of the given row to the player and removes it
	 * from the track if the game accepted it.
	 */
	private final boolean tryRemoveSlot(Game paramGame, int paramInt1,
			int paramInt2) {
		int i;
		// Looked up on every call, because an earlier grant may have removed a tile and shifted
		// indices.
		if ((i = findIndex(paramInt2)) >= 0) {
			boolean added = paramGame.addTile((Tile) this.slots
					.get(i - 1), paramInt1, paramInt2);
			if (added) {
				this.slots.remove(i - 1);
			}
			// Returning the game's answer lets resolveActions fall back to a lower row when this
			// one is refused.
			return added;
		}
		return false;
	}

	/**
	 * Draws in list order, so later tiles paint over earlier ones at the same position.
	 */
	public final void draw(Graphics paramGraphics) {
		Iterator localIterator = this.slots.iterator();
		while (localIterator.hasNext()) {
			Tile localCardTrack = (Tile) localIterator.next();
			localCardTrack.draw(paramGraphics);
		}
	}

	/**
	 * Tile 1 gives 0, tiles 6 and 7 give 1, tiles 2 to 5 give 4 and tiles 27 to 30 give 9. Numbers
	 * outside 1 to 30 give -1.
	 */
	static int groupOf(int paramInt) {
		int i = -1;
		if (paramInt != 1) {
			if ((paramInt != 6) && (paramInt != 7)) {
				if ((paramInt >= 8) && (paramInt <= 10)) {
					i = 2;
				} else if ((paramInt >= 11) && (paramInt <= 14)) {
					i = 3;
				} else if ((paramInt >= 2) && (paramInt <= 5)) {
					i = 4;
				} else if ((paramInt >= 15) && (paramInt <= 17)) {
					i = 5;
				} else if ((paramInt >= 18) && (paramInt <= 20)) {
					i = 6;
				} else if ((paramInt >= 21) && (paramInt <= 23)) {
					i = 7;
				} else if ((paramInt >= 24) && (paramInt <= 26)) {
					i = 8;
				} else if ((paramInt >= 27) && (paramInt <= 30))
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
	 * Numbers outside 1 to 30 load nothing and return null.
	 */
	static Image loadImage(int paramInt) {
		ImageLoader localImageLoader = ImageLoader.getInstance();
		Image localObject = null;

		if (paramInt == 1)
			localObject = localImageLoader.loadImage("images/f-1.jpg");
		else if (paramInt == 2)
			localObject = localImageLoader.loadImage("images/a-3.jpg");
		else if (paramInt == 3)
			localObject = localImageLoader.loadImage("images/a-4.jpg");
		else if (paramInt == 4)
			localObject = localImageLoader.loadImage("images/a-5.jpg");
		else if (paramInt == 5)
			localObject = localImageLoader.loadImage("images/a-6.jpg");
		else if (paramInt == 6)
			localObject = localImageLoader.loadImage("images/5-1.jpg");
		else if (paramInt == 7)
			localObject = localImageLoader.loadImage("images/5-2.jpg");
		else if (paramInt == 8)
			localObject = localImageLoader.loadImage("images/6-1.jpg");
		else if (paramInt == 9)
			localObject = localImageLoader.loadImage("images/6-2.jpg");
		else if (paramInt == 10)
			localObject = localImageLoader.loadImage("images/6-3.jpg");
		else if (paramInt == 11)
			localObject = localImageLoader.loadImage("images/7-1.jpg");
		else if (paramInt == 12)
			localObject = localImageLoader.loadImage("images/7-2.jpg");
		else if (paramInt == 13)
			localObject = localImageLoader.loadImage("images/7-3.jpg");
		else if (paramInt == 14)
			localObject = localImageLoader.loadImage("images/7-4.jpg");
		else if (paramInt == 15)
			localObject = localImageLoader.loadImage("images/p-1.jpg");
		else if (paramInt == 16)
			localObject = localImageLoader.loadImage("images/p-2.jpg");
		else if (paramInt == 17)
			localObject = localImageLoader.loadImage("images/p-3.jpg");
		else if (paramInt == 18)
			localObject = localImageLoader.loadImage("images/b-1.jpg");
		else if (paramInt == 19)
			localObject = localImageLoader.loadImage("images/b-2.jpg");
		else if (paramInt == 20)
			localObject = localImageLoader.loadImage("images/b-3.jpg");
		else if (paramInt == 21)
			localObject = localImageLoader.loadImage("images/g-1.jpg");
		else if (paramInt == 22)
			localObject = localImageLoader.loadImage("images/g-2.jpg");
		else if (paramInt == 23)
			localObject = localImageLoader.loadImage("images/g-3.jpg");
		else if (paramInt == 24)
			localObject = localImageLoader.loadImage("images/o-2.jpg");
		else if (paramInt == 25)
			localObject = localImageLoader.loadImage("images/o-3.jpg");
		else if (paramInt == 26)
			localObject = localImageLoader.loadImage("images/o-4.jpg");
		else if (paramInt == 27)
			localObject = localImageLoader.loadImage("images/w-2.jpg");
		else if (paramInt == 28)
			localObject = localImageLoader.loadImage("images/w-3.jpg");
		else if (paramInt == 29)
			localObject = localImageLoader.loadImage("images/w-4.jpg");
		else if (paramInt == 30) {
			localObject = localImageLoader.loadImage("images/w-5.jpg");
		}
		return localObject;
	}

	/**
	 * Returns the number that ends each tile's image name. For example, 24 loads o-2 and gets 2,
	 * and 5 loads a-6 and gets 6. Numbers outside 1 to 30 give 0.
	 */
	static int kindOf(int paramInt) {
		int i = 0;
		if ((paramInt != 1) && (paramInt != 6) && (paramInt != 8)
				&& (paramInt != 11) && (paramInt != 15) && (paramInt != 18)
				&& (paramInt != 21)) {
			if ((paramInt != 7) && (paramInt != 9) && (paramInt != 12)
					&& (paramInt != 16) && (paramInt != 19) && (paramInt != 22)
					&& (paramInt != 24) && (paramInt != 27)) {
				if ((paramInt != 2) && (paramInt != 10) && (paramInt != 13)
						&& (paramInt != 17) && (paramInt != 20)
						&& (paramInt != 23) && (paramInt != 25)
						&& (paramInt != 28)) {
					if ((paramInt != 3) && (paramInt != 14) && (paramInt != 26)
							&& (paramInt != 29)) {
						if ((paramInt == 4) || (paramInt == 30)) {
							i = 5;
						} else if (paramInt == 5)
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
