package log;

import app.contacts3.ContactsRepository;

/**
 * Debug log of the app's screens.
 */
public final class Logger {
    public static void log(Object[] args) {
        ContactsRepository.logInfo(args);
    }

    public static void logInfo(Object[] args) {
        ContactsRepository.logInfo(args);
    }
}
