package com.nordator.baixingchou.http;

import android.content.Context;

import com.nordator.baixingchou.bean.BaseResponse;
import com.nordator.baixingchou.util.ShowToast;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a server call off the main thread and delivers its answer on it: code 0 goes to onResult
 * with the data, any other code to onResultError with the server's message, code and data; then
 * onResultComplete runs. A network or parse failure goes to onResultError with code -1 alone.
 */
public abstract class ResponseProcess<T> {
    private final boolean hasPreDoOnSubscibe;

    public ResponseProcess(Context myActivity) {
        this(myActivity, true);
    }

    public ResponseProcess(Context myActivity, boolean hasPreDoOnSubscibe) {
        this.hasPreDoOnSubscibe = hasPreDoOnSubscibe;
    }

    public void processResult(Observable<BaseResponse<T>> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<T>>() {
                    @Override
                    public void onStart() {
                        if (hasPreDoOnSubscibe) {
                            preDoOnSunscibe();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<T> response) {
                        if (response.getCode() == 0) {
                            onResult(response.getData());
                        } else {
                            onResultError(new Throwable(response.getMsg()), response.getCode(), response.getData());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        onResultComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        onResultError(e, -1, null);
                    }
                });
    }

    public abstract void onResult(Object data);

    public void preDoOnSunscibe() {
    }

    public void onResultComplete() {
    }

    public void onResultError(Throwable e, int errorCode, Object errorData) {
        if (errorCode == -1) {
            ShowToast.showConnectError();
        } else {
            ShowToast.shortTime(e.getMessage());
        }
    }
}
