/*
 * Stand-in for the data binding runtime's observable value (androidx.databinding's runtime is not
 * served by any registry here): a value whose changes are told to its callbacks.
 */
package androidx.databinding;

import java.util.concurrent.CopyOnWriteArrayList;

public class ObservableField<T> implements Observable {
    private final CopyOnWriteArrayList<OnPropertyChangedCallback> callbacks = new CopyOnWriteArrayList<>();
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value == this.value) return;
        this.value = value;
        for (OnPropertyChangedCallback callback : callbacks) callback.onPropertyChanged(this, 0);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }
}
