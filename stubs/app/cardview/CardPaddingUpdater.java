// Stands in for androidx.cardview's CardViewImpl.setMaxElevation: applies a new elevation to the card's background and padding.
package app.cardview;

public interface CardPaddingUpdater {
    void updateCardPadding(CardViewDelegate cardViewDelegate, float maxElevation);
}
