/*
 * Says whether the details screen is inserting a contact or editing one; SaveContactDetailsJob
 * switches it to EDITION.
 */
package app.contacts.details;

public enum EditMode {
    INSERTION,
    EDITION
}
