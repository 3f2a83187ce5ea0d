// Stands in for Kotlin's kotlin.enums.EnumEntries (the list of an enum's constants); hands on to kotlin-stdlib.
package enums;

import java.util.AbstractList;
import java.util.List;

public final class EnumEntries extends AbstractList<Object> {
    private final List<?> entries;

    public EnumEntries(Enum<?>[] values) {
        entries = kotlin.enums.EnumEntriesKt.enumEntries((Enum[]) values);
    }

    @Override
    public Object get(int index) {
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size();
    }
}
