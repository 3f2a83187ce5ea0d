/*
 * Value object naming two string resources for an info dialog; equality, hashing and text all use
 * both ids.
 */
package app.contacts.details;

/**
 * Action pour afficher une boite de dialogue
 */
public final class ShowInfoDialogAction extends ContactDetailsAction {
    public final int titleRes;
    public final int messageRes;

    public ShowInfoDialogAction(int titleRes, int messageRes) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }

    /**
     * The same instance is equal at once; any other object must be a ShowInfoDialogAction with
     * both ids matching.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ShowInfoDialogAction)) {
                return false;
            }
            ShowInfoDialogAction that = (ShowInfoDialogAction) obj;
            if (titleRes != that.titleRes) {
                return false;
            }
            if (messageRes != that.messageRes) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Computes 31 × titleRes + messageRes. For example, titleRes 2 and messageRes 3 give 65.
        return Integer.hashCode(messageRes) + (Integer.hashCode(titleRes) * 31);
    }

    public final String toString() {
        return "ShowInfoDialog(titleRes=" + titleRes + ", messageRes=" + messageRes + ")";
    }
}
