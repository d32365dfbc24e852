/*
 * Shows and submits a user's real-name verification. On start it asks the server for the status of
 * the signed-in mobile number, then sets the form either to a locked, verified view or to an
 * editable request form. Submitting sends the name, ID number and mobile; the reply either
 * confirms verification directly or returns HTML that RealNameHtmlActivity displays under request
 * code 1. When that page closes with result 1, the status query runs again. Both calls are GET
 * requests to Constants.realNameUrl, told apart by OPT and signed with an MD5 of their parameters
 * in ASCII key order plus Constants.Key.
 */
package com.galrivo.xc.ui.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.util.Constants;
import com.galrivo.xc.util.DialogUtil;
import com.galrivo.xc.util.MD5Util;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.OtherUtils;
import com.galrivo.xc.util.PageHead;
import com.galrivo.xc.util.http.CallServer;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameActivity extends BaseActivity {
    /**
     * phoneStr is filled in getExtra and reused by both requests; nameStr and numberStr hold the
     * last typed or server-returned values, and statusStr the last status string from the query.
     */
    private String phoneStr,nameStr,numberStr,statusStr;
    @BindView(R.id.realname_img)
    ImageView mRealnameImg;
    @BindView(R.id.msg_txt)
    TextView mMsgTxt;
    @BindView(R.id.name_edit)
    EditText mNameEdit;
    @BindView(R.id.number_edit)
    EditText mNumberEdit;
    @BindView(R.id.request_btn)
    Button mRequestBtn;
    @BindView(R.id.down_btn)
    Button mDownBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    public void getExtra() {
        // The signed-in user's phone; "" when nobody is signed in.
        phoneStr = isLogin() ? MyApplication.getApplication().getUserEntity().getUserVo().getTelphone() : "";
    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        mPageHead.setTitleText("实名认证");
    }

    @Override
    public void setListener() {

    }

    @Override
    public void init() {
        try {
            isRealName(phoneStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both buttons reach this method through the generated binding, which forwards each click
     * here.
     */
    @OnClick({R.id.request_btn, R.id.down_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.down_btn:
                // Opens the first package's market page inside the second package's market app;
                // launchAppDetail falls back to a browser page if that fails.
                launchAppDetail("com.ghbank.directbank","com.tencent.android.qqdownloader");
                break;
            case R.id.request_btn:
                // Only empty strings are rejected; whitespace-only input and any ID format pass
                // and are left to the server.
                nameStr = mNameEdit.getText().toString();
                if (TextUtils.isEmpty(nameStr)) {
                    Toast.makeText(this, "姓名不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }

                numberStr = mNumberEdit.getText().toString();
                if (TextUtils.isEmpty(numberStr)) {
                    Toast.makeText(this, "身份证号码不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // An encoding failure is only logged, so the button then appears to do nothing.
                try {
                    putData(nameStr, phoneStr, numberStr);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            // The fallback intent has no package set, so any app that handles http views can open
            // it; an exception thrown here is not caught.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=com.tencent.android.qqdownloader"));
            startActivity(intent);/**打开浏览器*/
        }
    }

    // Submits the signed real-name verification request
    private void putData(String nameStr, String phoneStr, String numberStr) throws UnsupportedEncodingException {
        // The signed string lists the parameters in ASCII key order (OPT, _t, client, idCard,
        // mobile, realName) and appends Constants.Key; for a time t it begins
        // "OPT=1038&_t=t&client=22&idCard=" followed by the typed ID. Each value signed here is
        // also added to the request below, so adding or changing a parameter means changing both
        // lists.
        String time = OtherUtils.getTime();
        String stringBuffer = "OPT=" + "1038" +
                "&_t=" + time +
                "&client=" + "22" +
                "&idCard=" + numberStr +
                "&mobile=" + phoneStr +
                "&realName=" + nameStr + Constants.Key;
        String _s = new MD5Util().MD5(stringBuffer.toString());
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.realNameUrl,
                RequestMethod.GET);
        request.add("OPT", "1038");
        request.add("_s", _s);
        // _t is URL-encoded before it is added, while the signature used the raw time; client goes
        // in as the int 22, which the signature wrote as the text "22".
        request.add("_t", URLEncoder.encode(time, "utf-8"));
        request.add("client", 22);
        request.add("idCard", numberStr);
        request.add("mobile", phoneStr);
        request.add("realName", nameStr);
        // Request id 0 comes back as the what argument of the callbacks below, which ignore it.
        CallServer.getInstance().add(0, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                // Only a 200 reply is parsed; any other code leaves the screen as it was, with no
                // message.
                if (response.responseCode() == 200) {

                    String resultString = response.get().toString();
                    try {
                        JSONObject jb = new JSONObject(resultString);
                        String error = jb.getString("error");
                        String msg = jb.getString("msg");
                        // error "1" marks a successful call; any other value shows the server's
                        // msg as a toast.
                        if (error.equals("1")) {
                            // A missing html key throws into the catch below. A non-empty html
                            // opens the web step under request code 1, which onActivityResult
                            // matches; an empty one switches straight to the verified state using
                            // this reply.
                            String html = jb.getString("html");
                            if(!TextUtils.isEmpty(html)){
                                Intent intent = new Intent(RealNameActivity.this, RealNameHtmlActivity.class);
                                intent.putExtra("html", html);
                                startActivityForResult(intent, 1);
                            }else {
                                // The method parameters shadow the fields here, so the qualified
                                // names are needed to store the server's values in the fields.
                                RealNameActivity.this.nameStr = jb.getString("realName");
                                RealNameActivity.this.numberStr = jb.getString("idCard");
                                // Same verified layout as in isRealName: the fields are filled and
                                // locked, the badge is shown, submit is hidden and download is
                                // shown.
                                mNameEdit.setText(RealNameActivity.this.nameStr);
                                mNumberEdit.setText(RealNameActivity.this.numberStr);
                                mNameEdit.setEnabled(false);
                                mNumberEdit.setEnabled(false);
                                mRealnameImg.setVisibility(View.VISIBLE);
                                mMsgTxt.setText("已实名认证！");
                                mRequestBtn.setVisibility(View.GONE);
                                mDownBtn.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Toast.makeText(RealNameActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                // Unlike the status query, this request shows no loading dialog.
                Toast.makeText(RealNameActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    // Queries the real-name status for the given mobile number
    private void isRealName(String phoneStr) throws UnsupportedEncodingException {
        // Signs OPT, _t, client and mobile in the same way as putData. With an empty phoneStr (not
        // signed in), mobile is still sent, as an empty value.
        String time = OtherUtils.getTime();
        String stringBuffer = "OPT=" + "1037" +
                "&_t=" + time +
                "&client=" + "22" +
                "&mobile=" + phoneStr + Constants.Key;
        String _s = new MD5Util().MD5(stringBuffer.toString());
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.realNameUrl,
                RequestMethod.GET);
        request.add("OPT", "1037");
        request.add("_s", _s);
        request.add("_t", URLEncoder.encode(time, "utf-8"));
        request.add("client", 22);
        request.add("mobile", phoneStr);
        CallServer.getInstance().add(0, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                // The dialog shown here is closed in onFinish.
                DialogUtil.showLoadingDialog(RealNameActivity.this);
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                if (response.responseCode() == 200) {

                    String resultString = response.get().toString();
                    MLog.d("RealNameActivity", resultString + " login  ");
                    try {
                        JSONObject jb = new JSONObject(resultString);
                        String error = jb.getString("error");
                        String msg = jb.getString("msg");
                        // realName and idCard are read before error is checked, so a reply that
                        // lacks either key throws into the catch and shows neither the state nor
                        // msg.
                        nameStr = jb.getString("realName");
                        numberStr = jb.getString("idCard");
                        if (error.equals("1")) {
                            statusStr = jb.getString("status");
                            // Status "1" locks the form in the verified state; any other status
                            // shows the submit button instead.
                            if (statusStr.equals("1")) {
                                mNameEdit.setText(nameStr);
                                mNumberEdit.setText(numberStr);
                                mNameEdit.setEnabled(false);
                                mNumberEdit.setEnabled(false);
                                mRealnameImg.setVisibility(View.VISIBLE);
                                mMsgTxt.setText("已实名认证！");
                                mRequestBtn.setVisibility(View.GONE);
                                mDownBtn.setVisibility(View.VISIBLE);
                            } else {
                                mRequestBtn.setVisibility(View.VISIBLE);
                                mDownBtn.setVisibility(View.GONE);
                                // When the server already holds a name, its values are shown
                                // locked, so the user can resubmit but not edit them; otherwise
                                // both fields become editable.
                                if (!TextUtils.isEmpty(nameStr)) {
                                    mNameEdit.setText(nameStr);
                                    mNumberEdit.setText(numberStr);
                                    mNameEdit.setEnabled(false);
                                    mNumberEdit.setEnabled(false);
                                } else {
                                    mNameEdit.setEnabled(true);
                                    mNumberEdit.setEnabled(true);
                                }
                            }
                        } else {
                            Toast.makeText(RealNameActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(RealNameActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                Toast.makeText(RealNameActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {
                // Called after both success and failure, closing the dialog opened in onStart.
                DialogUtil.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A fresh status query runs only for result 1 from the request-code-1 page, which
        // RealNameHtmlActivity sets when it catches the /appIndex URL. Backing out of that page
        // leaves the form unchanged.
        if(requestCode == 1){
            if(resultCode == 1){
                try {
                    isRealName(phoneStr);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
