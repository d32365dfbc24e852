/*
 * Callback for a cancelled progress dialog, which BaseSubscriber implements by unsubscribing.
 */
package com.galrivo.xc.retrofit.dialog;

public interface ProgressCancelListener {
    void onCancelProgress();
}
