/*
 * Handles the ability-choosing step, where a mouse click or the AI picks an ability index that the
 * taxis object applies to a player. A valid click then moves the taxis on to its draw state.
 */
package dorderia;

final class AbilityState
  implements DorderiaState
{
  private DorderiaTaxis taxis;

  public AbilityState(DorderiaTaxis initGame)
  {
    this.taxis = initGame;
  }

  /**
   * Runs the AI's chosen ability for the given player. Unlike mouseClicked, it leaves the state
   * unchanged.
   */
  public final boolean aiAction(DorderiaTaxisAI taxisAI, int player)
  {
    int ability = taxisAI.getAbility();

    this.taxis.processAbility(ability, player);

    return true;
  }

  public final boolean mouseClicked(int mx, int my)
  {
    int ability = this.taxis.findSelectedAbility(mx, my);
    // A result of -1 means no ability was under the click, and it is rejected with no change.
    if (ability == -1) { return false;
    }
    int player = this.taxis.getActivePlayer();
    int numCards = this.taxis.getNumCardsInHand(player);

    // With an empty hand only ability 2 may be chosen; any other choice is refused and the state
    // stays as it is.
    if ((numCards == 0) && (ability != 2)) {
      return false;
    }
    this.taxis.processAbility(ability, player);

    this.taxis.setState(this.taxis.getDrawState());

    return true;
  }
}
