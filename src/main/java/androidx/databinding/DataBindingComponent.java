package androidx.databinding;

/** Generated per app by the data-binding compiler (getters for instance binding adapters; the app has none). */
public interface DataBindingComponent {}
