/*
 * Bottom menu that returns one image file path to the caller under KEY_PHOTO_PATH with RESULT_OK.
 * Choosing the album launches a GET_CONTENT image pick, and the returned URI is resolved through
 * CommUtil.getPath. Choosing the camera asks for permissions on Android M and later and then calls
 * CommUtil.toCamera. A camera result posts MSG_GET_PHOTO one second later, and the handler reads a
 * fixed file under the external cache directory, compressing it first when it is larger than 200
 * KB. Every path goes through finishSelect, which rejects a null or empty path.
 */
package com.galrivo.xc.ui.user.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.LGImgCompressor;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.PageHead;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

public class PhotoPickerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key under which finishSelect puts the chosen file path for the caller.
     */
    public static final String KEY_PHOTO_PATH = "photo_path";

    private static final String TAG = "PhotoPickerActivity";

    /**
     * Handler message code that triggers reading and, if needed, compressing the camera file.
     */
    private static final int MSG_GET_PHOTO = 3;

    /**
     * Request codes that let onActivityResult tell the album result from the camera result.
     */
    private static final int REQUEST_SELECT_PIC = 4;
    private static final int REQUEST_SELECT_CAMERA = 5;

    private Button btnPickFromAlbum, btnPickFromCamera;

    private LinearLayout llPhotoPickerMenu;
    private boolean mUploading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_picker;
    }

    @Override
    public void getExtra() {

    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        btnPickFromAlbum = (Button) findViewById(R.id.btnPickFromAlbum);
        btnPickFromCamera = (Button) findViewById(R.id.btnPickFromCamera);

        llPhotoPickerMenu = (LinearLayout) getViewInstance(R.id.llPhotoPickerMenu);
    }

    @Override
    public void init() {
        animTest();
    }

    /**
     * Slides the menu in from the bottom; fillAfter keeps it at its end position, and the end
     * callback makes it visible.
     */
    private void animTest() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llPhotoPickerMenu.setVisibility(View.VISIBLE);
            }
        });
        llPhotoPickerMenu.startAnimation(animation);
    }

    @Override
    public void setListener() {
        findViewById(R.id.btnCancel).setOnClickListener(this);
        btnPickFromAlbum.setOnClickListener(this);
        btnPickFromCamera.setOnClickListener(this);
    }

    private void pickFromAlbum() {
        // CATEGORY_OPENABLE limits choices to content that can be opened as a stream, and the MIME
        // filter limits it to images.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_SELECT_PIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SELECT_PIC:
                // A cancelled pick leaves this menu open with no toast; an OK result without a URI
                // shows the error toast.
                if (resultCode == RESULT_OK) {
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();
                        // getPath may give null or empty, which finishSelect turns into an error
                        // toast instead of a result.
                        String filePath = CommUtil.getPath(this, uri);
                        finishSelect(filePath);
                    } else {
                        CommUtil.showToast(this, "选择图片文件出错");
                    }
                }
                break;

            case REQUEST_SELECT_CAMERA:
                if (RESULT_OK == resultCode) {
                    // Reading is postponed by 1000 ms through the handler instead of happening in
                    // this callback.
                    mHandler.sendEmptyMessageDelayed(MSG_GET_PHOTO, 1000);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btnPickFromAlbum:
                // 图库选取
                pickFromAlbum();
                break;

            case R.id.btnPickFromCamera:
                // Runtime permission requests apply from Android M; older versions go straight to
                // the camera.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    RxPermissions rxPermission = new RxPermissions(this);
                    rxPermission
                            .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    CommUtil.toCamera(this, REQUEST_SELECT_CAMERA);//拍照访问相机；
                                } else {
                                    Toast.makeText(this, "拍照需要系统相机权限", Toast.LENGTH_SHORT).show();
                                }
                            });
                } else {
                    CommUtil.toCamera(this, REQUEST_SELECT_CAMERA);//拍照
                }
                break;

            case R.id.btnCancel:
                // Finishing without setResult returns RESULT_CANCELED to the caller.
                finish();
                break;
        }
    }

    /**
     * Runs on the main thread's looper, so the compression listener and finishSelect are reached
     * from here.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            File imgFile;
            switch (msg.what) {
                case MSG_GET_PHOTO:
                    // The file is read from Pictures/koocar_store.jpg under the external cache
                    // directory.
                    imgFile = new File(getExternalCacheDir(), "Pictures");
                    imgFile = new File(imgFile, "koocar_store.jpg");
                    MLog.e("path = " + imgFile.getPath());
                    if (!TextUtils.isEmpty(imgFile.getPath())) {
                        File file = new File(imgFile.getPath());
                        // The limit is 200 * 1024 = 204800 bytes, so a 150 KB photo is returned as
                        // is while a 300 KB one is compressed first.
                        if (file.length() > 200 * 1024) {
                            LGImgCompressor.getInstance(MyApplication.getApplication()).withListener(new LGImgCompressor.CompressListener() {
                                @Override
                                public void onCompressStart() {
                                }

                                @Override
                                public void onCompressEnd(LGImgCompressor.CompressResult compressResult, int position) {
                                    // Any status other than 1 returns the compressed output path;
                                    // status 1 shows a toast and leaves the menu open.
                                    if (compressResult.getStatus() != 1) {
                                        File file = new File(compressResult.getOutPath());
                                        finishSelect(file.getPath());
                                    } else {
                                        CommUtil.showToast(PhotoPickerActivity.this, "图片压缩失败，请重新选择图片");
                                    }
                                }
                            }).starCompress(Uri.fromFile(file).toString(), 800, 1000, 200);
                        } else {
                            finishSelect(imgFile.getPath());
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Single exit for a successful pick: a null or empty path shows a toast and keeps the menu
     * open; otherwise the path is returned and the activity finishes.
     */
    private void finishSelect(String path) {
        if (path == null || path.isEmpty()) {
            CommUtil.showToast(this, "选择图片出错");
            return;
        }
        Intent it = new Intent();
        it.putExtra(KEY_PHOTO_PATH, path);
        setResult(RESULT_OK, it);
        finish();
    }
}
