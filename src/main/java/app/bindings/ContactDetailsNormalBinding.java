package app.bindings;

/**
 * The views of the normal contact details layout, under the field names of the generic panel
 * binding the fragment reads: primarySeekBar = cancel card, secondarySeekBar = creation buttons,
 * tertiarySeekBar = return card, titleView = return container, subtitleView = save card,
 * detailView = list, footerView = edit-photo icon, actionButton = photo.
 */
public final class ContactDetailsNormalBinding {
    public final Object primarySeekBar;
    public final Object secondarySeekBar;
    public final Object tertiarySeekBar;
    public final Object titleView;
    public final Object subtitleView;
    public final Object detailView;
    public final Object footerView;
    public final Object actionButton;

    public ContactDetailsNormalBinding(Object primarySeekBar, Object secondarySeekBar, Object tertiarySeekBar, Object titleView, Object subtitleView, Object detailView, Object footerView, Object actionButton) {
        this.primarySeekBar = primarySeekBar;
        this.secondarySeekBar = secondarySeekBar;
        this.tertiarySeekBar = tertiarySeekBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.footerView = footerView;
        this.actionButton = actionButton;
    }
}
