/*
 * Value object pairing a request code with the list of permissions to ask for. It is compared,
 * hashed and printed by both fields.
 */
package app.contacts.details;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Action pour demander les permissions
 */
public final class StartAskPermissionsAction extends ContactDetailsAction {
    public final int requestCode;
    /**
     * Must be non-null: the constructor rejects null, and hashCode calls a method on it.
     */
    public final List permissions;

    public StartAskPermissionsAction(int requestCode, List permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof StartAskPermissionsAction)) {
                return false;
            }
            StartAskPermissionsAction that = (StartAskPermissionsAction) obj;
            if (this.requestCode != that.requestCode) {
                return false;
            }
            // Uses list equality, so the order of the permissions and any duplicates matter.
            if (!Intrinsics.areEqual(this.permissions, that.permissions)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Computes 31 × the requestCode hash plus the list hash. For example, requestCode 1 with
        // an empty list, whose hash is 1, gives 32.
        return this.permissions.hashCode() + (Integer.hashCode(this.requestCode) * 31);
    }

    public final String toString() {
        return "StartAskPermissions(requestCode=" + this.requestCode + ", permissions=" + this.permissions + ")";
    }
}
