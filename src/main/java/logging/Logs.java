package logging;

import app.contacts3.ContactsRepository;

/**
 * Error log of the app's components.
 */
public final class Logs {
    public static final log.Logger logger = new log.Logger();

    public static void logError(Object[] args) {
        ContactsRepository.logError(args);
    }
}
