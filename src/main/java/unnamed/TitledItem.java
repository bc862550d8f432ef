package unnamed;

/**
 * Adds nothing beyond passing all three arguments to the superclass constructor.
 */
public final class TitledItem extends EmptyOpenDelegate {

    public TitledItem(int itemListPrefId, String headerText, String grantDialogText) {
        super(itemListPrefId, headerText, grantDialogText);
    }
}
