/*
 * Field-less action for starting the image picker. All instances are equal and share the hash 459,
 * which is the number toString reports as the request code.
 */
package app.contacts.details;

/**
 * Action pour demarrer l'activité de choix d'image
 */
public final class StartImagePickerAction extends ContactDetailsAction {

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartImagePickerAction)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Integer.hashCode(459);
    }

    public final String toString() {
        return "StartImagePicker(requestCode=459)";
    }
}
