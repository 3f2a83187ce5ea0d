/*
 * Holds a contact's free-text note with an optional id. Its stable id is a string hash of the
 * text, the id and a fixed index 0, computed once at construction, so a later setPrimaryText
 * leaves it unchanged. equals, hashCode and isSameAs all compare just the id and the text.
 */
package app.contacts4;

import app.ui.UiUtils;
import items.ItemModel;
import kotlin.jvm.internal.Intrinsics;

public final class Note implements ItemModel, ContactItem {
    public final Long id;
    public String text;
    public final long stableId;

    // Bit 1 of defaultsMask replaces id with null
    public Note(
            Long id,
            final String text,
            final int defaultsMask)
    {
        if ((defaultsMask & 1) != 0) {
            id = null;
        }
        this.id = id;
        this.text = text;

        final int localIndex = 0;
        // Example: text "hi" with a null id hashes the string "hi:null:0", so two notes with equal
        // text and id get the same stable id.
        stableId = UiUtils.stringHash(text + ":" + id + ":" + localIndex);

    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getPrimaryText() {
        return text;
    }

    @Override
    public void setPrimaryText(final String newText) {
        text = newText;
    }

    @Override
    public long getStableId() {
        return stableId;
    }

    @Override
    public void setSecondaryText(String newText) {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Note)) return false;
        Note note = (Note) o;
        return Intrinsics.areEqual(id, note.id) && Intrinsics.areEqual(text, note.text);
    }

    @Override
    public boolean isSameAs(ItemModel item) {
        if (!(item instanceof Note)) return false;
        Note other = (Note) item;
        return Intrinsics.areEqual(other.text, text) && Intrinsics.areEqual(other.id, id);
    }

    @Override
    public int hashCode() {
        int result = id == null ? 0 : id.hashCode();
        // The text is not null-checked, so hashCode needs non-null text. The added 0 matches the
        // index 0 that toString prints.
        result = 31 * result + text.hashCode();
        result = 31 * result + 0;
        return result;
    }

    @Override
    public String toString() {
        return "Note(id=" + id + ", text=" + text + ", index=0)";
    }
}
