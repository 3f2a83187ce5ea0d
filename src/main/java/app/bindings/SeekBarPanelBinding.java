package app.bindings;

import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

public final class SeekBarPanelBinding {
    public final Object actionButton;
    public final Object detailView;
    public final Object footerView;
    public final Object primarySeekBar;
    public final Object secondarySeekBar;
    public final Object subtitleView;
    public final Object tertiarySeekBar;
    public final Object titleView;

    /**
     * Fields are typed Object, so this form accepts any views in field order.
     */
    public SeekBarPanelBinding(Object primarySeekBar, Object secondarySeekBar, Object tertiarySeekBar, Object titleView, Object subtitleView, Object detailView, Object footerView, Object actionButton) {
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
     * This form takes its arguments in a different order: primary seek bar, title, button, the
     * other two seek bars, then subtitle, detail and footer. Match the order to the constructor
     * used.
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
