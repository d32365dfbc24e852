/*
 * Builds and shows dialogs from layouts: a loading dialog that a later dismiss() closes, a
 * non-cancelable offline notice, and two variants of a confirm dialog. In the confirm dialogs the
 * second button opens the phone dialer with the content text as the number. Every method needs a
 * Context that can host a window, such as an Activity.
 */
package com.galrivo.xc.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galrivo.xc.R;

public class DialogUtil {
    /**
     * Only the latest loading dialog is kept, until dismiss() lets it go.
     */
    private static Dialog borr_dialog;

    // 显示加载数据的progessBar
    public static void showLoadingDialog(Context context) {
        // A second call before dismiss() overwrites this reference, and dismiss() then reaches
        // only the newest dialog.
        borr_dialog = new Dialog(context);
        borr_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.loading_dialog, null);

        borr_dialog.setContentView(view);
        // Not cancelable, so the back key cannot close it; only dismiss() does.
        borr_dialog.setCancelable(false);
        // The transparent window background lets the inflated layout define the visible shape.
        borr_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        borr_dialog.show();
    }

    public static void dismiss(){
        if (borr_dialog != null && borr_dialog.isShowing()){
            borr_dialog.dismiss();
        }
        // Cleared even when nothing was showing, so the static field does not keep the dialog or
        // its Context alive.
        borr_dialog = null;
    }

    /**
     * 展示未联网提醒dialog
     *
     */
    public static void showDialog(Context context){
        // A local dialog, so dismiss() does not reach it, and setCancelable(false) below stops the
        // back key from closing it.
        Dialog borr_dialog = new Dialog(context);
        borr_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.non_net_layout, null);

        borr_dialog.setContentView(view);
        borr_dialog.setCancelable(false);
        borr_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        borr_dialog.show();
    }

    public static void callPhoneDialog(final Context context, String title,String content,String left,String right){
        final Dialog borr_dialog = new Dialog(context);
        borr_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(context);
        //弹出框整个布局
        final View view = inflater.inflate(R.layout.custom_dialog_layout, null);

        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_content = (TextView) view.findViewById(R.id.tv_dialog_content);
        TextView tv_dialog_operation_left = (TextView) view.findViewById(R.id.tv_dialog_operation_left);
        TextView tv_dialog_operation_right = (TextView) view.findViewById(R.id.tv_dialog_operation_right);

        tv_dialog_title.setText(title);
        tv_dialog_content.setText(content);
        tv_dialog_operation_left.setText(left);
        tv_dialog_operation_right.setText(right);

        tv_dialog_operation_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                borr_dialog.dismiss();
            }
        });
        tv_dialog_operation_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills the number into a dialer; the user still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The content text doubles as the number: content 4001234567 becomes
                // tel:4001234567.
                Uri data = Uri.parse("tel:"+content);
                intent.setData(data);
                // Checked first because startActivity throws when no app handles the dial intent;
                // the dialog closes either way.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
                borr_dialog.dismiss();
            }
        });

        borr_dialog.setContentView(view);
        // Unlike the other dialogs, this one can be closed with the back key.
        borr_dialog.setCancelable(true);
        borr_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        borr_dialog.show();
    }

    public static void callPhoneDialog1(final Context context, String title, final String content, String left, String right){
        // The same behaviour through AlertDialog: the left label goes on the positive button,
        // which only closes, and the right label goes on the negative button, which dials content.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(left, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(right, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:"+content);
                        intent.setData(data);
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                        dialog.dismiss();
                    }
                })
                .show()
                .setCancelable(true);
    }
}
