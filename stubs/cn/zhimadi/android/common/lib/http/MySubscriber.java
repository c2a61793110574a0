// Stand-in for the maker's common library (cn.zhimadi.android.common.lib), not served by any registry.
package cn.zhimadi.android.common.lib.http;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import cn.zhimadi.android.common.lib.util.Log;
import cn.zhimadi.android.common.lib.util.ToastUtils;
import io.reactivex.functions.Consumer;

/**
 * Hands each item to onNext; a failure (of the source or of onNext) goes to onError,
 * or, when onError is null, is shown to the user as a toast.
 */
public class MySubscriber<T> implements Subscriber<T> {
    private final Consumer<T> onNext;
    private final Consumer<Throwable> onError;
    private Subscription subscription;

    public MySubscriber(Consumer<T> onNext, Consumer<Throwable> onError) {
        this.onNext = onNext;
        this.onError = onError;
    }

    @Override
    public void onSubscribe(Subscription s) {
        subscription = s;
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        try {
            onNext.accept(t);
        } catch (Throwable e) {
            subscription.cancel();
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("MySubscriber", android.util.Log.getStackTraceString(e));
        if (onError == null) {
            ToastUtils.error(e.getMessage() != null ? e.getMessage() : e.toString()).show();
            return;
        }
        try {
            onError.accept(e);
        } catch (Exception ex) {
            Log.e("MySubscriber", android.util.Log.getStackTraceString(ex));
        }
    }

    @Override
    public void onComplete() {
    }
}
