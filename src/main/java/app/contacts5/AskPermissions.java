/*
 * Action carrying the permission names that the contacts list should ask for; both list observers
 * copy the array and pass it to UiUtils.requestPermissionsIfNeeded with request code 100.
 */
package app.contacts5;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class AskPermissions extends ContactsListAction {
    public final String[] permissions;

    public AskPermissions(String[] permissions) {
        super();
        this.permissions = permissions;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AskPermissions)) {
            return false;
        } else {
            AskPermissions that = (AskPermissions)other;

            if (!Intrinsics.areEqual(this.permissions, that.permissions)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // The hash is computed from the array's contents, element by element.
        return Arrays.hashCode(permissions);
    }

    @Override
    public String toString() {
        // Arrays.toString renders the elements in order, for example [a, b].
        return k1.a_2.p("AskPermissions(permissions=", Arrays.toString(permissions), ")");
    }

}
