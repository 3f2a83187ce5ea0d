package cache;

import app.contacts.loader.Deferred;

/**
 * The dock actions last loaded, shared by all dock view models, and the load running for them.
 */
public final class DockActionsCache {
    public static Object cachedActions;
    public static Deferred job;
}
