package dorderia;

import gui.Command;
import gui.Execute;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * This class is the object that knows about the all of the cities and their
 * pile of carriages. It acts as a model in this regard and allows interaction
 * with the cities.
 */
final class CityList implements Execute {
	/** The list of city piles. */
	private ArrayList cities;

	/**
	 * The public constructor. Creates all of the cities, initializing them to
	 * the correct locations.
	 */
	public CityList() {
		cities = new ArrayList();
		// Cities 1 to 22 are stored at index id - 1. Every lookup in this class relies on get(id -
		// 1), so ids outside 1..22 throw IndexOutOfBoundsException.
		for (int i = 1; i <= 22; i++) {
			int id = i;
			int x = 0;
			int y = 0;
			if (id == 1) {
				x = 319;
				y = 166;
			} else if (id == 2) {
				x = 248;
				y = 298;
			} else if (id == 3) {
				x = 224;
				y = 452;
			} else if (id == 4) {
				x = 220;
				y = 545;
			} else if (id == 5) {
				x = 314;
				y = 584;
			} else if (id == 6) {
				x = 537;
				y = 589;
			} else if (id == 7) {
				x = 377;
				y = 257;
			} else if (id == 8) {
				x = 412;
				y = 385;
			} else if (id == 9) {
				x = 319;
				y = 402;
			} else if (id == 10) {
				x = 850;
				y = 138;
			} else if (id == 11) {
				x = 714;
				y = 151;
			} else if (id == 12) {
				x = 851;
				y = 269;
			} else if (id == 13) {
				x = 856;
				y = 424;
			} else if (id == 14) {
				x = 828;
				y = 573;
			} else if (id == 15) {
				x = 467;
				y = 140;
			} else if (id == 16) {
				x = 575;
				y = 211;
			} else if (id == 17) {
				x = 671;
				y = 282;
			} else if (id == 18) {
				x = 570;
				y = 336;
			} else if (id == 19) {
				x = 512;
				y = 418;
			} else if (id == 20) {
				x = 448;
				y = 523;
			} else if (id == 21) {
				x = 628;
				y = 469;
			} else if (id == 22) {
				x = 747;
				y = 417;
			}
			// The neighbor list is built fresh for each city, so no two cities share a list.
			ArrayList neighbors = neighborsOf(i);
			City city = new City(i, cityRegion(i), neighbors, x, y,
					10, 10);
			cities.add(city);
		}
	}

	/**
	 * Executes the specified command on all cities which belong to this CityList
	 * object.
	 * 
	 * @param command
	 *            the command to be executed on the cities.
	 */
	@Override
	public final void execute(Command command) {
		// Commands receive City objects in id order.
		for (Iterator i = cities.iterator(); i.hasNext();) {
			City city = (City) i.next();
			command.execute(city);
		}
	}

	/**
	 * Returns the number of neighbors of a city.
	 * 
	 * @param city
	 *            the number of the city in question.
	 * @return the number of neighbors it has.
	 */
	public static int neighborCount(int city) {
		ArrayList neighbors = neighborsOf(city);
		return neighbors.size();
	}

	/**
	 * Returns the color number of the specified city.
	 * 
	 * @param cityNumber
	 *            the number of the city.
	 * @return the color of that city.
	 */
	public final int cityColor(int cityNumber) {
		City city = (City) cities.get(cityNumber - 1);
		return city.getColor();
	}

	/**
	 * Checks whether a player has a house on the specified city.
	 * 
	 * @param player
	 *            the player to look for.
	 * @param cityNumber
	 *            the number of the city being checked.
	 * @return the result reported by that city.
	 */
	public final boolean isCityHit(int player, int cityNumber) {
		City city = (City) cities.get(cityNumber - 1);
		return city.hasHouse(player);
	}

	/**
	 * Places a house of a player on the specified city.
	 * 
	 * @param player
	 *            the player whose house is placed.
	 * @param cityNumber
	 *            the number of the city.
	 * @return the result reported by that city.
	 */
	public final boolean placeHouse(int player, int cityNumber) {
		City city = (City) cities.get(cityNumber - 1);
		return city.placeHouse(player);
	}

	/**
	 * Returns an integer corresponding to whether or not the given card can
	 * extend the player's route.
	 * 
	 * @param game
	 *            the game holding the player's hand.
	 * @param player
	 *            the player who plays the card.
	 * @param cardSlot
	 *            the slot in the player's hand that the card comes from.
	 * @return -1 if the card is already on the route or fits neither end, 0 if
	 *         the route is empty or the card fits the first city, or 1 if it
	 *         fits the last city.
	 */
	public final int routeStatus(Game game, int player, int cardSlot) {
		// An empty route accepts any card and returns before the hand is read.
		int routeSize = game.getRouteSize(player);
		if (routeSize == 0)
			return 0;

		int card = game.getHandId(player, cardSlot);
		// A card already on the route is refused, whatever its colors.
		boolean preset = game.hasRouteId(player, card);
		if (preset)
			return -1;

		int first = game.getFirstRouteId(player);
		int last = game.getLastRouteId(player);
		// Route ends are city ids, hence the - 1 when indexing.
		City city1 = (City) cities.get(first - 1);
		City city2 = (City) cities.get(last - 1);
		// The last city is tested before the first, so a card that fits both ends reports 1.
		boolean lastResult = (city2.hasColor(card));
		if (lastResult) {
			return 1;
		}
		boolean firstResult = city1.hasColor(card);
		if (firstResult) {
			return 0;
		} else {
			return -1;
		}
	}

	/**
	 * Returns city name corresponding to this number.
	 * 
	 * @param cityNumber
	 *            the number of the city.
	 * @return the String name of the city.
	 */
	public static String cityName(int cityNumber) {
		// Numbers outside 1..22 return null.
		String result = null;
		if (cityNumber == 1)
			result = "Mannheim";
		else if (cityNumber == 2)
			result = "Carlsruhe";
		else if (cityNumber == 3)
			result = "Freiburg";
		else if (cityNumber == 4)
			result = "Basel";
		else if (cityNumber == 5)
			result = "Zurich";
		else if (cityNumber == 6)
			result = "Innsbruck";
		else if (cityNumber == 7)
			result = "Stuttgart";
		else if (cityNumber == 8)
			result = "Ulm";
		else if (cityNumber == 9)
			result = "Sigmaringen";
		else if (cityNumber == 10)
			result = "Lodz";
		else if (cityNumber == 11)
			result = "Pilsen";
		else if (cityNumber == 12)
			result = "Budweis";
		else if (cityNumber == 13)
			result = "Linz";
		else if (cityNumber == 14)
			result = "Salzburg";
		else if (cityNumber == 15)
			result = "Wurzburg";
		else if (cityNumber == 16)
			result = "Nurnberg";
		else if (cityNumber == 17)
			result = "Regensburg";
		else if (cityNumber == 18)
			result = "Ingolstadt";
		else if (cityNumber == 19)
			result = "Augsburg";
		else if (cityNumber == 20)
			result = "Kempten";
		else if (cityNumber == 21)
			result = "Munchen";
		else if (cityNumber == 22)
			result = "Passau";
		return result;
	}

	/**
	 * Checks if a given point is located within a city's hitbox.
	 * 
	 * @param x
	 *            the x coordinate of the location.
	 * @param y
	 *            the y coordinate of the location.
	 * @return the number of the city that the click was located within, or -1
	 *         for no result.
	 */
	public final int cityAtPoint(int x, int y) {
		int result = -1;
		// The first hit in ascending id order wins if hitboxes overlap. No hit leaves -1.
		for (int i = 1; i <= 22; i++) {
			City city = (City) cities.get(i - 1);
			boolean hit = city.containsPoint(x, y);
			if (hit) {
				result = i;
				break;
			}
		}
		return result;
	}

	/**
	 * Returns the number of the region where the given city is located.
	 * 
	 * @param city
	 *            the number of the city.
	 * @return the integer corresponding to that city's region.
	 */
	public static int cityRegion(int city) {
		// Every id not listed falls into region 9, including 15 to 22 and any out-of-range id.
		if (city == 1 || city == 2 || city == 3)
			return 1;
		if (city == 4 || city == 5)
			return 2;
		if (city == 6)
			return 3;
		if (city == 7 || city == 8)
			return 4;
		if (city == 9)
			return 5;
		if (city == 10)
			return 6;
		if (city == 11 || city == 12)
			return 7;
		if (city == 13 || city == 14)
			return 8;
		return 9;
	}

	/**
	 * Returns whether or not two cities are neighbors.
	 * 
	 * @param city1
	 *            the first city in question.
	 * @param city2
	 *            the second city in question.
	 * @return true if the two cities share a border.
	 */
	public static boolean areNeighbors(int city1, int city2) {
		// Only city1's list is searched. The table is symmetric (for example 5 lists 20 and 20
		// lists 5), so the argument order does not matter as long as the table stays symmetric.
		ArrayList neighbors = neighborsOf(city1);
		for (Iterator i = neighbors.iterator(); i.hasNext();) {
			Integer neighbor = (Integer) i.next();
			int neighborId = neighbor.intValue();
			if (neighborId == city2)
				return true;
		}
		return false;
	}

	/**
	 * Returns the list of all neighbors that this city has.
	 * 
	 * @param city
	 *            the ID of the city in question.
	 * @return a list of all of the city's neighbors.
	 */
	private static ArrayList neighborsOf(int city) {
		// Ids outside 1..22 get an empty list, so neighborCount returns 0 and areNeighbors returns
		// false. No city lists itself.
		ArrayList neighbors = new ArrayList();
		if (city == 1) {
			neighbors.add(Integer.valueOf(2));
			neighbors.add(Integer.valueOf(7));
			neighbors.add(Integer.valueOf(15));
		} else if (city == 2) {
			neighbors.add(Integer.valueOf(1));
			neighbors.add(Integer.valueOf(7));
			neighbors.add(Integer.valueOf(3));
		} else if (city == 3) {
			neighbors.add(Integer.valueOf(2));
			neighbors.add(Integer.valueOf(4));
			neighbors.add(Integer.valueOf(5));
			neighbors.add(Integer.valueOf(9));
		} else if (city == 4) {
			neighbors.add(Integer.valueOf(3));
			neighbors.add(Integer.valueOf(5));
		} else if (city == 5) {
			neighbors.add(Integer.valueOf(3));
			neighbors.add(Integer.valueOf(4));
			neighbors.add(Integer.valueOf(9));
			neighbors.add(Integer.valueOf(20));
		} else if (city == 6) {
			neighbors.add(Integer.valueOf(14));
			neighbors.add(Integer.valueOf(19));
			neighbors.add(Integer.valueOf(20));
			neighbors.add(Integer.valueOf(21));
		} else if (city == 7) {
			neighbors.add(Integer.valueOf(1));
			neighbors.add(Integer.valueOf(2));
			neighbors.add(Integer.valueOf(8));
			neighbors.add(Integer.valueOf(9));
			neighbors.add(Integer.valueOf(15));
			neighbors.add(Integer.valueOf(16));
			neighbors.add(Integer.valueOf(18));
		} else if (city == 8) {
			neighbors.add(Integer.valueOf(7));
			neighbors.add(Integer.valueOf(9));
			neighbors.add(Integer.valueOf(18));
			neighbors.add(Integer.valueOf(19));
			neighbors.add(Integer.valueOf(20));
		} else if (city == 9) {
			neighbors.add(Integer.valueOf(3));
			neighbors.add(Integer.valueOf(5));
			neighbors.add(Integer.valueOf(7));
			neighbors.add(Integer.valueOf(8));
			neighbors.add(Integer.valueOf(20));
		} else if (city == 10) {
			neighbors.add(Integer.valueOf(11));
		} else if (city == 11) {
			neighbors.add(Integer.valueOf(10));
			neighbors.add(Integer.valueOf(12));
			neighbors.add(Integer.valueOf(16));
			neighbors.add(Integer.valueOf(17));
		} else if (city == 12) {
			neighbors.add(Integer.valueOf(11));
			neighbors.add(Integer.valueOf(13));
		} else if (city == 13) {
			neighbors.add(Integer.valueOf(12));
			neighbors.add(Integer.valueOf(14));
			neighbors.add(Integer.valueOf(22));
		} else if (city == 14) {
			neighbors.add(Integer.valueOf(6));
			neighbors.add(Integer.valueOf(13));
			neighbors.add(Integer.valueOf(21));
			neighbors.add(Integer.valueOf(22));
		} else if (city == 15) {
			neighbors.add(Integer.valueOf(1));
			neighbors.add(Integer.valueOf(7));
			neighbors.add(Integer.valueOf(16));
		} else if (city == 16) {
			neighbors.add(Integer.valueOf(7));
			neighbors.add(Integer.valueOf(11));
			neighbors.add(Integer.valueOf(15));
			neighbors.add(Integer.valueOf(17));
			neighbors.add(Integer.valueOf(18));
		} else if (city == 17) {
			neighbors.add(Integer.valueOf(11));
			neighbors.add(Integer.valueOf(16));
			neighbors.add(Integer.valueOf(18));
			neighbors.add(Integer.valueOf(21));
			neighbors.add(Integer.valueOf(22));
		} else if (city == 18) {
			neighbors.add(Integer.valueOf(7));
			neighbors.add(Integer.valueOf(8));
			neighbors.add(Integer.valueOf(16));
			neighbors.add(Integer.valueOf(17));
			neighbors.add(Integer.valueOf(19));
			neighbors.add(Integer.valueOf(21));
		} else if (city == 19) {
			neighbors.add(Integer.valueOf(6));
			neighbors.add(Integer.valueOf(8));
			neighbors.add(Integer.valueOf(18));
			neighbors.add(Integer.valueOf(20));
			neighbors.add(Integer.valueOf(21));
		} else if (city == 20) {
			neighbors.add(Integer.valueOf(5));
			neighbors.add(Integer.valueOf(6));
			neighbors.add(Integer.valueOf(8));
			neighbors.add(Integer.valueOf(9));
			neighbors.add(Integer.valueOf(19));
		} else if (city == 21) {
			neighbors.add(Integer.valueOf(6));
			neighbors.add(Integer.valueOf(14));
			neighbors.add(Integer.valueOf(17));
			neighbors.add(Integer.valueOf(18));
			neighbors.add(Integer.valueOf(19));
			neighbors.add(Integer.valueOf(22));
		} else if (city == 22) {
			neighbors.add(Integer.valueOf(13));
			neighbors.add(Integer.valueOf(14));
			neighbors.add(Integer.valueOf(17));
			neighbors.add(Integer.valueOf(21));
		}
		return neighbors;
	}

	/**
	 * Converts the state of the cities to an XML form.
	 * 
	 * @return the XML Element representing the cities.
	 */
	final Element toXml() {
		// Cities are written in id order, and loadFromXml relies on that order.
		Element element = new Element("Cities");
		for (Iterator i = cities.iterator(); i.hasNext();) {
			City city = (City) i.next();
			element.addContent(city.toXml());
		}
		return element;
	}

	/**
	 * Set the state of the cities to that of the XML representation.
	 * 
	 * @param element
	 *            the Element representing the cities.
	 */
	final void loadFromXml(Element element) {
		// Children are matched to cities by position, not by id. Fewer than 22 children throws
		// IndexOutOfBoundsException, and extra children are ignored.
		List list = element.getChildren();
		int i = 1;
		for (Iterator j = cities.iterator(); j.hasNext();) {
			City city = (City) j.next();
			city.fromXml((Element) list.get(i - 1));
			i++;
		}
	}

	/**
	 * Paints the cities to the screen.
	 * 
	 * @param g
	 *            the Graphics object to be painted.
	 */
	public final void paintCities(Graphics g) {
		for (Iterator i = cities.iterator(); i.hasNext();) {
			City city = (City) i.next();
			city.drawHouses(g);
		}
	}
}
