// Stands in for androidx.lifecycle.MutableLiveData.
package androidx.lifecycle;

public class y_2<T> extends MutableLiveData<T> {
    public y_2() {
        super();
    }

    public y_2(T value) {
        super(value);
    }

    public final void g(T value) {
        setValue(value);
    }
}
