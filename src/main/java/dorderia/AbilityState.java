package dorderia;

final class AbilityState
  implements DorderiaState
{
  private DorderiaTaxis taxis;

  public AbilityState(DorderiaTaxis paramDorderiaTaxis)
  {
    this.taxis = paramDorderiaTaxis;
  }

  /**
   * Runs the AI's chosen ability for player paramInt. Unlike mouseClicked, it leaves the state
   * unchanged.
   */
  public final boolean aiAction(DorderiaTaxisAI paramDorderiaTaxisAI, int paramInt)
  {
    int b = paramDorderiaTaxisAI.getAbility();

    this.taxis.processAbility(b, paramInt);

    return true;
  }

  public final boolean mouseClicked(int paramInt1, int paramInt2)
  {
    int i = this.taxis.findSelectedAbility(paramInt1, paramInt2);
    if (i == -1) { return false;
    }
    int j = this.taxis.getActivePlayer();
    paramInt2 = this.taxis.getNumCardsInHand(j);

    // With an empty hand only ability 2 may be used. A refused click keeps the current state.
    if ((paramInt2 == 0) && (i != 2)) {
      return false;
    }
    this.taxis.processAbility(i, j);

    this.taxis.setState(this.taxis.getDrawState());

    return true;
  }
}
