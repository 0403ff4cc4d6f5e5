package com.jaydenxiao.common.baserx;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Replacement of the base library's subscription holder (the library is not served): keeps a
 * screen's requests and its RxBus listeners (called on the main thread) and ends them all in
 * clear().
 */
public class RxManager {
    private final RxBus mRxBus = RxBus.getInstance();
    /** Each registered observable with its tag. */
    private final Map<Observable<?>, Object> mObservables = new HashMap<>();
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public <T> void on(String eventName, Action1<T> action1) {
        Observable<T> observable = mRxBus.register(eventName);
        mObservables.put(observable, eventName);
        mCompositeSubscription.add(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(action1, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Log.e("RxManager", "event listener failed", e);
                    }
                }));
    }

    public void add(Subscription m) {
        mCompositeSubscription.add(m);
    }

    public void post(Object tag, Object content) {
        mRxBus.post(tag, content);
    }

    public void clear() {
        mCompositeSubscription.clear();
        for (Map.Entry<Observable<?>, Object> entry : mObservables.entrySet()) {
            mRxBus.unregister(entry.getValue(), entry.getKey());
        }
        mObservables.clear();
    }
}
