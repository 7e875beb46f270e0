package dorderia;

import gui.Random;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * A deck of "Dorderia and Taxis" cards.
 */
final class Deck {
        
    /**
     * The available deck of cards. The active player draws from this pile
     * pulling from the front to the back.
     */
    private List drawPile;

    /**
     * The discard pile. When the draw pile runs out, the discard pile is
     * reshuffled into it.
     */
    private List discardPile;

    /** The images used to represent a card. */
    static Image[] cardImages = new Image[22];

    /** The images used to represent a travel tile. */
    static Image[] tileImages = new Image[22];
    
    /**
     * Creates a new deck of cards.
     */
    public Deck() {
        // Creates 22 cities times 3 copies, 66 cards, in the discard pile and then shuffles all of
        // them into the draw pile. The image arrays are static and are reloaded by every new Deck.
        drawPile = new ArrayList();
        discardPile = new ArrayList();
        ImageLoader loader = ImageLoader.getInstance();
        for (int i = 1; i <= 22; i++) {
            cardImages[i - 1] =
                loader.loadImage("images/" + i + "_card.jpg");
            tileImages[i - 1] =
                loader.loadImage("images/" + i + "_tile.jpg");
            for (int j = 1; j <= 3; j++) {
                Card card = new Card(i, cardImages[i - 1], tileImages[i - 1],
                                     34, 53, 11, 21, 17, 17);
                discardPile.add(card);
            }
        }
        shuffle();
    }

    /**
     * Returns the number of cards in the draw pile.
     *
     * @return the number of cards in the draw pile
     */
    public final int getDrawSize() {
        return drawPile.size();
    }

    /**
     * Returns the number of cards in the discard pile.
     *
     * @return the number of cards in the discard pile
     */
    public final int getDiscardSize() {
        return discardPile.size();
    }

    /**
     * Moves all available cards in the discard pile to the active pile, in
     * random order.
     */
    private void shuffle() {
        Card c;
        int randomIndex;
        Random random = Random.getRandomNumberGenerator();
        // Each step moves one randomly chosen remaining card to the end of the draw pile.
        // randomInt(1, i) is used as a 1-based position among the i cards left, which empties the
        // discard pile.
        for (int i = discardPile.size(); i > 0; i--) {
            randomIndex = random.randomInt(1, i);
            c = (Card) discardPile.get(randomIndex - 1);
            discardPile.remove(randomIndex - 1);
            drawPile.add(c);
        }
    }

    /**
     * Draws a card from the deck, shuffles if there are no cards left.
     *
     * @return the card drawn
     */
    public final Card drawCard() {
        // The draw pile is refilled right after its last card is taken, using whatever the discard
        // pile holds at that moment, and again here if that left it empty.
        if (drawPile.size() == 0) {
            shuffle();
        }
        Card c = (Card) drawPile.get(0);
        drawPile.remove(0);
        if (drawPile.size() == 0) {
            shuffle();
        }
        return c;
    }
        
    /**
     * Adds a card to the discard pile, then sets it to face-down.
     *
     * @param card the card to add to the discard pile
     */
    public final void discardCard(Card card) {
        // Discarded cards wait face-down until the next shuffle.
        discardPile.add(card);
        card.setFaceUp(false);
    }

    /**
     * Converts this object to an Element and returns that Element.
     *
     * @return the Element corresponding to this object
     */
    final Element toXml() {
        Element deckElem, drawElem, discardElem;
        deckElem = new Element("Deck");
        drawElem = new Element("Draw");
        discardElem = new Element("Discard");
        // The draw pile is written first and in order, so a reload keeps the same draw sequence.
        for (Iterator iter = drawPile.iterator(); iter.hasNext();) {
            Card currentCard = (Card) iter.next();
            drawElem.addContent(currentCard.toXml());
        }
        for (Iterator iter = discardPile.iterator(); iter.hasNext();) {
            Card currentCard = (Card) iter.next();
            discardElem.addContent(currentCard.toXml());
        }
        deckElem.addContent(drawElem);
        deckElem.addContent(discardElem);
        return deckElem;
    }

    /**
     * Sets the state of this Deck according to the DOM structure given.
     *
     * @param deckElem the Element holding this Deck's dynamic state information
     */
    final void fromXml(Element deckElem) {
        Card currentCard;
        // Both piles are replaced outright rather than merged with the current cards.
        drawPile = new ArrayList();
        Element drawElem = deckElem.getChild("Draw");
        discardPile = new ArrayList();
        Element discardElem = deckElem.getChild("Discard");
        List drawElemChildren, discardElemChildren;
        drawElemChildren = drawElem.getChildren();
        discardElemChildren = discardElem.getChildren();

        for (Iterator iterator = drawElemChildren.iterator();
             iterator.hasNext();) {
            Element currentElement = (Element) iterator.next();
            currentCard = Card.fromXml(currentElement);
            drawPile.add(currentCard);
        }
        for (Iterator iterator = discardElemChildren.iterator();
             iterator.hasNext();) {
            Element currentElement = (Element) iterator.next();
            currentCard = Card.fromXml(currentElement);
            discardPile.add(currentCard);
        }
    }
        
}
