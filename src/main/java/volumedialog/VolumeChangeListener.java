package volumedialog;

/**
 * The receiver of the volume dialog's bars: the dock fragment, whose view model applies them.
 */
public interface VolumeChangeListener {
}
