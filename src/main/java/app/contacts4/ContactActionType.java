/*
 * Kinds of action an AccountAction can offer: audio call, video call, messaging, or undefined.
 */
package app.contacts4;

/** @noinspection unused */
public enum ContactActionType {
    AUDIO_CALL,
    VIDEO_CALL,
    MESSAGING,
    UNDEFINED,
}
