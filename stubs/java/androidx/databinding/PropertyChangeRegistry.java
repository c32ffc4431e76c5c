// Stand-in for androidx.databinding:databinding-runtime (not served on Maven Central): the
// callback list of an Observable, on databinding-common's CallbackRegistry.
package androidx.databinding;

/** Holds Observable.OnPropertyChangedCallbacks; notifyCallbacks(sender, propertyId, null) calls each. */
public class PropertyChangeRegistry
        extends CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> {

    private static final CallbackRegistry.NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void>
            NOTIFIER = new CallbackRegistry.NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void>() {
        @Override
        public void onNotifyCallback(Observable.OnPropertyChangedCallback callback, Observable sender,
                int propertyId, Void unused) {
            callback.onPropertyChanged(sender, propertyId);
        }
    };

    public PropertyChangeRegistry() {
        super(NOTIFIER);
    }
}
