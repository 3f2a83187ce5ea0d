package controlsdock;

import base.ControlsState;

/**
 * Case numbers of the switch on the controls state: 1 is the state that shows only the clock and
 * the battery. Neither BRILEDOR nor ORANGE is that state: both have a help action of their own.
 */
public final class ControlsDockItemBinding {
    public static final int[] $SwitchMap$controlstate$ControlsState = new int[ControlsState.values().length];
}
