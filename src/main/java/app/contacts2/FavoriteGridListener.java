/*
 * Marker type for grid cell listeners, adding nothing to ItemListener.
 */
package app.contacts2;

import app.recycler.ItemListener;

public interface FavoriteGridListener extends ItemListener {
}
