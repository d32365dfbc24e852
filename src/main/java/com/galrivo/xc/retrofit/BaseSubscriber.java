/*
 * Base RxJava subscriber for network calls that can show a progress dialog while a request runs
 * and removes it on completion, error or cancellation. onStart shows the dialog when isShow is
 * set. When NetUtils reports no connection, onStart completes at once and then calls the
 * noNetWorkError hook. onError logs or toasts depending on the exception type. The handler is
 * created in the constructor and cleared on the first dismissal, so later show or dismiss calls do
 * nothing.
 */
package com.galrivo.xc.retrofit;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.galrivo.xc.retrofit.dialog.ProgressCancelListener;
import com.galrivo.xc.retrofit.dialog.ProgressDialogHandler;
import com.galrivo.xc.retrofit.dialog.ResponseListener;
import com.galrivo.xc.util.MLog;
import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> implements ProgressCancelListener,ResponseListener {
    public static final String TAG = "BaseSubscriber";
    private ProgressDialogHandler mProgressDialogHandler;
    private Context mContext;
    private boolean isShow;

    public BaseSubscriber(Context context,boolean isShow) {
        this.mContext = context;
        this.isShow = isShow;
        // Passes this as the ProgressCancelListener, so the handler can route a cancel back to
        // onCancelProgress.
        mProgressDialogHandler = new ProgressDialogHandler(mContext, this, true);
    }

    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            // Posts message 1 to the handler; once dismissProgressDialog has cleared the field
            // this does nothing.
            mProgressDialogHandler.obtainMessage(1).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(2).sendToTarget();
            // Clearing the field makes dismissal happen at most once, even though onCompleted,
            // onError and onCancelProgress may each call it.
            mProgressDialogHandler = null;
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            // Timeouts and refused connections are only logged, never shown to the user.
            if (e instanceof TimeoutException || e instanceof SocketTimeoutException || e instanceof ConnectException) {
                MLog.e(TAG, "请求超时");
            } else if (e instanceof JsonSyntaxException) {
                MLog.e(TAG, "JSON解析错误");
            } else if (e instanceof HttpTimeException) {
                if (!TextUtils.isEmpty(e.getMessage())) {
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else if (!TextUtils.isEmpty(e.getMessage())) {
                MLog.e(TAG, "" + e.getMessage());
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            // The finally block dismisses the dialog even if a branch above threw. It also logs a
            // non-empty message again, whatever the exception type.
            dismissProgressDialog();
            if (!TextUtils.isEmpty(e.getMessage())) {
                MLog.e(TAG, "" + e.getMessage());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            if (isShow){
                showProgressDialog();
            }
            // With no network, onCompleted dismisses the dialog just shown and then the
            // noNetWorkError hook runs; the subscription itself is not cancelled here.
            if(!NetUtils.isNetworkConnected(mContext)){
                onCompleted();
                noNetWorkError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompleted() {
        try {
            dismissProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty by default, so subclasses override it to react to a missing connection.
     */
    @Override
    public void noNetWorkError() {
    }

    @Override
    public void onCancelProgress() {
        try {
            // Guarded so that a second cancel does not unsubscribe or dismiss again.
            if (!this.isUnsubscribed()) {
                this.unsubscribe();
                dismissProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
