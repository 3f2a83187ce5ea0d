/*
 * Lookup table, built once in the static initializer, that turns an AddFieldType ordinal into a
 * switch case label. For example, ordinal 2 maps to 2, ordinal 1 maps to 3, and any ordinal left
 * unset stays 0.
 */
package app.contacts.details;

import app.contacts.detail.AddFieldType;

public abstract class DetailTypeSwitchMap {
    public static final int[] $SwitchMap$app$contacts$detail$AddFieldType;

    static {
        int[] map = new int[AddFieldType.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[1] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[4] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[3] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$contacts$detail$AddFieldType = map;
    }
}
