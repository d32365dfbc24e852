/*
 * Shows the signed-in user's profile and edits its avatar and nickname. getExtra takes the user
 * from MyApplication, findView looks up the views and init fills them, so init relies on both
 * having run first. imgPath and nickname are shared with mHandler, which LoginController messages
 * when an upload or the profile update succeeds; only those messages change imgPath and, at the
 * end, the stored user.
 */
package com.galrivo.xc.ui.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.ui.login.LoginController;
import com.galrivo.xc.ui.login.data.UserEntity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.GlideUtils;
import com.galrivo.xc.widget.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Profile of the signed-in user, opened from the account tab and from Settings (request 200).
 * The avatar is picked with PhotoPickerActivity and uploaded at once; "保存" sends avatar and
 * nickname to the server, updates the stored user and answers RESULT_OK, which tells Settings to
 * refresh its header from MyApplication's user.
 */
public class PersonalActivity extends BaseActivity {
    /**
     * Matched in onActivityResult; results for any other request code are ignored here.
     */
    private static final int REQUEST_AVATAR = 2;

    private CircleImageView mIvAvatar;
    private TextView mTvPhone;
    private EditText mEtNickname;
    private Button mBtnSave;

    /**
     * Null when no user is stored, and then init finishes the page. On a successful save its
     * UserVo is changed in place and handed back to MyApplication.
     */
    private UserEntity mUserEntity;
    private LoginController mLoginController;
    /** The avatar to save: the current one until a new upload succeeds. */
    private String imgPath;
    /**
     * Set by save from the trimmed input, so the handler stores the nickname that was sent even if
     * the text is edited while the request is pending.
     */
    private String nickname;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    public void getExtra() {
        mUserEntity = MyApplication.getApplication().getUserEntity();
    }

    @Override
    public void findView() {
        mPageHead = getPageHead(this, null);
        mPageHead.setTitleText("个人资料");
        mIvAvatar = (CircleImageView) findViewById(R.id.iv_personal_avatar);
        mTvPhone = (TextView) findViewById(R.id.tv_personal_phone);
        mEtNickname = (EditText) findViewById(R.id.et_personal_nickname);
        mBtnSave = (Button) findViewById(R.id.btn_personal_save);
    }

    @Override
    public void init() {
        mLoginController = new LoginController(this, mHandler);
        // The return matters because finish does not stop this method, and the next line would
        // dereference the null user.
        if (mUserEntity == null) {
            finish();
            return;
        }
        UserEntity.UserVo vo = mUserEntity.getUserVo();
        imgPath = vo.getImgPath();
        if (!TextUtils.isEmpty(imgPath)) {
            GlideUtils.setImageCenter(this, imgPath, mIvAvatar);
        }
        // The phone is shown but not editable; save sends the stored number, not this text.
        mTvPhone.setText(CommUtil.setPhonePwd(vo.getTelphone()));
        mEtNickname.setText(vo.getNickname());
    }

    @Override
    public void setListener() {
        mIvAvatar.setOnClickListener(v -> CommUtil.startActivityForResult(this,
                new Intent(this, PhotoPickerActivity.class), REQUEST_AVATAR));
        mBtnSave.setOnClickListener(v -> save());
    }

    private void save() {
        // Trimming first means input of only spaces becomes empty and is rejected below.
        nickname = mEtNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            showToast("昵称不能为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("telphone", mUserEntity.getUserVo().getTelphone());
        params.put("token", mUserEntity.getUserToken());
        params.put("nickname", nickname);
        // imgPath is left out when the user has no avatar and none was uploaded.
        if (!TextUtils.isEmpty(imgPath)) {
            params.put("imgPath", imgPath);
        }
        // The reply comes back through mHandler, which acts only on the two success messages, so
        // for any other message the page stays open.
        mLoginController.updatePersonalInfo(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing intent is ignored, and the current avatar is kept.
        if (requestCode == REQUEST_AVATAR && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra(PhotoPickerActivity.KEY_PHOTO_PATH);
            if (!TextUtils.isEmpty(path)) {
                // This only starts the upload. imgPath changes when MSG_UPLOAD_PIC_SUCCESS
                // arrives, so a save before then sends the previous avatar.
                mLoginController.upLoadImage(new File(path));
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LoginController.MSG_UPLOAD_PIC_SUCCESS:
                    imgPath = mLoginController.getImgPath();
                    GlideUtils.setImageCenter(PersonalActivity.this, imgPath, mIvAvatar);
                    break;
                case LoginController.MSG_UPDATE_USER_INFO_SUCCESS:
                    mUserEntity.getUserVo().nickname = nickname;
                    mUserEntity.getUserVo().imgPath = imgPath;
                    MyApplication.getApplication().setUserEntity(mUserEntity);
                    showToast("保存成功");
                    // Setting the result before finish is what lets the caller see RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    };
}
