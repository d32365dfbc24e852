/*
 * Bottom popup that offers photo capture, a gallery pick or cancel for an image upload. The two
 * request codes given to the constructor tag the results. Capture goes through CommUtil.toCamera
 * with CAMERA1, and the gallery uses an ACTION_GET_CONTENT picker started for PIC1. On API 23 and
 * above each choice first asks for storage permission through RxPermissions, plus camera
 * permission for capture, and shows a toast when refused. Showing fades in a mask, and dismissal
 * hides the activity's rlMask view.
 */
package com.galrivo.xc.ui.user.apply;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.ScreenUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class PhotoPop extends PopupWindow {
    private BaseActivity mActivity;
    private TextView tv_baidu, tv_gaode, tv_cancel;
    Handler mHandler;
    private LayoutInflater mInflater;
    private View mView;
    int CAMERA1;
    int PIC1;
    /**
     * The arguments arrive as pic (the gallery request code) and then canera (the capture request
     * code); the host activity's result handling has to use the same codes.
     */
    public PhotoPop(final BaseActivity activity, Handler handler, int pic, int canera) {
        mActivity = activity;
        this.mHandler = handler;
        this.CAMERA1 = canera;
        this.PIC1 = pic;
        mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = mInflater.inflate(R.layout.layout_pupop_map, null);
        setContentView(mView);
        setWidth(ScreenUtils.getScreenWidth(mActivity) - 100);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnDismissListener(() -> {
            activity.getViewInstance(R.id.rlMask).setVisibility(View.GONE);
        });
        initView();
    }

    private void initView() {
        tv_gaode = (TextView) mView.findViewById(R.id.tv_gaode);
        tv_baidu = (TextView) mView.findViewById(R.id.tv_baidu);
        tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
        // The layout's first two entries are relabelled: the first becomes photo capture and the
        // second becomes gallery upload.
        tv_gaode.setText("拍照上传");
        tv_baidu.setText("相册上传");
        tv_gaode.setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                RxPermissions rxPermissions = new RxPermissions(mActivity);
                // RxPermissions emits true only when every requested permission is granted, so
                // refusing either one leads to the toast.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                if (aBoolean) {
                                    CommUtil.toCamera(mActivity, CAMERA1);
                                } else {
                                    Toast.makeText(mActivity, "拍照需要系统相机权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            } else {
                CommUtil.toCamera(mActivity, CAMERA1);
            }
            // dismiss runs right after subscribing, not after the permission answer. The popup
            // therefore closes while the system dialog is still up, and the callback works through
            // mActivity.
            dismiss();

        });
        tv_baidu.setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                RxPermissions rxPermissions = new RxPermissions(mActivity);
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                if (aBoolean) {
                                    Intent intent3 = new Intent(Intent.ACTION_GET_CONTENT);
                                    intent3.addCategory(Intent.CATEGORY_OPENABLE);
                                    intent3.setType("image/*");
                                    mActivity.startActivityForResult(intent3, PIC1);
                                } else {
                                    Toast.makeText(mActivity, "需要读取系统文件权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            } else {
                Intent intent3 = new Intent(Intent.ACTION_GET_CONTENT);
                intent3.addCategory(Intent.CATEGORY_OPENABLE);
                intent3.setType("image/*");
                mActivity.startActivityForResult(intent3, PIC1);
            }
            dismiss();
        });
        tv_cancel.setOnClickListener(view -> {
            dismiss();
        });
    }


    public void showPopup(View llMain) {
        // Anchored to the bottom of the window and centred horizontally.
        showAtLocation(llMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @SuppressLint("Range")
    public void showPopupWindow(View llMain, View rlMask) {
        llMain.setAlpha(255);
        showPopup(llMain);
        //设置背景灰暗
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.alpha_in_sku);
        rlMask.startAnimation(animation);
        rlMask.setVisibility(View.VISIBLE);
    }
}
