// Stand-in for RxGalleryFinal's RxBusResultSubscriber (image picker library): receives the picker's result event.
package cn.finalteam.rxgalleryfinal.rxbus;

import android.util.Log;

public abstract class RxBusResultSubscriber<T> {

    protected abstract void onEvent(T t) throws Exception;

    /** Called by the picker on the main thread with the result event. */
    @SuppressWarnings("unchecked")
    public final void post(Object event) {
        try {
            onEvent((T) event);
        } catch (Exception e) {
            Log.e("RxBusResultSubscriber", "onEvent failed", e);
        }
    }
}
