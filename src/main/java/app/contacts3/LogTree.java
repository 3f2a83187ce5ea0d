package app.contacts3;

/**
 * Logger under the name the menu frame uses: log hands its arguments to ContactsRepository's
 * fan-out.
 */
public final class LogTree {
    public static void log(Object[] args) {
        ContactsRepository.logInfo(args);
    }
}
