package app.contacts3;

/**
 * Logger whose warn logs its arguments through ContactsRepository's fan-out at warning level.
 */
public final class WarningLog {
    public static void warn(Object... args) {
        ContactsRepository.logWarning(args);
    }
}
