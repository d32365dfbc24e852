package com.galrivo.xc.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard opens or closes, judged from the height of the window's visible
 * area: a drop of more than 200px is taken as the keyboard showing, a rise as it hiding.
 */
public class SoftKeyBoardUtil {
    private static final int THRESHOLD = 200;

    public interface OnSoftKeyBoardListener {
        void keyBoardShow();

        void keyBoardHide();
    }

    public static void addOnSoftKeyBoardListener(Activity activity, final OnSoftKeyBoardListener listener) {
        final View rootView = activity.getWindow().getDecorView();
        final int[] lastHeight = {0};
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            if (lastHeight[0] == 0) {
                lastHeight[0] = visibleHeight;
                return;
            }
            if (lastHeight[0] - visibleHeight > THRESHOLD) {
                lastHeight[0] = visibleHeight;
                if (listener != null) {
                    listener.keyBoardShow();
                }
            } else if (visibleHeight - lastHeight[0] > THRESHOLD) {
                lastHeight[0] = visibleHeight;
                if (listener != null) {
                    listener.keyBoardHide();
                }
            }
        });
    }
}
