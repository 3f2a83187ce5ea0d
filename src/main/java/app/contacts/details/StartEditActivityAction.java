/*
 * Value object holding everything needed to start the text edit screen: two label and text pairs,
 * the input type, the request code, and whether a delete button shows. Equality, hashing and text
 * cover all seven fields.
 */
package app.contacts.details;

import kotlin.jvm.internal.Intrinsics;

/**
 * Action pour demarrer l'activité d'edition
 */
public final class StartEditActivityAction extends ContactDetailsAction {
    /**
     * Must be non-null, because equals and hashCode call methods on it directly; the other three
     * strings are handled null-safely.
     */
    public final String label1;
    public final String text1;
    public final String label2;
    public final String text2;
    public final int inputType;
    public final int requestCode;
    public final boolean showDeleteButton;

    public StartEditActivityAction(String label1, String text1, String label2, String text2, int inputType, int requestCode, boolean showDeleteButton) {
        this.label1 = label1;
        this.text1 = text1;
        this.label2 = label2;
        this.text2 = text2;
        this.inputType = inputType;
        this.requestCode = requestCode;
        this.showDeleteButton = showDeleteButton;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof StartEditActivityAction)) {
                return false;
            }
            StartEditActivityAction that = (StartEditActivityAction) obj;
            if (!this.label1.equals(that.label1)) {
                return false;
            }
            // These comparisons are null-safe for text1, label2 and text2, so two nulls count as
            // equal.
            if (!Intrinsics.areEqual(this.text1, that.text1)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.label2, that.label2)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.text2, that.text2)) {
                return false;
            }
            if (this.inputType != that.inputType) {
                return false;
            }
            if (this.requestCode != that.requestCode) {
                return false;
            }
            if (this.showDeleteButton != that.showDeleteButton) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31. A null string adds 0, and the
        // boolean adds 1231 for true or 1237 for false.
        int hash = this.label1.hashCode() * 31;
        String firstText = this.text1;
        int hash1 = (hash + (firstText == null ? 0 : firstText.hashCode())) * 31;
        String secondLabel = this.label2;
        int hash2 = (hash1 + (secondLabel == null ? 0 : secondLabel.hashCode())) * 31;
        String secondText = this.text2;
        return Boolean.hashCode(this.showDeleteButton) + ((Integer.hashCode(this.requestCode) + ((Integer.hashCode(this.inputType) + ((hash2 + (secondText != null ? secondText.hashCode() : 0)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "StartEditActivity(label1=" + this.label1 + ", text1=" + this.text1 + ", label2=" + this.label2 + ", text2=" + this.text2 + ", inputType=" + this.inputType + ", requestCode=" + this.requestCode + ", showDeleteButton=" + this.showDeleteButton + ")";
    }
}
