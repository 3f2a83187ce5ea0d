package com.briledor.android.modules.contacts.workers;

/**
 * Holds the failure of a contact read.
 */
public final class ContactsGetWorker {

    /**
     * Checked exception with no fields of its own, so callers can tell it apart only by its type.
     */
    public static final class ContactNotFoundException extends Exception {
    }
}
