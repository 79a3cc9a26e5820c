/* Stub: small replacement for RxBinding 3's RxView (its Kotlin facade cannot be named from Kotlin), written from the app's calls. */
package com.jakewharton.rxbinding3.view;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

import kotlin.Unit;

public final class RxView {

    private RxView() {
    }

    /** Emits on each click of the view; subscribe on the main thread. Disposing removes the listener. */
    public static Observable<Unit> clicks(final View view) {
        return Observable.create(new ObservableOnSubscribe<Unit>() {
            @Override
            public void subscribe(final ObservableEmitter<Unit> emitter) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!emitter.isDisposed()) emitter.onNext(Unit.INSTANCE);
                    }
                });
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        view.setOnClickListener(null);
                    }
                });
            }
        });
    }
}
