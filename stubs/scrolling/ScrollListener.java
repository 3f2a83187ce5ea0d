// Stands in for androidx.core's ScrollFeedbackProviderCompat (scroll limit and progress).
package scrolling;

public interface ScrollListener {
    void onScrollLimit(int deviceId, int source, int axis, boolean isStart);

    void onScrollProgress(int deviceId, int source, int axis, int delta);
}
