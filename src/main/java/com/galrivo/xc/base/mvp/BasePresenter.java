/*
 * Base for presenters that pair an optional model with a view. Each constructor stores its
 * arguments and then calls the onStart hook. onDestroy tears the model down and drops both
 * references, so getModel and getView return null afterwards.
 */
package com.galrivo.xc.base.mvp;

import java.lang.ref.WeakReference;

public class BasePresenter<M extends IModel, V extends IView> implements Ipresenter{
    private M mModel;
    protected final String TAG = this.getClass().getSimpleName();
    protected V mView;
    private WeakReference<IView> IviewWeakReference;

    public BasePresenter(M model, V v) {
        IviewWeakReference = new WeakReference<IView>(v);
        this.mModel = model;
        this.mView = v;
        // onStart runs inside the constructor, so a subclass override runs before the subclass's
        // own field initializers.
        onStart();
    }

    public BasePresenter(V v) {
        IviewWeakReference = new WeakReference<IView>(v);
        this.mView = v;
        onStart();
    }

    /**
     * 获取Model
     */
    public M getModel(){
        return mModel;
    }

    /**
     * 获取view
     */
    public V getView(){
        return mView;
    }

    public void onStart() {

    }

    public void onDestroy() {
        IviewWeakReference.clear();
        if (mModel != null) {
            mModel.onDestroy();
        }
        this.mModel = null;
        this.mView = null;
    }
}
