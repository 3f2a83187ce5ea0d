/*
 * Holds a panel's three seek bars, four text views and one button as final fields. Two
 * constructors fill the same eight fields and differ only in argument order, so callers must match
 * the order of the form they call.
 */
package app.bindings;

import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

public final class SeekBarPanelBinding {
    public final Button actionButton;
    public final TextView detailView;
    public final TextView footerView;
    public final AppCompatSeekBar primarySeekBar;
    public final AppCompatSeekBar secondarySeekBar;
    public final TextView subtitleView;
    public final AppCompatSeekBar tertiarySeekBar;
    public final TextView titleView;

    /**
     * This form takes the views in field order.
     */
    public SeekBarPanelBinding(AppCompatSeekBar primarySeekBar, AppCompatSeekBar secondarySeekBar, AppCompatSeekBar tertiarySeekBar, TextView titleView, TextView subtitleView, TextView detailView, TextView footerView, Button actionButton) {
        this.primarySeekBar = primarySeekBar;
        this.secondarySeekBar = secondarySeekBar;
        this.tertiarySeekBar = tertiarySeekBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.footerView = footerView;
        this.actionButton = actionButton;
    }

    /**
     * The order here is primary bar, title, button, secondary and tertiary bars, then subtitle,
     * detail and footer. Passing arguments in the other constructor's order would compile wherever
     * types line up, binding views to the wrong fields.
     */
    public SeekBarPanelBinding(AppCompatSeekBar primarySeekBar, TextView titleView, Button actionButton, AppCompatSeekBar secondarySeekBar, AppCompatSeekBar tertiarySeekBar, TextView subtitleView, TextView detailView, TextView footerView) {
        this.primarySeekBar = primarySeekBar;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.secondarySeekBar = secondarySeekBar;
        this.tertiarySeekBar = tertiarySeekBar;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.footerView = footerView;
    }
}
