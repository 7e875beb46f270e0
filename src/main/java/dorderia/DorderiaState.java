/*
 * One turn phase, moved on either by a mouse click or by an AI.
 */
package dorderia;

public interface DorderiaState {
	boolean mouseClicked(int x, int y);

	boolean aiAction(DorderiaTaxisAI ai,int activePlayer);
}
