package app.contacts.detail;

import app.contacts.mobileactions.ActionClickListener;
import contacts.mobileactions.CallActionListener;

/**
 * This extends the ActionClickListener from app.contacts.mobileactions, not the one in this
 * package.
 */
public interface FieldClickListener extends ActionClickListener, CallActionListener {
}
