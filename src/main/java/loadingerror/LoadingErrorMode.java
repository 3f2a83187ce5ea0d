package loadingerror;

/**
 * What a LoadingErrorView shows.
 */
public enum LoadingErrorMode {
    LOADING
}
