package loadingerror;

/**
 * The content given to LoadingErrorView.setData.
 */
public final class LoadingErrorData {
}
