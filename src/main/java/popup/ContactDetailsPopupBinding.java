package popup;

/**
 * The views of the popup details layout that the fragment keeps.
 */
public final class ContactDetailsPopupBinding {
    public Object recyclerView;
    public Object contactCard;
    public Object deleteButtonCard;
    public Object editButtonCard;
    public Object editionButtons;
    public Object returnCard;
}
