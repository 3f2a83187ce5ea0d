package base;

import enums.EnumEntries;

/**
 * Which device family the controls are shown for.
 */
public enum ControlsState {
    BRILEDOR,
    ORANGE;

    public static final EnumEntries entries = new EnumEntries(values());
}
