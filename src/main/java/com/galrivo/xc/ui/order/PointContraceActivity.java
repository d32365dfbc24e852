/*
 * Lets the user pick photos of a paper contract for an order and submit them. Each picker result
 * is uploaded through LoginController with reply code 105, after which the handler rebinds the
 * grid. A delete tap sends delImage with code 111, and the handler then removes that index from
 * both the picked media and the controller's uploaded-path list, rebuilding its joined path. The
 * next button sends the joined path with the order id through ApplyTableController. Its reply,
 * code 18, closes this screen and opens CheckResultActivity.
 */
package com.galrivo.xc.ui.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.ui.login.LoginController;
import com.galrivo.xc.ui.user.FullyGridLayoutManager;
import com.galrivo.xc.ui.user.apply.ApplyTableController;
import com.galrivo.xc.ui.user.apply.GridImageAdapter;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.PageHead;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PointContraceActivity extends BaseActivity {
    @BindView(R.id.recycleView1)
    RecyclerView mRecycleView1;

    @BindView(R.id.tv_one_next)
    TextView mTvOneNext;
    GridImageAdapter adapter1;
    MyHandler mHandler = new MyHandler(this);
    /**
     * Replaced as a whole by each picker result and passed back to the picker as its preselection,
     * so earlier picks show as checked.
     */
    List<LocalMedia> selectList1 = new ArrayList<>();
    LoginController mLoginController;
    /**
     * Index of the item whose delete is pending; the 111 reply removes this index, so a second
     * delete tap before that reply overwrites it.
     */
    int position1;
    ApplyTableController mApplyTableController;
    /**
     * Reused on every submit tap; the same four keys are overwritten each time.
     */
    Map<String, Object> params = new HashMap<>();
    String orderId = "";
    String title = "";

    @Override
    public void getExtra() {
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, replacing the "" default.
            orderId = getIntent().getStringExtra("orderid");
            title = getIntent().getStringExtra("title");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_contrace;
    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        mLoginController = new LoginController(this, mHandler);
        mApplyTableController = new ApplyTableController(this, mHandler);

    }

    @Override
    public void init() {
        // The image grid shows 4 columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecycleView1.setLayoutManager(manager);
        adapter1 = new GridImageAdapter(this, mOnAddPicClickListener1, mLoginController);
        adapter1.setList(selectList1);
        mRecycleView1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(mOnItemClickListener);

    }

    @Override
    public void setListener() {
        // The delete uses the same index in the controller's uploaded-path list as in the grid, so
        // the two lists must stay in the same order.
        adapter1.setOnItemClickDelListener((position, msg) -> {
            position1 = position;
            mLoginController.delImage(mLoginController.getStringList1().get(position), 111);
        });

    }

    /**
     * Opens the gallery for 1 to 30 images with camera and compression on; the result comes back
     * to onActivityResult with request code 105.
     */
    GridImageAdapter.onAddPicClickListener mOnAddPicClickListener1 = () -> PictureSelector.create(PointContraceActivity.this)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style)
            .maxSelectNum(30)// 最大图片选择数量
            .minSelectNum(1)// 最小选择数量
            .imageSpanCount(4)// 每行显示个数
            .selectionMode(PictureConfig.MULTIPLE)// 多选
            .previewImage(true)// 是否可预览图片
            .previewVideo(false)// 是否可预览视频
            .enablePreviewAudio(false) // 是否可播放音频
            .isCamera(true)// 是否显示拍照按钮
            .isZoomAnim(true)// 图片列表点击 缩放效果
            .enableCrop(false)// 是否裁剪
            .compress(true)// 是否压缩
            .synOrAsy(true)//同步true或异步false 压缩
            .glideOverride(120, 120)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)
                .isGif(true)// 是否显示gif图片
                .selectionMedia(selectList1)
                .minimumCompressSize(300)// 小于300kb的图片不压缩
                .forResult(105);// 结果回调onActivityResult
    GridImageAdapter.OnItemClickListener mOnItemClickListener = (position, v, media) -> {
        // Ignores taps when there is no media; otherwise previews the tapped item by its type.
        if (media.size() > 0) {
            LocalMedia localMedia = media.get(position);
            switch (PictureMimeType.pictureToVideo(localMedia.getPictureType())) {
                case PictureConfig.TYPE_IMAGE:
                    // 预览图片
                    PictureSelector.create(PointContraceActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, media);
                    break;
                case PictureConfig.TYPE_VIDEO:
                    // 预览视频
                    PictureSelector.create(PointContraceActivity.this).externalPictureVideo(localMedia.getPath());
                    break;
                case PictureConfig.TYPE_AUDIO:
                    // 预览音频
                    PictureSelector.create(PointContraceActivity.this).externalPictureAudio(localMedia.getPath());
                    break;
            }
        }
    };

    static class MyHandler extends Handler {
        WeakReference<PointContraceActivity> mWeakReference;

        public MyHandler(PointContraceActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final PointContraceActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Upload finished: the grid is pointed at the current selection, which
                // onActivityResult may have replaced.
                case 105:
                    activity.adapter1.setList(activity.selectList1);
                    activity.adapter1.notifyDataSetChanged();
                    break;
                case 111:
                    // The same index is removed from the grid data and from the uploaded paths,
                    // then the joined path is rebuilt from what remains.
                    activity.selectList1.remove(activity.position1);
                    activity.adapter1.notifyItemRemoved(activity.position1);
                    // Later items move up one place, so they are rebound from the removed position
                    // onward.
                    activity.adapter1.notifyItemRangeChanged(activity.position1, activity.selectList1.size());
                    List<String> stringList = activity.mLoginController.getStringList1();
                    stringList.remove(activity.position1);
                    activity.mLoginController.setPath1(activity.mLoginController.getStringPath(stringList));
                    break;
                // Contract accepted: opens CheckResultActivity with the order id and a review
                // title, after this screen is finished.
                case 18:
                    activity.finish();
                    Intent intent = new Intent(activity, CheckResultActivity.class);
                    intent.putExtra("PointContraceActivity", 1);
                    intent.putExtra("orderid", activity.orderId);
                    intent.putExtra("title", "合同审核中");
                    CommUtil.startActivity(activity, intent);
                    Toast.makeText(activity, "上传成功", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result of the picker request made with code 105 is handled.
        if (requestCode == 105 && resultCode == RESULT_OK) {
            selectList1 = PictureSelector.obtainMultipleResult(data);
            // The picker returns the whole selection (earlier picks included), which is uploaded
            // again, so the uploaded paths start over instead of being appended to.
            mLoginController.getStringList1().clear();

            List<File> mFiles = new ArrayList<>();

            for (LocalMedia media : selectList1) {
                MLog.i("图片-----》", media.getPath());
                // Picks without a compressed file are left out of the upload, though they stay in
                // selectList1.
                if (media.isCompressed()) {//如果是压缩的可以直接使用
                    File file = new File(media.getCompressPath());
                    mFiles.add(file);
                }
            }
            // Code 105 makes the handler rebind the grid once the upload returns.
            mLoginController.upLoadImageMore(filesToMultipartBodyParts(mFiles), 105);
        }
    }

    /**
     * Wraps each file as a form part named "file" with its file name; an empty list gives an empty
     * result.
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    @OnClick(R.id.tv_one_next)
    public void onViewClicked() {
        // Reads the application's user entity directly, so this needs a logged-in user.
        params.put("loginName", MyApplication.getApplication().mUserEntity.getUserVo().getTelphone());
        params.put("token", MyApplication.getApplication().mUserEntity.getUserToken());
        params.put("orderId", orderId);
        params.put("imgPath", mLoginController.getPath1());

        // Submits only when at least one upload has left a joined path; otherwise asks the user to
        // pick contract images.
        if (!TextUtils.isEmpty(mLoginController.getPath1())) {
            mApplyTableController.submitUserEntryContract(params);
        } else {
            Toast.makeText(this, "请选择纸质合同图片", Toast.LENGTH_SHORT).show();
        }
    }
}
