/*
 * Writes all its arguments to the Android debug log under the tag "Contacts", as one bracketed
 * list.
 */
package logging;

import android.util.Log;

/**
 * Debug log of the app's components.
 */
public final class Logger2 extends app.contacts3.ContactsRepository {
    public static final Logger2 INSTANCE = new Logger2();
    public static final Logger2 logger = INSTANCE;
    public static final java.util.List<app.contacts3.ContactsRepository> loggers = new java.util.ArrayList<>();
    public static final app.contacts3.ContactsRepository repository = new app.contacts3.ContactsRepository();

    public final void log(Object... args) {
        // For example, log("a", 1) writes "[a, 1]".
        Log.d("Contacts", java.util.Arrays.toString(args));
    }
}
