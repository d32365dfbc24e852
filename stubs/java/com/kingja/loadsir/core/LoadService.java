// Stand-in for LoadSir: a registered view wrapped in a FrameLayout that shows it or one state page in its place.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService {

    private final View content;
    private final FrameLayout loadLayout;
    private final List<Class<? extends Callback>> added;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();

    LoadService(View content, List<Class<? extends Callback>> added) {
        this.content = content;
        this.added = added;
        loadLayout = new FrameLayout(content.getContext());
        if (!(content.getParent() instanceof ViewGroup)) {
            throw new IllegalStateException("LoadSir: the registered view has no parent to wrap it in");
        }
        ViewGroup parent = (ViewGroup) content.getParent();
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        int index = parent.indexOfChild(content);
        parent.removeView(content);
        loadLayout.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(loadLayout, index, lp);
    }

    /** Lets the caller set up the page of callbackClass (it is built now if not yet shown). */
    public LoadService setCallBack(Class<? extends Callback> callbackClass, Transport transport) {
        transport.order(content.getContext(), getCallback(callbackClass).getRootView(loadLayout));
        return this;
    }

    public void showCallback(Class<? extends Callback> callbackClass) {
        View page = getCallback(callbackClass).getRootView(loadLayout);
        for (Callback callback : callbacks.values()) {
            View other = callback.getRootView(loadLayout);
            if (other != page && other.getParent() == loadLayout) {
                loadLayout.removeView(other);
            }
        }
        if (page.getParent() != loadLayout) {
            loadLayout.addView(page);
        }
        content.setVisibility(View.GONE);
    }

    public void showSuccess() {
        for (Callback callback : callbacks.values()) {
            View page = callback.getRootView(loadLayout);
            if (page.getParent() == loadLayout) {
                loadLayout.removeView(page);
            }
        }
        content.setVisibility(View.VISIBLE);
    }

    private Callback getCallback(Class<? extends Callback> callbackClass) {
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            if (!added.contains(callbackClass)) {
                throw new IllegalArgumentException(callbackClass.getName() + " was not added to LoadSir");
            }
            try {
                callback = callbackClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + callbackClass.getName(), e);
            }
            callbacks.put(callbackClass, callback);
        }
        return callback;
    }
}
