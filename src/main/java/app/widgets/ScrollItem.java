package app.widgets;

/**
 * A list item that the letter scroll bar can index.
 */
public interface ScrollItem {
}
