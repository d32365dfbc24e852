/*
 * Runs the account, login and image-upload requests for a screen and reports each result back
 * through the supplied Handler as a message code. Each request method builds a parameter map,
 * passes the matching service call to HttpRequest.execute with a BaseSubscriber tied to the
 * activity, and sends a message from onNext. Results that outlive the callback are stored in
 * fields, so the caller reads them through the getters after the message arrives: the user entity,
 * server time, single image path, and the nine batch-upload path lists with their comma-joined
 * strings. getCurrentTime fetches the time value that quickLogin, sendCode, getMerchants and
 * addStore take as an argument. getMerchants reports through RxBus instead of the handler.
 */
package com.galrivo.xc.ui.login;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.McEntity;
import com.galrivo.xc.retrofit.BaseResult;
import com.galrivo.xc.retrofit.BaseSubscriber;
import com.galrivo.xc.retrofit.HttpRequest;
import com.galrivo.xc.retrofit.RestClient;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.login.data.UserEntity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.Rsa;
import com.galrivo.xc.util.SimpleConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginController {
    /**
     * Message codes placed in Message.what. They run from 0x001 to 0x015 (1 to 21 decimal) with no
     * repeats, so they do not overlap the caller-chosen codes used elsewhere here, such as
     * 105–109, 211–214 and 201.
     */
    public static final int MSG_CHECK_REGISTER_SUCCESS = 0X0001;
    public static final int MSG_CHECK_REGISTER_FAILE = 0X002;
    public static final int MSG_SEND_CODE_SUCCESS = 0X003;
    public static final int MSG_CHECK_CODE_SUCCESS = 0X004;
    public static final int MSG_REGISTER_CODE_SUCCESS = 0X005;
    public static final int MSG_REGISTER_CODE_FAILE = 0X006;
    public static final int MSG_LOGIN_CODE_SUCCESS = 0X007;

    public static final int MSG_LOGIN_CODE_FAILUE = 0X008;

    public static final int MSG_FIND_PWD_CODE_SUCCESS = 0x009;


    public static final int MSG_UPDATE_PWD_SUCCESS = 0x011;
    public static final int MSG_UPDATE_USER_INFO_SUCCESS = 0x012;
    public static final int MSG_UPLOAD_PIC_SUCCESS = 0X013;

    public static final int MSG_CODE_FILL_SUCCESS = 0X014;
    public static final int MSG_CODE_DEL_IMG_SUCCESS = 0X015;

    /**
     * Sent by checkCode. Its value, 0x010 (16), differs from MSG_CHECK_CODE_SUCCESS (0x004), so
     * the handler can tell the two verification calls apart.
     */
    public static final int MSG_CHECK_CODE_SUCCESS1 = 0X010;

    /**
     * The activity is the subscriber context and is also used for app metadata, SimpleConfig
     * storage and the delete toast.
     */
    private BaseActivity mActivity;
    /**
     * Replaced by every login or quickLogin reply, including a null one, so after
     * MSG_LOGIN_CODE_FAILUE getUserEntity returns null.
     */
    private UserEntity mUserEntity;
    /**
     * Receives every result message except those from getMerchants.
     */
    private Handler mHandler;

    /**
     * Written only by the single-argument upLoadImage before it sends MSG_UPLOAD_PIC_SUCCESS.
     */
    private String imgPath;

    /**
     * One list of server paths per batch-upload slot, filled by upLoadImageMore according to its
     * code argument.
     */
    private List<String> mStringList1 = new ArrayList<>();
    private List<String> mStringList2 = new ArrayList<>();
    private List<String> mStringList3 = new ArrayList<>();
    private List<String> mStringList4 = new ArrayList<>();
    private List<String> mStringList5 = new ArrayList<>();
    private List<String> mStringList6 = new ArrayList<>();
    private List<String> mStringList7 = new ArrayList<>();
    private List<String> mStringList8 = new ArrayList<>();
    private List<String> mStringList9 = new ArrayList<>();

    /**
     * Comma-joined forms of slots 1–5. They start as null, so getPath1 returns null before any
     * upload to that slot.
     */
    String mPath1;
    String mPath2;
    String mPath3;
    String mPath4;
    String mPath5;

    /**
     * Slots 6–9 start as empty strings rather than null, so their getters return "" before any
     * upload.
     */
    String mPath6="";
    String mPath7="";
    String mPath8="";
    String mPath9="";



    public  LoginController(BaseActivity activity, Handler handler){
        this.mActivity = activity;
        this.mHandler = handler;
    }

    public List<String> getStringList6() {
        return mStringList6;
    }

    public void setStringList6(List<String> stringList6) {
        mStringList6 = stringList6;
    }

    public List<String> getStringList7() {
        return mStringList7;
    }

    public void setStringList7(List<String> stringList7) {
        mStringList7 = stringList7;
    }

    public List<String> getStringList8() {
        return mStringList8;
    }

    public void setStringList8(List<String> stringList8) {
        mStringList8 = stringList8;
    }

    public List<String> getStringList9() {
        return mStringList9;
    }

    public void setStringList9(List<String> stringList9) {
        mStringList9 = stringList9;
    }

    /**
     * Stores the caller's list itself, not a copy. A later upload with code 105 appends to that
     * same list object.
     */
    public void setStringList1(List<String> stringList1) {
        mStringList1 = stringList1;
    }

    public void setStringList2(List<String> stringList2) {
        mStringList2 = stringList2;
    }

    public void setStringList3(List<String> stringList3) {
        mStringList3 = stringList3;
    }

    public void setStringList4(List<String> stringList4) {
        mStringList4 = stringList4;
    }

    public void setStringList5(List<String> stringList5) {
        mStringList5 = stringList5;
    }

    public String getPath6() {
        return mPath6;
    }

    public void setPath6(String path6) {
        mPath6 = path6;
    }

    public String getPath7() {
        return mPath7;
    }

    public void setPath7(String path7) {
        mPath7 = path7;
    }

    public String getPath8() {
        return mPath8;
    }

    public void setPath8(String path8) {
        mPath8 = path8;
    }

    public String getPath9() {
        return mPath9;
    }

    public void setPath9(String path9) {
        mPath9 = path9;
    }

    public String getPath1() {
        return mPath1;
    }

    public String getPath2() {
        return mPath2;
    }

    public String getPath3() {
        return mPath3;
    }

    public String getPath4() {
        return mPath4;
    }

    public String getPath5() {
        return mPath5;
    }

    public void setPath1(String path1) {
        mPath1 = path1;
    }

    public void setPath2(String path2) {
        mPath2 = path2;
    }

    public void setPath3(String path3) {
        mPath3 = path3;
    }

    public void setPath4(String path4) {
        mPath4 = path4;
    }

    public void setPath5(String path5) {
        mPath5 = path5;
    }

    /**
     * Returns the live list. Code 105 in upLoadImageMore appends to exactly this object.
     */
    public List<String> getStringList1() {
        return mStringList1;
    }

    public List<String> getStringList2() {
        return mStringList2;
    }

    public List<String> getStringList3() {
        return mStringList3;
    }

    public List<String> getStringList4() {
        return mStringList4;
    }

    public List<String> getStringList5() {
        return mStringList5;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public UserEntity getUserEntity() {
        return mUserEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        mUserEntity = userEntity;
    }

    //登录
    public void login(String userName,String userPwd){
        // Only the phone number and the encrypted password are sent. The user entity comes back in
        // the result data.
        Map<String,Object> params = new HashMap<>();
        params.put("telphone",userName);

        // The password bytes are RSA-encrypted with the embedded public key. The ciphertext is
        // then Base64-encoded with NO_WRAP, so the form value contains no line breaks.
        byte[] encryptByte = Rsa.encryptByPublicKey(userPwd.getBytes(),
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCdh9TYXvY+CBaBMgG6vSAC6Z36npFE0k6Hle8YQJdEHU5fddRNcY7Mm/+/GfB4ssN2Z/sv9om9SDIKRePzYuGNulVBWyPdPqgbiARVU7hxISpT1Se60CHUNisVbiAVixUJ8taXrZ+Zu1zsLCelBzOJz4xmk6fAUEmgFMWKW+M/OQIDAQAB");

        // If encoding throws, the exception is only printed and the request still goes out without
        // a password entry.
        try {
            params.put("password", Base64.encodeToString(encryptByte, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpRequest.execute(RestClient.getCoolcarService().Login(params), new BaseSubscriber<BaseResult<UserEntity>>(mActivity,true){
            @Override
            public void onNext(BaseResult<UserEntity> userEntityBaseResult) {
                // A non-null data object counts as login success. A null one sends the failure
                // code.
                mUserEntity = userEntityBaseResult.getData();
                if (mUserEntity!=null){
                    mHandler.sendEmptyMessage(MSG_LOGIN_CODE_SUCCESS);
                }else{
                    mHandler.sendEmptyMessage(MSG_LOGIN_CODE_FAILUE);
                }
            }
        });
    }
    /**
     * Server time from the most recent successful getCurrentTime.
     */
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
    /**
     * 获取当前服务器时间
     */
    public void getCurrentTime(final int code) {
        // Reads the "data" field of the timestamp reply as text. optString yields "" when the
        // field is absent, and the caller's code is sent only when the text is non-empty, so a
        // missing field sends no message. IO or JSON errors are printed and also send nothing.
        HttpRequest.execute(RestClient.getCoolcarService().getservertimestamp(), new BaseSubscriber<ResponseBody>(mActivity, false) {

            @Override
            public void onNext(ResponseBody body) {
                try {
                    JSONObject object = new JSONObject(body.string());
                    time = object.optString("data");

                    setTime(time);

                    if (!TextUtils.isEmpty(getTime())) {

                        mHandler.sendEmptyMessage(code);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //快捷登录
    public void quickLogin(String telphone,String verifyCode,String time){
        // quickLogin takes the time argument, typically the value from getCurrentTime, and passes
        // it with a derived string to getCoolcarService.
        Map<String,Object> params = new HashMap<>();
        params.put("telphone",telphone);
        params.put("code",verifyCode);
        params.put("appSourceType", CommUtil.getAppMetaData(mActivity));
        // The derived string lists the three parameters as key=value pairs joined by & in
        // alphabetical key order, then appends time with no separator. Example: metadata X, code
        // 1234, telphone 100 and time 42 give "appSourceType=X&code=1234&telphone=10042".
        String itemData = "appSourceType=" + CommUtil.getAppMetaData(mActivity)
                + "&code=" + verifyCode + "&telphone=" + telphone + time;
        HttpRequest.execute(RestClient.getCoolcarService(time, itemData).quickLogin(params), new BaseSubscriber<BaseResult<UserEntity>>(mActivity,true){
            @Override
            public void onNext(BaseResult<UserEntity> userEntityBaseResult) {
                // Same handling as login: the stored entity is replaced and its nullness chooses
                // success or failure.
                mUserEntity = userEntityBaseResult.getData();
                if (mUserEntity!=null){
                    mHandler.sendEmptyMessage(MSG_LOGIN_CODE_SUCCESS);
                }else{
                    mHandler.sendEmptyMessage(MSG_LOGIN_CODE_FAILUE);
                }
            }
        });
    }
    //注册
    public void register(Map<String, Object> params) {
        HttpRequest.execute(RestClient.getCoolcarService().register(params), new BaseSubscriber<BaseResult>(mActivity,true){
            @Override
            public void onNext(BaseResult baseResult) {
                    // Any reply that reaches onNext counts as success. The result code is not
                    // examined.
                    mHandler.sendEmptyMessage(MSG_REGISTER_CODE_SUCCESS);
            }
        });
    }

    //发送验证码
    public void sendCode(String telphone,String time){
        Map<String,String> params = new HashMap<>();
        // The phone number goes both into the service call argument and into the map under
        // "xkooche-data".
        params.put("xkooche-data",telphone);
        // The derived string is the phone number followed directly by the time. For example, "100"
        // and "42" give "10042".
        String itemData = telphone + time;

        HttpRequest.execute(RestClient.getCoolcarService(time,itemData).sendTelCode(telphone,params), new BaseSubscriber<BaseResult>(mActivity,true){
            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(MSG_SEND_CODE_SUCCESS);
            }
        });

    }

    //校验验证码
    public void checkCodeAndPassword(String telphone,String verifyCode,String password){
        Map<String,Object> params = new HashMap<>();
        params.put("telphone",telphone);
        params.put("code",verifyCode);
        params.put("password",password);
        // Replies with MSG_CHECK_CODE_SUCCESS whenever onNext runs. The result code is not
        // examined.
        HttpRequest.execute(RestClient.getCoolcarService().checkCodeAndPassword(params), new BaseSubscriber<BaseResult>(mActivity,true){
            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(MSG_CHECK_CODE_SUCCESS);
            }
        });
    }
    //校验验证码
    public void checkCode(String telphone,String verifyCode){
        Map<String,Object> params = new HashMap<>();
        params.put("telphone",telphone);
        params.put("code",verifyCode);
        HttpRequest.execute(RestClient.getCoolcarService().checkCode(params), new BaseSubscriber<BaseResult>(mActivity,true){
            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(MSG_CHECK_CODE_SUCCESS1);
            }
        });
    }
    //校验手机号是否存在
    public void checkRegister(String telphone){
        HttpRequest.execute(RestClient.getCoolcarService().checkregist(telphone), new BaseSubscriber<BaseResult>(mActivity,true){
            @Override
            public void onNext(BaseResult baseResult) {
                // Only the result code "-5004" maps to MSG_CHECK_REGISTER_SUCCESS. Every other
                // code maps to the failure message.
                if (baseResult.getCode().equals("-5004")){
                    mHandler.sendEmptyMessage(MSG_CHECK_REGISTER_SUCCESS);
                }else{
                    mHandler.sendEmptyMessage(MSG_CHECK_REGISTER_FAILE);
                }
            }
        });
    }


    //找回密码
    public void findPwd(String telphone,String password,String verifyCode){
        Map<String,Object> params = new HashMap<>();
        params.put("telphone",telphone);

        // The new password goes through the same RSA-then-Base64 steps as login and is sent under
        // "newpassword". If encoding fails, that key is missing.
        byte[] encryptByte = Rsa.encryptByPublicKey(password.getBytes(),
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCdh9TYXvY+CBaBMgG6vSAC6Z36npFE0k6Hle8YQJdEHU5fddRNcY7Mm/+/GfB4ssN2Z/sv9om9SDIKRePzYuGNulVBWyPdPqgbiARVU7hxISpT1Se60CHUNisVbiAVixUJ8taXrZ+Zu1zsLCelBzOJz4xmk6fAUEmgFMWKW+M/OQIDAQAB");

        try {
            params.put("newpassword", Base64.encodeToString(encryptByte, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("code",verifyCode);
        HttpRequest.execute(RestClient.getCoolcarService().findPwd(params), new BaseSubscriber<BaseResult>(mActivity,true){
            @Override
            public void onNext(BaseResult baseResult) {

                    mHandler.sendEmptyMessage(MSG_FIND_PWD_CODE_SUCCESS);

            }
        });
    }


    //修改密码
    public void updatePwd(String verifyCode,String password,String token,String telphone){
        Map<String,Object> params = new HashMap<>();
        // Same encryption as login, sent under "password" together with token, telphone and code.
        byte[] encryptByte = Rsa.encryptByPublicKey(password.getBytes(),
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCdh9TYXvY+CBaBMgG6vSAC6Z36npFE0k6Hle8YQJdEHU5fddRNcY7Mm/+/GfB4ssN2Z/sv9om9SDIKRePzYuGNulVBWyPdPqgbiARVU7hxISpT1Se60CHUNisVbiAVixUJ8taXrZ+Zu1zsLCelBzOJz4xmk6fAUEmgFMWKW+M/OQIDAQAB");

        try {
            params.put("password", Base64.encodeToString(encryptByte, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("token",token);
        params.put("telphone",telphone);
        params.put("code",verifyCode);
        HttpRequest.execute(RestClient.getCoolcarService().updatePwd(params), new BaseSubscriber<BaseResult>(mActivity,true){
            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(MSG_UPDATE_PWD_SUCCESS);
            }
        });
    }

    //修改用户信息
    public void updatePersonalInfo(Map<String,Object> params){
        // Uses the updateUserInfo endpoint and replies with MSG_UPDATE_USER_INFO_SUCCESS.
        // updataUserInfo uses a different endpoint and a different code.
        HttpRequest.execute(RestClient.getCoolcarService().updateUserInfo(params), new BaseSubscriber<BaseResult>(mActivity,true){
            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(MSG_UPDATE_USER_INFO_SUCCESS);
            }
        });
    }


    //修改用户信息
    public void updataUserInfo(Map<String,Object> params){
        // Posts to UpdateUserBaseInfo and replies with MSG_CODE_FILL_SUCCESS (0x014), not the
        // user-info code.
        HttpRequest.execute(RestClient.getCoolcarService().UpdateUserBaseInfo(params), new BaseSubscriber<BaseResult>(mActivity,true){
            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(MSG_CODE_FILL_SUCCESS);
            }
        });
    }


    //上传用户图像
    public void upLoadImage(File file){
        // The file goes in a single multipart part named "file", carrying the file's own name.
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part imageBodyPart = MultipartBody.Part.createFormData("file", file.getName(), imageBody);

        HttpRequest.execute(RestClient.getCoolcarService().uploadPicture(imageBodyPart), new BaseSubscriber<ResponseBody>(mActivity,true){

            @Override
            public void onNext(ResponseBody body) {
                try {
                    JSONObject object  = new JSONObject(body.string());
                    // getString throws JSONException when "data" is missing. The catch then only
                    // prints, so no message is sent and imgPath keeps its old value.
                    imgPath = object.getString("data");

                    setImgPath(imgPath);

                    mHandler.sendEmptyMessage(MSG_UPLOAD_PIC_SUCCESS);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same upload as the single-argument version, but the returned path travels in msg.obj under
     * the caller's what code. imgPath is left untouched.
     */
    public void upLoadImage(File file,int what){
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part imageBodyPart = MultipartBody.Part.createFormData("file", file.getName(), imageBody);

        HttpRequest.execute(RestClient.getCoolcarService().uploadPicture(imageBodyPart), new BaseSubscriber<ResponseBody>(mActivity,true){

            @Override
            public void onNext(ResponseBody body) {
                try {
                    JSONObject object  = new JSONObject(body.string());
                    Message msg=new Message();
                    msg.what=what;
                    msg.obj=object.getString("data");

                    mHandler.sendMessage(msg);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

//上传图片集合
    public void upLoadImageMore(List<MultipartBody.Part> bodyMap, final int code) {
        // The caller builds the parts. The reply's "data" must be a JSON array of path strings,
        // otherwise the JSON error is printed and no message is sent.
        HttpRequest.execute(RestClient.getCoolcarService().uploadPictureMore(bodyMap), new BaseSubscriber<ResponseBody>(mActivity, true) {

            @Override
            public void onNext(ResponseBody body) {
                try {

                    JSONObject object = new JSONObject(body.string());
                    JSONArray array = object.getJSONArray("data");

                    List<String> list = new ArrayList<>();
                    for (int i=0;i<array.length();i++){

                        list.add(array.getString(i));

                        MLog.e(array.getString(i));
                    }

                    // The code chooses the storage slot: 105–109 map to slots 1–5 and 211–214 map
                    // to slots 6–9. Any other code stores nothing, but the message is still sent
                    // below.
                    switch (code) {
                        case 105:
                            // Slot 1 accumulates across uploads. With [a] already stored and a
                            // reply of [b, c], the list becomes [a, b, c] and mPath1 becomes
                            // "a,b,c".
                            if (getStringList1().size() > 0) {
                                //上一次选择图片大于0，需要把两张图片合并
                                getStringList1().addAll(list);

                                mPath1 = getStringPath(getStringList1());

                                setStringList1(getStringList1());
                            } else {
                                mPath1 = getStringPath(list);
                                setStringList1(list);
                            }
                            break;
                        case 106:
                            // Slots 2–9 are replaced, not merged. A slot holding [a] becomes [b]
                            // after a reply of [b].
                            mPath2 = getStringPath(list);
                            setStringList2(list);

                            break;
                        case 107:
                            mPath3 = getStringPath(list);
                            setStringList3(list);

                            break;

                        case 108:
                            mPath4 = getStringPath(list);
                            setStringList4(list);

                            break;

                        case 109:
                            mPath5 = getStringPath(list);
                            setStringList5(list);

                            break;

                        case 211:
                            mPath6 = getStringPath(list);
                            setStringList6(list);

                            break;

                        case 212:
                            mPath7 = getStringPath(list);
                            setStringList7(list);

                            break;

                        case 213:
                            mPath8 = getStringPath(list);
                            setStringList8(list);

                            break;

                        case 214:
                            mPath9 = getStringPath(list);
                            setStringList9(list);

                            break;
                    }
                    // Sent only after the slot is updated, so a handler reading getPathN or
                    // getStringListN sees the new value.
                    mHandler.sendEmptyMessage(code);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //删除图片
    public void delImage(String path,final int what){
        Map<String,Object> params = new HashMap<>();
        params.put("path",path);
        HttpRequest.execute(RestClient.getCoolcarService().delPicture(params), new BaseSubscriber<BaseResult>(mActivity,true){
            @Override
            public void onNext(BaseResult baseResult) {
                // A toast is shown before the caller's code is sent. Any reply reaching onNext is
                // treated as success.
                Toast.makeText(mActivity,"删除成功",Toast.LENGTH_SHORT).show();
                mHandler.sendEmptyMessage(what);
            }
        });
    }

    /*
    转换图片上传的集合
    * */
    public String getStringPath(List<String> arrays) {

        // Joins the paths with commas and no trailing separator. For example, [a, b, c] gives
        // "a,b,c", [a] gives "a", and an empty list gives "".
        if (arrays.size() == 0) {
            return "";
        } else {
            //大于1
            String path;
            if (arrays.size() > 1) {

                path = arrays.get(0);

                for (int j = 1; j < arrays.size(); j++) {
                    path = path + "," + arrays.get(j);
                }

            } else {
                path = arrays.get(0);
            }

            MLog.e(path);
            return path;
        }
    }


    /*
         获取商户信息

         */
    public void getMerchants(String telphone, String token, String time) {
        Map<String, Object> params = new HashMap<>();
        params.put("telphone", telphone);
        params.put("token", token);
        // Built the same way as in quickLogin. For example, telphone 100, token t and time 42 give
        // "telphone=100&token=t42".
        String itemData= "telphone=" + telphone + "&token=" + token + time;
        HttpRequest.execute(RestClient.getCoolcarService(time,itemData).getMerchants(params),
                new BaseSubscriber<BaseResult<McEntity>>(mActivity, false) {
            @Override
            public void onNext(BaseResult<McEntity> entityBaseResult) {
                McEntity mcEntity = entityBaseResult.getData();
                // A non-null businessId on a non-null entity is kept in the application, stored under "mc_id2" and
                // announced as "businessId" on RxBus. Otherwise only "NobusinessId" is posted.
                // This call reports through RxBus, not the handler.
                if (mcEntity != null && mcEntity.businessId != null) {

                    MyApplication.getApplication().setBusinessId(mcEntity.businessId);

                    SimpleConfig.setParam(mActivity, "mc_id2", mcEntity.businessId);

                    RxBus.getInstance().post("businessId");


                }else {

                    RxBus.getInstance().post("NobusinessId");


                }
            }
        });
    }


    /**
     * A TreeMap iterates in sorted key order, so CommUtil.buildSign receives the parameters in
     * that order. The caller supplies the timestamp.
     */
    public void addStore(TreeMap<String, Object> params, String timeStamp) {
        HttpRequest.execute(RestClient.getCoolcarService(timeStamp,
                CommUtil.buildSign(params)).addStore(params),
                new BaseSubscriber<BaseResult>(mActivity,true) {

                    @Override
                    public void onNext(BaseResult baseEntity){
                        // Code 201 is fixed here rather than named by a constant. It does not
                        // overlap any MSG_ value above.
                        mHandler.sendEmptyMessage(201);
                    }
                });
    }
}
