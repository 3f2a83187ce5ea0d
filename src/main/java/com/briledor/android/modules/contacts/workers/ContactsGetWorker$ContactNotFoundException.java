package com.briledor.android.modules.contacts.workers;

/**
 * Checked exception with no fields of its own, so callers can tell it apart only by its type.
 */
public final class ContactsGetWorker$ContactNotFoundException extends Exception {
}
