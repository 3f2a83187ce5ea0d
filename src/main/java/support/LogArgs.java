package support;

import app.contacts3.ContactsRepository;

/**
 * Verbose log of the app's components.
 */
public final class LogArgs {
    public static void consume(Object[] args) {
        ContactsRepository.logVerbose(args);
    }
}
