/*
 * Runs the final step of a four-step loan application. It gathers four single photos (ID card and
 * driving licence, front and back) and nine grids of supporting images, then submits them together
 * with the answers the earlier steps saved. Single photos go through PhotoPop and
 * onActivityResult, are compressed when larger than 200 KB, and are uploaded through
 * LoginController. Grid images come from PictureSelector and upload as multipart lists.
 * LoginController holds the path strings for the nine grids, while path1–path4 hold the four
 * single photos. MyHandler applies upload, delete and submit replies by message code, and progress
 * is saved as JSON in SimpleConfig and restored in init.
 */
package com.galrivo.xc.ui.user.apply;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.AllApplyTableEntity;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.login.LoginController;
import com.galrivo.xc.ui.order.OrderActivity;
import com.galrivo.xc.ui.user.FullyGridLayoutManager;
import com.galrivo.xc.ui.user.apply.data.ApplyFirstEntity;
import com.galrivo.xc.ui.user.apply.data.ApplyFourTableEntity;
import com.galrivo.xc.ui.user.apply.data.ApplyOneTableEntity;
import com.galrivo.xc.ui.user.apply.data.ApplyThreeTableEntity;
import com.galrivo.xc.ui.user.apply.data.ApplyTwoTableEntity;
import com.galrivo.xc.ui.user.apply.data.linkEntity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.GlideUtils;
import com.galrivo.xc.util.LGImgCompressor;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.PageHead;
import com.galrivo.xc.util.PhotoItem;
import com.galrivo.xc.util.SimpleConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

/**
 * 申请贷款第四步,上传信息
 */
public class ApplyTableFourActivity extends BaseActivity {
    public static final String TAG = "ApplyTableFourActivity";

    /**
     * Nine grids, one per supporting-document type. Grid N shows selectListN through adapterN, and
     * its server paths live in LoginController as path N and string list N. For example, grid 3
     * pairs with picker code 107, delete code 113 and getPath3.
     */
    @BindView(R.id.recycleView1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.recycleView2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.recycleView3)
    RecyclerView mRecyclerView3;
    @BindView(R.id.recycleView4)
    RecyclerView mRecyclerView4;
    @BindView(R.id.recycleView5)
    RecyclerView mRecyclerView5;
    @BindView(R.id.recycleView6)
    RecyclerView mRecyclerView6;
    @BindView(R.id.recycleView7)
    RecyclerView mRecyclerView7;
    @BindView(R.id.recycleView8)
    RecyclerView mRecyclerView8;
    @BindView(R.id.recycleView9)
    RecyclerView mRecyclerView9;

    @BindView(R.id.four_title)
    TextView mTvTitle;
    /**
     * Four single-photo slots: ID front, ID back, licence front and licence back. Each opens a
     * PhotoPop with its own gallery and camera codes. Each shows its local file once handler
     * message 101, 102, 103 or 104 arrives.
     */
    @BindView(R.id.iv_idcard_zheng)
    ImageView mIvIdcardZheng;
    @BindView(R.id.iv_idcard_fan)
    ImageView mIvIdcardFan;
    @BindView(R.id.iv_jiashizheng_zheng)
    ImageView mIvJiashizhengZheng;
    @BindView(R.id.iv_jiashizheng_fan)
    ImageView mIvJiashizhengFan;
    /**
     * Submit button wired in setListener. When isChakan is 2 it only shows a toast. Otherwise it
     * validates every slot and sends the image fields for checking.
     */
    @BindView(R.id.tv_four_next)
    TextView MtvNext;

    /**
     * Built in a field initializer, so the no-argument Handler binds to the looper of the
     * constructing thread, the main thread for an activity. It is passed to both controllers and
     * to every PhotoPop, and it holds the activity only weakly.
     */
    MyHandler mHandler = new MyHandler(this);
    /**
     * Set to this in getExtra and used as the Context for toasts, the two controllers and
     * validation messages.
     */
    ApplyTableFourActivity mActivity;
    /**
     * Created in init with mHandler. It receives the enclosure check through
     * checkUserEntryEnclosure and the full submit through submitUserLoans.
     */
    ApplyTableController mApplyTableController;
    /**
     * Created in init before any upload or delete can happen. It stores the nine comma-joined grid
     * paths (getPath1–9) and the matching string lists that every delete and submit reads.
     */
    LoginController mLoginController;

    /**
     * Gallery request codes for the four single-photo slots, in the order ID front, ID back,
     * licence front, licence back. PIC n pairs with CAMERA n in onViewClicked, and both upload
     * with handler code 100 + n; for example PIC3 and CAMERA3 both end in upload code 103.
     */
    public static final int REQUEST_SELECT_PIC1 = 1025;
    public static final int REQUEST_SELECT_PIC2 = 1026;
    public static final int REQUEST_SELECT_PIC3 = 1027;
    public static final int REQUEST_SELECT_PIC4 = 1028;
    public static final int REQUEST_SELECT_CAMERA1 = 1029;
    public static final int REQUEST_SELECT_CAMERA2 = 1030;
    public static final int REQUEST_SELECT_CAMERA3 = 1031;
    public static final int REQUEST_SELECT_CAMERA4 = 1032;
    /**
     * One adapter per grid, created in findView. Each holds a reference to its selectList, and
     * setListener attaches its delete listener.
     */
    GridImageAdapter adapter1, adapter2, adapter3, adapter4, adapter5,
                        adapter6, adapter7, adapter8, adapter9;
    /**
     * Local file path of the photo last chosen for each single slot. It is set before upload and
     * only used to draw the thumbnail when handler message 101–104 arrives; no request includes
     * it.
     */
    String imgpath1 = "", imgpath2 = "", imgpath3 = "", imgpath4 = "";
    /**
     * The most recently opened photo popup. It is replaced on every slot click and dismissed when
     * one of its gallery or camera results returns.
     */
    PhotoPop mPhotoPop;
    /**
     * 参数map
     */
    Map<String, Object> params = new HashMap<>();
    /**
     * path1–path4 hold the msg.obj strings from handler messages 101–104. idCardImg and
     * driveCardImg are built from them as front then back, so "a.jpg" and "b.jpg" give
     * "a.jpg,b.jpg". storeId and storeName come from the step-one bean and stay empty if it is
     * missing.
     */
    String path1 = "", path2 = "", path3 = "",path4 = "", idCardImg = "", driveCardImg = "",
            storeId = "",storeName = "";
    /**
     * Read from SimpleConfig key "applyloan". When true, both back paths save a draft, init skips
     * the stored full record, and code 9 opens OrderActivity instead of posting on RxBus.
     */
    boolean isApplyLoan;
    /**
     * Read from key "chakan". Value 2 blocks submitting and disables all editing. In handler case
     * 8, value 1 sends the order id as userEntryOrderId and any other value sends it as
     * userOrderId.
     */
    int isChakan;
    /**
     * 上个界面回传数据实体类
     */
    ApplyFirstEntity mApplyFirstEntity;
    /**
     * Beans for steps one to three, read in findView. Handler case 8 dereferences all three when
     * it builds the submit request.
     */
    ApplyOneTableEntity mApplyOneTableEntity;
    ApplyTwoTableEntity mApplyTwoTableEntity;
    ApplyThreeTableEntity mApplyThreeTableEntity;
    /**
     * Draft of this screen, parsed in init from the JSON that setFourEntity writes under the same
     * key.
     */
    ApplyFourTableEntity mApplyFourTableEntity;
    /**
     * 本地存储的全部申请信息
     */
    AllApplyTableEntity mAllApplyTableEntity;
    /**
     * Emergency contacts parsed from the "linkEntity" JSON in findView. Handler case 8 reads
     * entries 1 to 3 every time and entry 0 unless marriageStatus is "2" or "3", so it expects at
     * least four entries.
     */
    List<linkEntity> linkmanList = new ArrayList<>();
    /**
     * Taken from the intent extra "marriageStatus". Handler case 8 compares it with "2" and "3" to
     * decide whether the first contact is sent blank.
     */
    String marriageStatus;
    SpannableStringBuilder mStringBuilder;

    /**
     * Media shown in each grid. These fields are reassigned by picker results and by the draft
     * restore, while the adapter keeps its old list object, so handler codes 105–109 and 211–214
     * call setList to rebind them.
     */
    List<LocalMedia> selectList1 = new ArrayList<>();
    List<LocalMedia> selectList2 = new ArrayList<>();
    List<LocalMedia> selectList3 = new ArrayList<>();
    List<LocalMedia> selectList4 = new ArrayList<>();
    List<LocalMedia> selectList5 = new ArrayList<>();
    List<LocalMedia> selectList6 = new ArrayList<>();
    List<LocalMedia> selectList7 = new ArrayList<>();
    List<LocalMedia> selectList8 = new ArrayList<>();
    List<LocalMedia> selectList9 = new ArrayList<>();
    /**
     * Index of the item in each grid whose delete was last tapped. The matching handler delete
     * case (111–115, 311–314) reads it to remove that entry from both the media list and the
     * controller's string list.
     */
    int position1,position2,position3,position4,position5,position6,position7,position8,position9;
    /**
     * Read from prefs in getExtra. Handler case 8 adds either one to the submit only when it is
     * non-empty.
     */
    String orderId = "",contractId = "";
    /**
     * Split forms of the stored full record, used in init only. mList1 holds ID front and back,
     * mList2 holds licence front and back, and mList3 to mList11 feed grids 1 to 9 in order.
     */
    List<String>mList1=new ArrayList<>();
    List<String>mList2=new ArrayList<>();
    List<String>mList3=new ArrayList<>();
    List<String>mList4=new ArrayList<>();
    List<String>mList5=new ArrayList<>();
    List<String>mList6=new ArrayList<>();
    List<String>mList7=new ArrayList<>();
    List<String>mList8=new ArrayList<>();
    List<String>mList9=new ArrayList<>();
    List<String>mList10=new ArrayList<>();
    List<String>mList11=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_table_four;
    }

    @Override
    public void getExtra() {
        mActivity = this;
        // Reads the flags earlier screens stored in SimpleConfig. Each cast assumes the stored
        // type matches the type of its default: int, String, String and boolean.
        isChakan = (int)SimpleConfig.getParam(this,"chakan",0);
        orderId = (String)SimpleConfig.getParam(this,"orderid","");
        contractId = (String)SimpleConfig.getParam(this,"ordercontractid","");
        isApplyLoan = (boolean)SimpleConfig.getParam(this,"applyloan",false);
        // Comes from the intent, not from prefs, so whichever screen starts this activity decides
        // the contact handling in handler case 8.
        marriageStatus = getIntent().getStringExtra("marriageStatus");
    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        mStringBuilder = CommUtil.setDifferentText("(4/4)", "4", getResources().getColor(R.color.main_green),1);
        mTvTitle.setText(mStringBuilder);
        // Reads back the beans saved by steps one to three. Step one is stored under the key
        // "ApplyTableActivity". The store fields are copied only when that bean exists.
        mApplyFirstEntity = (ApplyFirstEntity)SimpleConfig.getBean(this,"ApplyTableActivity");
        mApplyOneTableEntity = (ApplyOneTableEntity)SimpleConfig.getBean(this,"ApplyOneTableEntity");
        mApplyTwoTableEntity = (ApplyTwoTableEntity)SimpleConfig.getBean(this,"ApplyTwoTableEntity");
        mApplyThreeTableEntity = (ApplyThreeTableEntity)SimpleConfig.getBean(this,"ApplyThreeTableEntity");
        if (mApplyFirstEntity != null){
            storeId = mApplyFirstEntity.getStoreId();
            storeName = mApplyFirstEntity.getStoreName();
        }
        // The contact list is stored as a JSON string rather than a bean, so Gson rebuilds it here
        // with a TypeToken for List<linkEntity>.
        String linkman = (String)SimpleConfig.getParam(this,"linkEntity","");
        linkmanList = new Gson().fromJson(linkman,new TypeToken<List<linkEntity>>() {}.getType());
        //第1个圈
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        //第2个圈
        FullyGridLayoutManager manager2 = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        //第3个圈
        FullyGridLayoutManager manager3 = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        //第4个圈
        FullyGridLayoutManager manager4 = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        //第5个圈
        FullyGridLayoutManager manager5 = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        //第6个圈
        FullyGridLayoutManager manager6 = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        //第7个圈
        FullyGridLayoutManager manager7 = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        //第8个圈
        FullyGridLayoutManager manager8 = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        //第9个圈
        FullyGridLayoutManager manager9 = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        /*
        第1个圈
         */
        mRecyclerView1.setLayoutManager(manager1);
        // Grid 1 opens the picker with code 105, deletes with code 111 and uses controller path1.
        // The adapter is handed the same object as selectList1, so in-place removals show
        // directly.
        adapter1 = new GridImageAdapter(this, onAddPicClickListener1, mLoginController);
        adapter1.setList(selectList1);
        mRecyclerView1.setAdapter(adapter1);
        // All nine grids share one tap listener. It previews the tapped media from the list the
        // adapter passes in.
        adapter1.setOnItemClickListener(mOnItemClickListener);
        /*
        第2个圈
         */
        mRecyclerView2.setLayoutManager(manager2);
        // Grid 2: picker code 106, delete code 112, controller path2.
        adapter2 = new GridImageAdapter(this, onAddPicClickListener2, mLoginController);
        adapter2.setList(selectList2);
        mRecyclerView2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(mOnItemClickListener);
        /*
        第3个圈
         */
        mRecyclerView3.setLayoutManager(manager3);
        // Grid 3: picker code 107, delete code 113, controller path3.
        adapter3 = new GridImageAdapter(this, onAddPicClickListener3, mLoginController);
        adapter3.setList(selectList3);
        mRecyclerView3.setAdapter(adapter3);
        adapter3.setOnItemClickListener(mOnItemClickListener);
        /*
        第4个圈
         */
        mRecyclerView4.setLayoutManager(manager4);
        // Grid 4: picker code 108, delete code 114, controller path4.
        adapter4 = new GridImageAdapter(this, onAddPicClickListener4, mLoginController);
        adapter4.setList(selectList4);
        mRecyclerView4.setAdapter(adapter4);
        adapter4.setOnItemClickListener(mOnItemClickListener);
        /*
        第5个圈
         */
        mRecyclerView5.setLayoutManager(manager5);
        // Grid 5: picker code 109, delete code 115, controller path5.
        adapter5 = new GridImageAdapter(this, onAddPicClickListener5, mLoginController);
        adapter5.setList(selectList5);
        mRecyclerView5.setAdapter(adapter5);
        adapter5.setOnItemClickListener(mOnItemClickListener);
        /*
        第6个圈
         */
        mRecyclerView6.setLayoutManager(manager6);
        // Grid 6: picker code 211, delete code 311, controller path6. Its picker allows one image.
        adapter6 = new GridImageAdapter(this, onAddPicClickListener6, mLoginController);
        adapter6.setList(selectList6);
        mRecyclerView6.setAdapter(adapter6);
        adapter6.setOnItemClickListener(mOnItemClickListener);
        /*
        第7个圈
         */
        mRecyclerView7.setLayoutManager(manager7);
        // Grid 7: picker code 212, delete code 312, controller path7. Its picker allows one image.
        adapter7 = new GridImageAdapter(this, onAddPicClickListener7, mLoginController);
        adapter7.setList(selectList7);
        mRecyclerView7.setAdapter(adapter7);
        adapter7.setOnItemClickListener(mOnItemClickListener);
        /*
        第8个圈
         */
        mRecyclerView8.setLayoutManager(manager8);
        // Grid 8: picker code 213, delete code 313, controller path8. Its picker allows one image.
        adapter8 = new GridImageAdapter(this, onAddPicClickListener8, mLoginController);
        adapter8.setList(selectList8);
        mRecyclerView8.setAdapter(adapter8);
        adapter8.setOnItemClickListener(mOnItemClickListener);
        /*
        第9个圈
         */
        mRecyclerView9.setLayoutManager(manager9);
        // Grid 9: picker code 214, delete code 314, controller path9. Its picker allows one image.
        adapter9 = new GridImageAdapter(this, onAddPicClickListener9, mLoginController);
        adapter9.setList(selectList9);
        mRecyclerView9.setAdapter(adapter9);
        adapter9.setOnItemClickListener(mOnItemClickListener);

        // The header back button saves a draft before finishing, but only in apply-loan mode. The
        // ID strings are rebuilt first so the saved entity holds the current front and back paths.
        mPageHead.setBackClick(new PageHead.IBack() {
            @Override
            public void onPressBack() {
                if (isApplyLoan){
                    idCardImg = path1 + "," + path2;
                    driveCardImg = path3 + "," + path4;
                    setFourEntity();
                }
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The parent call runs first. The draft is still saved afterwards, because this method
        // keeps running after it returns. This mirrors the header back button, so both exits store
        // the same state.
        super.onBackPressed();
        if (isApplyLoan){
            idCardImg = path1 + "," + path2;
            driveCardImg = path3 + "," + path4;
            setFourEntity();
        }
    }

    @Override
    public void init() {
        // Both controllers are given mHandler, so their replies arrive in MyHandler on the main
        // thread.
        mLoginController = new LoginController(mActivity,mHandler);
        mApplyTableController = new ApplyTableController(mActivity, mHandler);
        /**
         * 获取用户信息
         */
        params.put("loginName", MyApplication.getApplication().mUserEntity.getUserVo().getTelphone());
        // Together with loginName, the token seeds the map that the Next button fills with image
        // fields and passes to checkUserEntryEnclosure.
        params.put("token", MyApplication.getApplication().mUserEntity.getUserToken());
        //获取本地存储的实体类
        String applyFourTable = (String)SimpleConfig.getParam(this,"ApplyFourTableEntity","");
        // Restores the draft written by setFourEntity. The result is null when nothing usable is
        // stored, and the else-if branch below then does not run.
        mApplyFourTableEntity= new Gson().fromJson(applyFourTable,ApplyFourTableEntity.class);

        String allTable = (String)SimpleConfig.getParam(this,"AllApplyTableEntity","");
        // The full stored application record. When present it takes priority over the draft,
        // except in apply-loan mode.
        mAllApplyTableEntity= new Gson().fromJson(allTable,AllApplyTableEntity.class);

        // The stored full record wins when it exists and this is not apply-loan mode. Otherwise a
        // stored draft is used, and with neither the screen starts empty.
        if (mAllApplyTableEntity != null && !isApplyLoan){

            // Each enclosure field is given to convertStrToList with a comma separator. The first
            // two lists are the ID pair and the licence pair, and the rest feed the nine grids.
            mList1= CommUtil.convertStrToList(mAllApplyTableEntity.getUserEntryEnclosure().getIdCardImg(),",") ;
            mList2= CommUtil.convertStrToList(mAllApplyTableEntity.getUserEntryEnclosure().getDriveCardImg(),",");
            mList3= CommUtil.convertStrToList(mAllApplyTableEntity.getUserEntryEnclosure().getCreditAuthorizationImg(),",");
            mList4= CommUtil.convertStrToList(mAllApplyTableEntity.getUserEntryEnclosure().getMessageImg(),",");
            mList5= CommUtil.convertStrToList(mAllApplyTableEntity.getUserEntryEnclosure().getBankCarImg(),",");
            mList6= CommUtil.convertStrToList(mAllApplyTableEntity.getUserEntryEnclosure().getBankCreditImg(),",");
            mList7= CommUtil.convertStrToList(mAllApplyTableEntity.getUserEntryEnclosure().getWaterAccountImg(),",");
            mList8= CommUtil.convertStrToList(mAllApplyTableEntity.getUserEntryEnclosure().getEntryImg(),",");
            mList9= CommUtil.convertStrToList(mAllApplyTableEntity.getUserEntryEnclosure().getOrderCarAgreemenImg(),",");
            mList10= CommUtil.convertStrToList(mAllApplyTableEntity.getUserEntryEnclosure().getDepositTransferCertificateImg(),",");
            mList11= CommUtil.convertStrToList(mAllApplyTableEntity.getUserEntryEnclosure().getOtherImg(),",");

            // The joined ID and licence strings are kept exactly as stored, so a back-press draft
            // or a submit without new photos reuses them.
            idCardImg = mAllApplyTableEntity.getUserEntryEnclosure().getIdCardImg();
            driveCardImg = mAllApplyTableEntity.getUserEntryEnclosure().getDriveCardImg();
            // The controller receives the stored comma-joined string for each grid as its current
            // path, which check() and the submit read later.
            mLoginController.setPath1(mAllApplyTableEntity.getUserEntryEnclosure().getCreditAuthorizationImg());
            mLoginController.setPath2(mAllApplyTableEntity.getUserEntryEnclosure().getMessageImg());
            mLoginController.setPath3(mAllApplyTableEntity.getUserEntryEnclosure().getBankCarImg());
            mLoginController.setPath4(mAllApplyTableEntity.getUserEntryEnclosure().getBankCreditImg());
            mLoginController.setPath5(mAllApplyTableEntity.getUserEntryEnclosure().getWaterAccountImg());
            mLoginController.setPath6(mAllApplyTableEntity.getUserEntryEnclosure().getEntryImg());
            mLoginController.setPath7(mAllApplyTableEntity.getUserEntryEnclosure().getOrderCarAgreemenImg());
            mLoginController.setPath8(mAllApplyTableEntity.getUserEntryEnclosure().getDepositTransferCertificateImg());
            mLoginController.setPath9(mAllApplyTableEntity.getUserEntryEnclosure().getOtherImg());

            // Index 0 is the front and index 1 the back, mirroring how idCardImg is built as path1
            // + "," + path2. Each list needs two entries here.
            path1 = mList1.get(0);
            path2 = mList1.get(1);
            path3 = mList2.get(0);
            path4 = mList2.get(1);

            // Draws the stored photos into the four slots, using the same values that will be
            // submitted.
            GlideUtils.setImageCenter(ApplyTableFourActivity.this, path1, mIvIdcardZheng);
            GlideUtils.setImageCenter(ApplyTableFourActivity.this, path2, mIvIdcardFan);
            GlideUtils.setImageCenter(ApplyTableFourActivity.this, path3, mIvJiashizhengZheng);
            GlideUtils.setImageCenter(ApplyTableFourActivity.this, path4, mIvJiashizhengFan);

            // Wraps each stored path into a LocalMedia and appends it to lists the adapters
            // already hold, so the items appear once the adapters are notified.
            selectList1.addAll(getLocalMediaList(mList3));
            selectList2.addAll(getLocalMediaList(mList4));
            selectList3.addAll(getLocalMediaList(mList5));
            selectList4.addAll(getLocalMediaList(mList6));
            selectList5.addAll(getLocalMediaList(mList7));
            selectList6.addAll(getLocalMediaList(mList8));
            selectList7.addAll(getLocalMediaList(mList9));
            selectList8.addAll(getLocalMediaList(mList10));
            selectList9.addAll(getLocalMediaList(mList11));


            // Gives the controller the same list objects. A later delete in a handler case removes
            // from them and rebuilds the joined path.
            mLoginController.setStringList1(mList3);
            mLoginController.setStringList2(mList4);
            mLoginController.setStringList3(mList5);
            mLoginController.setStringList4(mList6);
            mLoginController.setStringList5(mList7);
            mLoginController.setStringList6(mList8);
            mLoginController.setStringList7(mList9);
            mLoginController.setStringList8(mList10);
            mLoginController.setStringList9(mList11);

            // These messages are queued rather than run inline, so each grid rebinds and refreshes
            // after init returns. Codes 105–109 and 211–214 map in order to grids 1–9.
            mHandler.sendEmptyMessage(105);
            mHandler.sendEmptyMessage(106);
            mHandler.sendEmptyMessage(107);
            mHandler.sendEmptyMessage(108);
            mHandler.sendEmptyMessage(109);
            mHandler.sendEmptyMessage(211);
            mHandler.sendEmptyMessage(212);
            mHandler.sendEmptyMessage(213);
            mHandler.sendEmptyMessage(214);


        }else if (mApplyFourTableEntity != null){

            // Draft branch: the entity stores the grid paths under its own field names, and
            // path6–path9 map to the application form, order agreement, deposit certificate and
            // other images.
            idCardImg = mApplyFourTableEntity.getIdCardImg();
            driveCardImg = mApplyFourTableEntity.getDriveCardImg();
            mLoginController.setPath1(mApplyFourTableEntity.getCreditAuthorizationImg());
            mLoginController.setPath2(mApplyFourTableEntity.getMessageImg());
            mLoginController.setPath3(mApplyFourTableEntity.getBankCarImg());
            mLoginController.setPath4(mApplyFourTableEntity.getBankCreditImg());
            mLoginController.setPath5(mApplyFourTableEntity.getWaterAccountImg());
            mLoginController.setPath6(mApplyFourTableEntity.getPath6());
            mLoginController.setPath7(mApplyFourTableEntity.getPath7());
            mLoginController.setPath8(mApplyFourTableEntity.getPath8());
            mLoginController.setPath9(mApplyFourTableEntity.getPath9());

            // Restores the four single-photo values, which are what the Next button joins and
            // submits.
            path1 = mApplyFourTableEntity.getIdZheng();
            path2 = mApplyFourTableEntity.getIdFan();
            path3 = mApplyFourTableEntity.getDriverIdZheng();
            path4 = mApplyFourTableEntity.getDriverIdFan();

            GlideUtils.setImageCenter(ApplyTableFourActivity.this, path1, mIvIdcardZheng);
            GlideUtils.setImageCenter(ApplyTableFourActivity.this, path2, mIvIdcardFan);
            GlideUtils.setImageCenter(ApplyTableFourActivity.this, path3, mIvJiashizhengZheng);
            GlideUtils.setImageCenter(ApplyTableFourActivity.this, path4, mIvJiashizhengFan);


            // Replaces the media list fields with the draft's lists. The adapters still hold the
            // lists given in findView until the queued messages below call setList.
            selectList1 = mApplyFourTableEntity.getSelectList1();
            selectList2 = mApplyFourTableEntity.getSelectList2();
            selectList3 = mApplyFourTableEntity.getSelectList3();
            selectList4 = mApplyFourTableEntity.getSelectList4();
            selectList5 = mApplyFourTableEntity.getSelectList5();
            selectList6 = mApplyFourTableEntity.getSelectList6();
            selectList7 = mApplyFourTableEntity.getSelectList7();
            selectList8 = mApplyFourTableEntity.getSelectList8();
            selectList9 = mApplyFourTableEntity.getSelectList9();

            // Restores the server paths per grid, in the same order as the media lists, so delete
            // by index stays aligned.
            mLoginController.setStringList1(mApplyFourTableEntity.getStringList1());
            mLoginController.setStringList2(mApplyFourTableEntity.getStringList2());
            mLoginController.setStringList3(mApplyFourTableEntity.getStringList3());
            mLoginController.setStringList4(mApplyFourTableEntity.getStringList4());
            mLoginController.setStringList5(mApplyFourTableEntity.getStringList5());
            mLoginController.setStringList6(mApplyFourTableEntity.getStringList6());
            mLoginController.setStringList7(mApplyFourTableEntity.getStringList7());
            mLoginController.setStringList8(mApplyFourTableEntity.getStringList8());
            mLoginController.setStringList9(mApplyFourTableEntity.getStringList9());




            // Same refresh as the first branch. Without these messages the grids would keep
            // showing the lists given in findView.
            mHandler.sendEmptyMessage(105);
            mHandler.sendEmptyMessage(106);
            mHandler.sendEmptyMessage(107);
            mHandler.sendEmptyMessage(108);
            mHandler.sendEmptyMessage(109);
            mHandler.sendEmptyMessage(211);
            mHandler.sendEmptyMessage(212);
            mHandler.sendEmptyMessage(213);
            mHandler.sendEmptyMessage(214);

        }



    }

    /**
     * Builds grid items from plain path strings, setting only the path and keeping the order. For
     * example ["x.jpg", "y.jpg"] becomes two items, and an empty list gives an empty list.
     */
    private List<LocalMedia> getLocalMediaList(List<String>list){
        List<LocalMedia>mLocalMediaList = new ArrayList<>();
        for (int i=0;i<list.size();i++){
            LocalMedia localMedia=new LocalMedia();
            localMedia.setPath(list.get(i));
            mLocalMediaList.add(localMedia);
        }
        return mLocalMediaList;
    }

    @Override
    public void setListener() {
        // In read-only mode (isChakan 2) submit is refused with a toast. Otherwise validation
        // runs, and only a fully filled form reaches checkUserEntryEnclosure.
        MtvNext.setOnClickListener(v -> {
            if (isChakan ==2){
                Toast.makeText(mActivity, "查看贷款申请详情不能重新提交贷款申请", Toast.LENGTH_SHORT).show();
            }else{
                // The single photos are checked before the nine grids, and each check stops at the
                // first gap. For example, a missing licence back reports that photo even if grids
                // are also empty.
                if (!checkString(path1,path2,path3,path4)){
                    return;
                }else if (!check(mLoginController.getPath1(),mLoginController.getPath2(),
                        mLoginController.getPath3(),mLoginController.getPath4(),
                        mLoginController.getPath5(),mLoginController.getPath6(),
                        mLoginController.getPath7(),mLoginController.getPath8(),
                        mLoginController.getPath9())){
                    return;
                }else{
                    //设置上传参数
                    idCardImg = path1 + "," + path2;
                    driveCardImg = path3 + "," + path4;
                    // These keys are sent to the enclosure check. Handler case 8 sends the same
                    // values again under the userEntryEnclosure. prefix.
                    params.put("idCardImg", idCardImg);//身份证图片
                    params.put("driveCardImg", driveCardImg);//驾驶证图片
                    params.put("creditAuthorizationImg", mLoginController.getPath1());//征信授权委托书
                    params.put("messageImg", mLoginController.getPath2());//半年通话清单
                    params.put("bankCarImg", mLoginController.getPath3());//常用银行卡照片
                    params.put("bankCreditImg", mLoginController.getPath4());//人行征信报告
                    params.put("waterAccountImg", mLoginController.getPath5());//银行半年流水
                    params.put("entryImg", mLoginController.getPath6());//申请表照片
                    params.put("orderCarAgreemenImg", mLoginController.getPath7());//订车协议
                    params.put("depositTransferCertificateImg", mLoginController.getPath8());//定金转账凭证
                    params.put("otherImg", mLoginController.getPath9());//其他
                }
                // Only reached when both checks pass, because both failure branches return first.
                mApplyTableController.checkUserEntryEnclosure(params);
            }

        });

        // The position is stored before calling delImage because the reply in handler case 111
        // reads position1 to remove the item. The server path is looked up at the same index,
        // which relies on selectList1 and string list 1 sharing order.
        adapter1.setOnItemClickDelListener(new GridImageAdapter.onItemClickDelListener() {
            @Override
            public void onItemDelClick(int position, String mediaPath) {
                position1 = position;
                mLoginController.delImage(mLoginController.getStringList1().get(position), 111);
            }
        });

        // Grid 2 delete: same pattern as grid 1, using position2 and reply code 112.
        adapter2.setOnItemClickDelListener(new GridImageAdapter.onItemClickDelListener() {
            @Override
            public void onItemDelClick(int position, String mediaPath) {
                position2 = position;
                mLoginController.delImage(mLoginController.getStringList2().get(position), 112);
            }
        });

        // Grid 3 delete: uses position3 and reply code 113.
        adapter3.setOnItemClickDelListener(new GridImageAdapter.onItemClickDelListener() {
            @Override
            public void onItemDelClick(int position, String mediaPath) {
                position3 = position;
                mLoginController.delImage(mLoginController.getStringList3().get(position), 113);
            }
        });

        // Grid 4 delete: uses position4 and reply code 114.
        adapter4.setOnItemClickDelListener(new GridImageAdapter.onItemClickDelListener() {
            @Override
            public void onItemDelClick(int position, String mediaPath) {
                position4 = position;
                mLoginController.delImage(mLoginController.getStringList4().get(position), 114);
            }
        });

        // Grid 5 delete: uses position5 and reply code 115.
        adapter5.setOnItemClickDelListener(new GridImageAdapter.onItemClickDelListener() {
            @Override
            public void onItemDelClick(int position, String mediaPath) {
                position5 = position;
                mLoginController.delImage(mLoginController.getStringList5().get(position), 115);
            }
        });

        // Grid 6 delete: uses position6 and reply code 311.
        adapter6.setOnItemClickDelListener(new GridImageAdapter.onItemClickDelListener() {
            @Override
            public void onItemDelClick(int position, String mediaPath) {
                position6 = position;
                mLoginController.delImage(mLoginController.getStringList6().get(position), 311);
            }
        });

        // Grid 7 delete: uses position7 and reply code 312.
        adapter7.setOnItemClickDelListener(new GridImageAdapter.onItemClickDelListener() {
            @Override
            public void onItemDelClick(int position, String mediaPath) {
                position7 = position;
                mLoginController.delImage(mLoginController.getStringList7().get(position), 312);
            }
        });

        // Grid 8 delete: uses position8 and reply code 313.
        adapter8.setOnItemClickDelListener(new GridImageAdapter.onItemClickDelListener() {
            @Override
            public void onItemDelClick(int position, String mediaPath) {
                position8 = position;
                mLoginController.delImage(mLoginController.getStringList8().get(position), 313);
            }
        });

        // Grid 9 delete: uses position9 and reply code 314.
        adapter9.setOnItemClickDelListener(new GridImageAdapter.onItemClickDelListener() {
            @Override
            public void onItemDelClick(int position, String mediaPath) {
                position9 = position;
                mLoginController.delImage(mLoginController.getStringList9().get(position), 314);
            }
        });

        // Read-only mode clears the tap and delete listeners just set above and in findView, so
        // this block must stay after them. The four slot images are also disabled, so they no
        // longer open PhotoPop.
        if (isChakan == 2) {
            //不能编辑
            mIvIdcardFan.setEnabled(false);
            mIvIdcardZheng.setEnabled(false);
            mIvJiashizhengFan.setEnabled(false);
            mIvJiashizhengZheng.setEnabled(false);

            adapter1.setOnItemClickListener(null);
            adapter2.setOnItemClickListener(null);
            adapter3.setOnItemClickListener(null);
            adapter4.setOnItemClickListener(null);
            adapter5.setOnItemClickListener(null);
            adapter6.setOnItemClickListener(null);
            adapter7.setOnItemClickListener(null);
            adapter8.setOnItemClickListener(null);
            adapter9.setOnItemClickListener(null);

            adapter1.setOnItemClickDelListener(null);
            adapter2.setOnItemClickDelListener(null);
            adapter3.setOnItemClickDelListener(null);
            adapter4.setOnItemClickDelListener(null);
            adapter5.setOnItemClickDelListener(null);
            adapter6.setOnItemClickDelListener(null);
            adapter7.setOnItemClickDelListener(null);
            adapter8.setOnItemClickDelListener(null);
            adapter9.setOnItemClickDelListener(null);

            adapter1.setShowPlus(true);
            adapter2.setShowPlus(true);
            adapter3.setShowPlus(true);
            adapter4.setShowPlus(true);
            adapter5.setShowPlus(true);
            adapter6.setShowPlus(true);
            adapter7.setShowPlus(true);
            adapter8.setShowPlus(true);
            adapter9.setShowPlus(true);
        }
    }


    /**
     * Returns false at the first empty slot, after a toast naming it. TextUtils.isEmpty treats
     * both null and "" as missing.
     */
    private boolean checkString(String path1, String path2, String path3, String path4) {
        if (TextUtils.isEmpty(path1)) {
            Toast.makeText(mActivity, "请上传身份证正面照片", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(path2)) {
            Toast.makeText(mActivity, "请上传身份证反面照片", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(path3)) {
            Toast.makeText(mActivity, "请上传驾驶证正面照片", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(path4)) {
            Toast.makeText(mActivity, "请上传驾驶证反面照片", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Checks the nine controller paths in grid order and returns false with a toast at the first
     * empty one. Because the last parameter is checked too, the other-images grid is also
     * required.
     */
    private boolean check(String creditAuthorization, String halfYearCalls, String bankCard,
                          String personalReport, String bankFlow, String applicationForm,
                          String orderCarAgreement, String depositTransferCert, String otherImg) {
        if (TextUtils.isEmpty(creditAuthorization)) {
            Toast.makeText(mActivity, "请上传征信授权委托书", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(halfYearCalls)) {
            Toast.makeText(mActivity, "请上传半年通话清单", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(bankCard)) {
            Toast.makeText(mActivity, "请上传常用银行卡照片", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(personalReport)) {
            Toast.makeText(mActivity, "请上传人行征信报告", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(bankFlow)) {
            Toast.makeText(mActivity, "请上传银行半年流水", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(applicationForm)) {
            Toast.makeText(mActivity, "请上传申请表照片", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(orderCarAgreement)) {
            Toast.makeText(mActivity, "请上传订车协议照片", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(depositTransferCert)) {
            Toast.makeText(mActivity, "请上传定金转账凭证", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(otherImg)) {
            Toast.makeText(mActivity, "其他照片不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Does nothing for an empty list. Otherwise pictureToVideo's result picks image preview (1),
     * video playback (2) or audio playback (3) for the tapped item. Any other value is ignored.
     */
    GridImageAdapter.OnItemClickListener mOnItemClickListener = (position, v, listPhoto) -> {
        if (listPhoto.size() > 0) {
            LocalMedia media = listPhoto.get(position);
            int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
            switch (pictureType) {
                case 1:
                    PictureSelector.create(ApplyTableFourActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, listPhoto);
                    break;
                case 2:
                    // 预览视频
                    PictureSelector.create(ApplyTableFourActivity.this).externalPictureVideo(media.getPath());
                    break;
                case 3:
                    // 预览音频
                    PictureSelector.create(ApplyTableFourActivity.this).externalPictureAudio(media.getPath());
                    break;
            }
        }
    };
    /**
     * Opens a gallery for grid 1: up to 30 images, camera allowed, compression on, and the current
     * selectList1 pre-checked. Its result comes back to onActivityResult case 105.
     */
    GridImageAdapter.onAddPicClickListener onAddPicClickListener1 = () -> {
        PictureSelector.create(ApplyTableFourActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(30)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(120, 120)
                .hideBottomControls(false)
                .isGif(true)
                .selectionMedia(selectList1)
                .minimumCompressSize(300)                    //图片压缩后大小kb
                .forResult(105);
    };
    /**
     * Grid 2 picker: same settings as grid 1, returning with code 106.
     */
    GridImageAdapter.onAddPicClickListener onAddPicClickListener2 = () -> {
        PictureSelector.create(ApplyTableFourActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(30)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(120, 120)
                .hideBottomControls(false)
                .isGif(true)
                .selectionMedia(selectList2)
                .minimumCompressSize(300)                    //图片压缩后大小kb
                .forResult(106);
    };
    /**
     * Grid 3 picker, returning with code 107.
     */
    GridImageAdapter.onAddPicClickListener onAddPicClickListener3 = () -> {
        PictureSelector.create(ApplyTableFourActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(30)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(120, 120)
                .hideBottomControls(false)
                .isGif(true)
                .selectionMedia(selectList3)
                .minimumCompressSize(300)                    //图片压缩后大小kb
                .forResult(107);
    };
    /**
     * Grid 4 picker, returning with code 108.
     */
    GridImageAdapter.onAddPicClickListener onAddPicClickListener4 = () -> {
        PictureSelector.create(ApplyTableFourActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(30)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(120, 120)
                .hideBottomControls(false)
                .isGif(true)
                .selectionMedia(selectList4)
                .minimumCompressSize(300)                    //图片压缩后大小kb
                .forResult(108);
    };
    /**
     * Grid 5 picker, returning with code 109.
     */
    GridImageAdapter.onAddPicClickListener onAddPicClickListener5 = () -> {
        PictureSelector.create(ApplyTableFourActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(30)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(120, 120)
                .hideBottomControls(false)
                .isGif(true)
                .selectionMedia(selectList5)
                .minimumCompressSize(300)                    //图片压缩后大小kb
                .forResult(109);
    };
    /**
     * Grid 6 picker: maxSelectNum is 1, so only one image can be chosen. It returns with code 211.
     */
    GridImageAdapter.onAddPicClickListener onAddPicClickListener6 = () -> {
        PictureSelector.create(ApplyTableFourActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(120, 120)
                .hideBottomControls(false)
                .isGif(true)
                .selectionMedia(selectList6)
                .minimumCompressSize(300)                    //图片压缩后大小kb
                .forResult(211);
    };
    /**
     * Grid 7 picker, limited to one image, returning with code 212.
     */
    GridImageAdapter.onAddPicClickListener onAddPicClickListener7 = () -> {
        PictureSelector.create(ApplyTableFourActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(120, 120)
                .hideBottomControls(false)
                .isGif(true)
                .selectionMedia(selectList7)
                .minimumCompressSize(300)                    //图片压缩后大小kb
                .forResult(212);
    };
    /**
     * Grid 8 picker, limited to one image, returning with code 213.
     */
    GridImageAdapter.onAddPicClickListener onAddPicClickListener8 = () -> {
        PictureSelector.create(ApplyTableFourActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(120, 120)
                .hideBottomControls(false)
                .isGif(true)
                .selectionMedia(selectList8)
                .minimumCompressSize(300)                    //图片压缩后大小kb
                .forResult(213);
    };
    /**
     * Grid 9 picker, limited to one image, returning with code 214.
     */
    GridImageAdapter.onAddPicClickListener onAddPicClickListener9 = () -> {
        PictureSelector.create(ApplyTableFourActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(120, 120)
                .hideBottomControls(false)
                .isGif(true)
                .selectionMedia(selectList9)
                .minimumCompressSize(300)                    //图片压缩后大小kb
                .forResult(214);
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results end here, so neither switch below runs for them.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Grid 1 result: selectList1 is replaced by the whole returned selection. Only
            // compressed items are collected, so an item without a compressed path is not
            // uploaded. The batch is then sent with code 105, and handler case 105 rebinds
            // adapter1 to the new list.
            case 105:
                // 图片选择结果回调
                selectList1 = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                List<File> list = new ArrayList<>();
                for (LocalMedia media : selectList1) {
                    MLog.i("图片-----》", media.getPath());
                    if (media.isCompressed()) {
                        list.add(new File(media.getCompressPath()));
                    }
                }
                mLoginController.upLoadImageMore(filesToMultipartBodyParts(list), 105);
                break;
            // Grid 2 result: same steps as grid 1, replacing selectList2 and uploading with code
            // 106.
            case 106:
                // 图片选择结果回调
                selectList2 = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                List<File> list2 = new ArrayList<>();
                for (LocalMedia media : selectList2) {
                    MLog.i("图片-----》", media.getPath());
                    if (media.isCompressed()) {
                        list2.add(new File(media.getCompressPath()));
                    }
                }
                mLoginController.upLoadImageMore(filesToMultipartBodyParts(list2), 106);
                break;
            // Grid 3 result: replaces selectList3 and uploads with code 107.
            case 107:
                // 图片选择结果回调
                selectList3 = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                List<File> list3 = new ArrayList<>();
                for (LocalMedia media : selectList3) {
                    MLog.i("图片-----》", media.getPath());
                    if (media.isCompressed()) {
                        list3.add(new File(media.getCompressPath()));
                    }
                }
                mLoginController.upLoadImageMore(filesToMultipartBodyParts(list3), 107);
                break;
            // Grid 4 result: replaces selectList4 and uploads with code 108.
            case 108:
                // 图片选择结果回调
                selectList4 = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                List<File> list4 = new ArrayList<>();
                for (LocalMedia media : selectList4) {
                    MLog.i("图片-----》", media.getPath());
                    if (media.isCompressed()) {
                        list4.add(new File(media.getCompressPath()));
                    }
                }
                mLoginController.upLoadImageMore(filesToMultipartBodyParts(list4), 108);
                break;
            // Grid 5 result: replaces selectList5 and uploads with code 109.
            case 109:
                // 图片选择结果回调
                selectList5 = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                List<File> list5 = new ArrayList<>();
                for (LocalMedia media : selectList5) {
                    MLog.i("图片-----》", media.getPath());
                    if (media.isCompressed()) {
                        list5.add(new File(media.getCompressPath()));
                    }
                }
                mLoginController.upLoadImageMore(filesToMultipartBodyParts(list5), 109);
                break;
            // Grid 6 result: replaces selectList6 and uploads with code 211.
            case 211:
                // 图片选择结果回调
                selectList6 = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                List<File> list6 = new ArrayList<>();
                for (LocalMedia media : selectList6) {
                    MLog.i("图片-----》", media.getPath());
                    if (media.isCompressed()) {
                        list6.add(new File(media.getCompressPath()));
                    }
                }
                mLoginController.upLoadImageMore(filesToMultipartBodyParts(list6), 211);
                break;
            // Grid 7 result: replaces selectList7 and uploads with code 212.
            case 212:
                // 图片选择结果回调
                selectList7 = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                List<File> list7 = new ArrayList<>();
                for (LocalMedia media : selectList7) {
                    MLog.i("图片-----》", media.getPath());
                    if (media.isCompressed()) {
                        list7.add(new File(media.getCompressPath()));
                    }
                }
                mLoginController.upLoadImageMore(filesToMultipartBodyParts(list7), 212);
                break;
            // Grid 8 result: replaces selectList8 and uploads with code 213.
            case 213:
                // 图片选择结果回调
                selectList8 = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                List<File> list8 = new ArrayList<>();
                for (LocalMedia media : selectList8) {
                    MLog.i("图片-----》", media.getPath());
                    if (media.isCompressed()) {
                        list8.add(new File(media.getCompressPath()));
                    }
                }
                mLoginController.upLoadImageMore(filesToMultipartBodyParts(list8), 213);
                break;
            // Grid 9 result: replaces selectList9 and uploads with code 214.
            case 214:
                // 图片选择结果回调
                selectList9 = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                List<File> list9 = new ArrayList<>();
                for (LocalMedia media : selectList9) {
                    MLog.i("图片-----》", media.getPath());
                    if (media.isCompressed()) {
                        list9.add(new File(media.getCompressPath()));
                    }
                }
                mLoginController.upLoadImageMore(filesToMultipartBodyParts(list9), 214);
                break;
        }
        // Both switches see every RESULT_OK result. The first handles the grid pickers (105-109,
        // 211-214); the second handles the single ID photo requests (1025-1032)
        // and acts only on RESULT_OK. The two code ranges must stay disjoint so each result is
        // handled once.
        switch (requestCode) {
            // ID front from the gallery. The popup is closed first, then the chosen file is
            // uploaded with code 101, whose handler case sets path1.
            case REQUEST_SELECT_PIC1: {
                if (resultCode == RESULT_OK) {
                    if (mPhotoPop != null) {
                        mPhotoPop.dismiss();
                    }
                    // A missing intent or URI ends with a toast and no upload, leaving path1
                    // unchanged.
                    if (data != null && data.getData() != null) {
                        // Converts the content URI to a file path. imgpath1 stores it for the
                        // thumbnail even when it turns out empty.
                        String path = CommUtil.getPath(this, data.getData());
                        MLog.e(path);
                        imgpath1 = path;
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            // The limit is 200 × 1024 = 204800 bytes. A 350 KB file (358400 bytes)
                            // goes to the compressor, while a 150 KB file is uploaded unchanged.
                            if (file.length() > 200 * 1024) {//大于200KB，进行压缩
                                LGImgCompressor lgImgCompressor = LGImgCompressor.getInstance(MyApplication.getApplication()).
                                        withListener(new LGImgCompressor.CompressListener() {
                                            @Override
                                            public void onCompressStart() {
                                            }

                                            @Override
                                            public void onCompressEnd(LGImgCompressor.CompressResult result, int status) {
                                                // A status of 1 ends here with a message to the
                                                // user and no upload.
                                                if (result.getStatus() == 1) {
                                                    CommUtil.showToast(mActivity, "图片压缩失败，请重新选择图片");
                                                    return;
                                                }
                                                // On success the compressor's output file, not the
                                                // original, is uploaded under the same code 101.
                                                File file = new File(result.getOutPath());
                                                // called on success compression completed
                                                mLoginController.upLoadImage(file, 101);
                                            }
                                        });
                                // Compression runs through the listener above, so the upload
                                // happens in onCompressEnd rather than here.
                                lgImgCompressor.starCompress(Uri.fromFile(file).toString(), 800, 1000, 200);
                            } else {
                                mLoginController.upLoadImage(file, 101);
                            }
                        } else {
                            CommUtil.showToast(mActivity, "获取的图片路径为空，请选择手机图库选择图片");
                        }
                    } else {
                        CommUtil.showToast(this, "选择图片文件出错");
                        return;
                    }
                }
            }
            break;
            // ID back from the gallery: same flow as ID front, uploading with code 102, which sets
            // path2.
            case REQUEST_SELECT_PIC2: {
                if (resultCode == RESULT_OK) {
                    if (mPhotoPop != null) {
                        mPhotoPop.dismiss();
                    }
                    if (data != null && data.getData() != null) {
                        String path = CommUtil.getPath(this, data.getData());
                        imgpath2 = path;
                        MLog.e(path);
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            if (file.length() > 200 * 1024) {//大于200KB，进行压缩
                                LGImgCompressor lgImgCompressor = LGImgCompressor.getInstance(MyApplication.getApplication()).
                                        withListener(new LGImgCompressor.CompressListener() {
                                            @Override
                                            public void onCompressStart() {
                                            }

                                            @Override
                                            public void onCompressEnd(LGImgCompressor.CompressResult result, int status) {
                                                if (result.getStatus() == 1) {
                                                    CommUtil.showToast(mActivity, "图片压缩失败，请重新选择图片");
                                                    return;
                                                }
                                                File file = new File(result.getOutPath());
                                                // called on success compression completed
                                                mLoginController.upLoadImage(file, 102);
                                            }
                                        });
                                lgImgCompressor.starCompress(Uri.fromFile(file).toString(), 800, 1000, 200);
                            } else {
                                mLoginController.upLoadImage(file, 102);
                            }
                        } else {
                            CommUtil.showToast(mActivity, "获取的图片路径为空，请选择手机图库选择图片");
                        }
                    } else {
                        CommUtil.showToast(this, "选择图片文件出错");
                        return;
                    }
                }
            }
            break;
            // Licence front from the gallery: same flow, uploading with code 103, which sets
            // path3.
            case REQUEST_SELECT_PIC3: {
                if (resultCode == RESULT_OK) {
                    if (mPhotoPop != null) {
                        mPhotoPop.dismiss();
                    }
                    if (data != null && data.getData() != null) {
                        String path = CommUtil.getPath(this, data.getData());
                        MLog.e(path);
                        imgpath3 = path;
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            if (file.length() > 200 * 1024) {//大于200KB，进行压缩
                                LGImgCompressor lgImgCompressor = LGImgCompressor.getInstance(MyApplication.getApplication()).
                                        withListener(new LGImgCompressor.CompressListener() {
                                            @Override
                                            public void onCompressStart() {
                                            }

                                            @Override
                                            public void onCompressEnd(LGImgCompressor.CompressResult result, int status) {
                                                if (result.getStatus() == 1) {
                                                    CommUtil.showToast(mActivity, "图片压缩失败，请重新选择图片");
                                                    return;
                                                }
                                                File file = new File(result.getOutPath());
                                                // called on success compression completed
                                                mLoginController.upLoadImage(file, 103);
                                            }
                                        });
                                lgImgCompressor.starCompress(Uri.fromFile(file).toString(), 800, 1000, 200);
                            } else {
                                mLoginController.upLoadImage(file, 103);
                            }
                        } else {
                            CommUtil.showToast(mActivity, "获取的图片路径为空，请选择手机图库选择图片");
                        }
                    } else {
                        CommUtil.showToast(this, "选择图片文件出错");
                        return;
                    }
                }
            }
            break;
            // Licence back from the gallery: same flow, uploading with code 104, which sets path4.
            case REQUEST_SELECT_PIC4: {
                if (resultCode == RESULT_OK) {
                    if (mPhotoPop != null) {
                        mPhotoPop.dismiss();
                    }
                    if (data != null && data.getData() != null) {
                        String path = CommUtil.getPath(this, data.getData());
                        imgpath4 = path;
                        MLog.e(path);
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            if (file.length() > 200 * 1024) {//大于200KB，进行压缩
                                LGImgCompressor lgImgCompressor = LGImgCompressor.getInstance(MyApplication.getApplication()).
                                        withListener(new LGImgCompressor.CompressListener() {
                                            @Override
                                            public void onCompressStart() {
                                            }

                                            @Override
                                            public void onCompressEnd(LGImgCompressor.CompressResult result, int status) {
                                                if (result.getStatus() == 1) {
                                                    CommUtil.showToast(mActivity, "图片压缩失败，请重新选择图片");
                                                    return;
                                                }
                                                File file = new File(result.getOutPath());
                                                // called on success compression completed
                                                mLoginController.upLoadImage(file, 104);
                                            }
                                        });
                                lgImgCompressor.starCompress(Uri.fromFile(file).toString(), 800, 1000, 200);
                            } else {
                                mLoginController.upLoadImage(file, 104);
                            }
                        } else {
                            CommUtil.showToast(mActivity, "获取的图片路径为空，请选择手机图库选择图片");
                        }
                    } else {
                        CommUtil.showToast(this, "选择图片文件出错");
                        return;
                    }
                }
            }
            break;
            // ID front from the camera. The result intent is not read; CommUtil.getPhotoItem
            // supplies the captured photo's path to the callback. From there the size check and
            // upload with code 101 match the gallery flow.
            case REQUEST_SELECT_CAMERA1:
                if (resultCode == RESULT_OK) {
                    if (mPhotoPop != null) {
                        mPhotoPop.dismiss();
                    }
                    CommUtil.getPhotoItem(this, new CommUtil.PhotoListener() {
                        @Override
                        public void callBack(PhotoItem photoItem) {
                            MLog.e("path = " + photoItem.getPath());
                            imgpath1 = photoItem.getPath();
                            if (!TextUtils.isEmpty(photoItem.getPath())) {
                                File file = new File(photoItem.getPath());
                                if (file.length() > 200 * 1024) {//大于200KB，进行压缩
                                    LGImgCompressor lgImgCompressor = LGImgCompressor.getInstance(MyApplication.getApplication()).
                                            withListener(new LGImgCompressor.CompressListener() {
                                                @Override
                                                public void onCompressStart() {
                                                }

                                                @Override
                                                public void onCompressEnd(LGImgCompressor.CompressResult result, int status) {
                                                    if (result.getStatus() == 1) {
                                                        CommUtil.showToast(mActivity, "图片压缩失败，请重新选择图片");
                                                        return;
                                                    }
                                                    File file = new File(result.getOutPath());
                                                    // called on success compression completed  图片压缩后的路径
                                                    mLoginController.upLoadImage(file, 101);
                                                }
                                            });
                                    lgImgCompressor.starCompress(Uri.fromFile(file).toString(), 800, 1000, 200);
                                } else {
                                    mLoginController.upLoadImage(file, 101);
                                }
                            } else {
                                CommUtil.showToast(mActivity, "获取的图片路径为空，请选择手机图库选择图片");
                            }
                        }
                    });
                }
                break;
            // ID back from the camera, uploading with code 102.
            case REQUEST_SELECT_CAMERA2:
                if (resultCode == RESULT_OK) {
                    if (mPhotoPop != null) {
                        mPhotoPop.dismiss();
                    }
                    CommUtil.getPhotoItem(this, new CommUtil.PhotoListener() {
                        @Override
                        public void callBack(PhotoItem photoItem) {
                            MLog.e("path = " + photoItem.getPath());
                            imgpath2 = photoItem.getPath();
                            String path = photoItem.getPath();
                            if (!TextUtils.isEmpty(path)) {
                                File file = new File(path);
                                if (file.length() > 200 * 1024) {//大于200KB，进行压缩
                                    LGImgCompressor lgImgCompressor = LGImgCompressor.getInstance(MyApplication.getApplication()).
                                            withListener(new LGImgCompressor.CompressListener() {
                                                @Override
                                                public void onCompressStart() {
                                                }

                                                @Override
                                                public void onCompressEnd(LGImgCompressor.CompressResult result, int status) {
                                                    if (result.getStatus() == 1) {
                                                        CommUtil.showToast(mActivity, "图片压缩失败，请重新选择图片");
                                                        return;
                                                    }
                                                    File file = new File(result.getOutPath());
                                                    // called on success compression completed  图片压缩后的路径
                                                    mLoginController.upLoadImage(file, 102);
                                                }
                                            });
                                    lgImgCompressor.starCompress(Uri.fromFile(file).toString(), 800, 1000, 200);
                                } else {
                                    mLoginController.upLoadImage(file, 102);
                                }
                            } else {
                                CommUtil.showToast(mActivity, "获取的图片路径为空，请选择手机图库选择图片");
                            }
                        }
                    });
                }
                break;
            // Licence front from the camera, uploading with code 103.
            case REQUEST_SELECT_CAMERA3:
                if (resultCode == RESULT_OK) {
                    if (mPhotoPop != null) {
                        mPhotoPop.dismiss();
                    }
                    CommUtil.getPhotoItem(this, new CommUtil.PhotoListener() {
                        @Override
                        public void callBack(PhotoItem photoItem) {
                            MLog.e("path = " + photoItem.getPath());
                            imgpath3 = photoItem.getPath();
                            String path = photoItem.getPath();
                            if (!TextUtils.isEmpty(path)) {
                                File file = new File(path);
                                if (file.length() > 200 * 1024) {//大于200KB，进行压缩
                                    LGImgCompressor lgImgCompressor = LGImgCompressor.getInstance(MyApplication.getApplication()).
                                            withListener(new LGImgCompressor.CompressListener() {
                                                @Override
                                                public void onCompressStart() {
                                                }

                                                @Override
                                                public void onCompressEnd(LGImgCompressor.CompressResult result, int status) {
                                                    if (result.getStatus() == 1) {
                                                        CommUtil.showToast(mActivity, "图片压缩失败，请重新选择图片");
                                                        return;
                                                    }
                                                    File file = new File(result.getOutPath());
                                                    // called on success compression completed  图片压缩后的路径
                                                    mLoginController.upLoadImage(file, 103);
                                                }
                                            });
                                    lgImgCompressor.starCompress(Uri.fromFile(file).toString(), 800, 1000, 200);
                                } else {
                                    mLoginController.upLoadImage(file, 103);
                                }
                            } else {
                                CommUtil.showToast(mActivity, "获取的图片路径为空，请选择手机图库选择图片");
                            }
                        }
                    });
                }
                break;
            // Licence back from the camera, uploading with code 104.
            case REQUEST_SELECT_CAMERA4:
                if (resultCode == RESULT_OK) {
                    if (mPhotoPop != null) {
                        mPhotoPop.dismiss();
                    }
                    CommUtil.getPhotoItem(this, new CommUtil.PhotoListener() {
                        @Override
                        public void callBack(PhotoItem photoItem) {
                            MLog.e("path = " + photoItem.getPath());
                            imgpath4 = photoItem.getPath();
                            String path = photoItem.getPath();
                            if (!TextUtils.isEmpty(path)) {
                                File file = new File(path);
                                if (file.length() > 200 * 1024) {//大于200KB，进行压缩
                                    LGImgCompressor lgImgCompressor = LGImgCompressor.getInstance(MyApplication.getApplication()).
                                            withListener(new LGImgCompressor.CompressListener() {
                                                @Override
                                                public void onCompressStart() {
                                                }

                                                @Override
                                                public void onCompressEnd(LGImgCompressor.CompressResult result, int status) {
                                                    if (result.getStatus() == 1) {
                                                        CommUtil.showToast(mActivity, "图片压缩失败，请重新选择图片");
                                                        return;
                                                    }
                                                    File file = new File(result.getOutPath());
                                                    // called on success compression completed  图片压缩后的路径
                                                    mLoginController.upLoadImage(file, 104);
                                                }
                                            });
                                    lgImgCompressor.starCompress(Uri.fromFile(file).toString(), 800, 1000, 200);
                                } else {
                                    mLoginController.upLoadImage(file, 104);
                                }
                            } else {
                                CommUtil.showToast(mActivity, "获取的图片路径为空，请选择手机图库选择图片");
                            }
                        }
                    });
                }
                break;
        }
    }

    @OnClick({R.id.iv_idcard_zheng, R.id.iv_idcard_fan, R.id.iv_jiashizheng_zheng, R.id.iv_jiashizheng_fan, R.id.tv_test})
    public void onViewClicked(View view) {
        // Each slot opens a popup that carries its own gallery and camera codes, so the result
        // comes back to the matching case in onActivityResult. The popup is kept in mPhotoPop so
        // that case can dismiss it.
        switch (view.getId()) {
            case R.id.iv_idcard_zheng://身份证正面照片
                mPhotoPop = new PhotoPop(this, mHandler, REQUEST_SELECT_PIC1, REQUEST_SELECT_CAMERA1);
                mPhotoPop.showPopupWindow(getViewInstance(R.id.rl_four), getViewInstance(R.id.rlMask));
                break;
            case R.id.iv_idcard_fan://身份证反面照片
                mPhotoPop = new PhotoPop(this, mHandler, REQUEST_SELECT_PIC2, REQUEST_SELECT_CAMERA2);
                mPhotoPop.showPopupWindow(getViewInstance(R.id.rl_four), getViewInstance(R.id.rlMask));
                break;
            case R.id.iv_jiashizheng_zheng://驾驶证正面照片
                mPhotoPop = new PhotoPop(this, mHandler, REQUEST_SELECT_PIC3, REQUEST_SELECT_CAMERA3);
                mPhotoPop.showPopupWindow(getViewInstance(R.id.rl_four), getViewInstance(R.id.rlMask));
                break;
            case R.id.iv_jiashizheng_fan://驾驶证反面照片
                mPhotoPop = new PhotoPop(this, mHandler, REQUEST_SELECT_PIC4, REQUEST_SELECT_CAMERA4);
                mPhotoPop.showPopupWindow(getViewInstance(R.id.rl_four), getViewInstance(R.id.rlMask));
                break;
            // Clears the five stored step entries, the same keys handler code 9 clears. It does
            // not touch the fields already loaded on this screen.
            case R.id.tv_test:
                SimpleConfig.setParam(MyApplication.getApplication(), "ApplyTableActivity", "");
                SimpleConfig.setParam(MyApplication.getApplication(), "ApplyOneTableEntity", "");
                SimpleConfig.setParam(MyApplication.getApplication(), "ApplyTwoTableEntity", "");
                SimpleConfig.setParam(MyApplication.getApplication(), "ApplyThreeTableEntity", "");
                SimpleConfig.setParam(MyApplication.getApplication(), "ApplyFourTableEntity", "");
                break;
        }
    }

    /**
     * 将图片文件变为可上传的 MultipartBody 集合
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        // Wraps each file as a form part named "file" with its own file name, keeping the list
        // order. An empty list gives an empty list.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Takes a snapshot of the whole screen as JSON under "ApplyFourTableEntity", the key init
     * reads back. Grid paths, media lists, string lists and the four slot values are all stored,
     * so the draft branch can restore every grid.
     */
    private void setFourEntity() {
        ApplyFourTableEntity entity = new ApplyFourTableEntity();
        entity.setWaterAccountImg(mLoginController.getPath5());//银行半年流水
        entity.setBankCreditImg(mLoginController.getPath4());//人行征信
        entity.setBankCarImg(mLoginController.getPath3());//常用银行卡
        entity.setMessageImg(mLoginController.getPath2());//半年通话清单
        entity.setCreditAuthorizationImg(mLoginController.getPath1());//征信授权书
        // Written as they stand in the fields, so callers rebuild them from path1–path4 before
        // saving when the slots may have changed.
        entity.setDriveCardImg(driveCardImg);
        entity.setIdCardImg(idCardImg);
        entity.setPath6(mLoginController.getPath6());
        entity.setPath7(mLoginController.getPath7());
        entity.setPath8(mLoginController.getPath8());
        entity.setPath9(mLoginController.getPath9());

        // The media lists are stored as well as the server paths, so a restored grid shows its
        // thumbnails without rebuilding them from strings.
        entity.setSelectList1(selectList1);
        entity.setSelectList2(selectList2);
        entity.setSelectList3(selectList3);
        entity.setSelectList4(selectList4);
        entity.setSelectList5(selectList5);
        entity.setSelectList6(selectList6);
        entity.setSelectList7(selectList7);
        entity.setSelectList8(selectList8);
        entity.setSelectList9(selectList9);

        entity.setStringList1(mLoginController.getStringList1());
        entity.setStringList2(mLoginController.getStringList2());
        entity.setStringList3(mLoginController.getStringList3());
        entity.setStringList4(mLoginController.getStringList4());
        entity.setStringList5(mLoginController.getStringList5());
        entity.setStringList6(mLoginController.getStringList6());
        entity.setStringList7(mLoginController.getStringList7());
        entity.setStringList8(mLoginController.getStringList8());
        entity.setStringList9(mLoginController.getStringList9());

        entity.setIdZheng(path1);
        entity.setIdFan(path2);
        entity.setDriverIdZheng(path3);
        entity.setDriverIdFan(path4);
        // Written through this activity's context. Handler case 8 calls this method before
        // building the submit request, so the draft matches what was sent.
        SimpleConfig.setParam(this, "ApplyFourTableEntity", new Gson().toJson(entity));
    }

    /**
     * Handles every message the controllers and popups post to mHandler. The activity is held in a
     * WeakReference, so a queued message does not keep a closed activity alive.
     */
    static class MyHandler extends Handler {
        WeakReference<ApplyTableFourActivity> mWeakReference;

        public MyHandler(ApplyTableFourActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has been collected, the message is dropped without any work.
            ApplyTableFourActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Upload reply for a single slot. msg.obj becomes the submitted value, and the
                // thumbnail is drawn from the local imgpath. Codes 102–104 do the same for the
                // other three slots.
                case 101://身份证正面照
                    activity.path1 = (String) msg.obj;
                    GlideUtils.setImageCenter(activity, activity.imgpath1, activity.mIvIdcardZheng);
                    break;
                case 102://身份证反面照
                    activity.path2 = (String) msg.obj;
                    GlideUtils.setImageCenter(activity, activity.imgpath2, activity.mIvIdcardFan);
                    break;
                case 103://驾驶证正面照
                    activity.path3 = (String) msg.obj;
                    GlideUtils.setImageCenter(activity, activity.imgpath3, activity.mIvJiashizhengZheng);
                    break;
                case 104://驾驶证反面照
                    activity.path4 = (String) msg.obj;
                    GlideUtils.setImageCenter(activity, activity.imgpath4, activity.mIvJiashizhengFan);
                    break;
                // Delete reply for grid 1. It removes the item at position1 from the media list
                // and the controller's string list, then notifies the adapter of the removal and
                // of the shift that follows.
                case 111://征信授权
                    activity.selectList1.remove(activity.position1);
                    activity.adapter1.notifyItemRemoved(activity.position1);
                    activity.adapter1.notifyItemRangeChanged(activity.position1, activity.selectList1.size());
                    List<String> stringList1 = activity.mLoginController.getStringList1();
                    stringList1.remove(activity.position1);
                    // Rebuilds the joined path from the remaining strings, so check() and the
                    // submit no longer include the deleted image.
                    activity.mLoginController.setPath1(activity.mLoginController.getStringPath(stringList1));
                    break;
                // Grid 2 delete reply, using position2 and path2.
                case 112://半年通话清单
                    activity.selectList2.remove(activity.position2);
                    activity.adapter2.notifyItemRemoved(activity.position2);
                    activity.adapter2.notifyItemRangeChanged(activity.position2, activity.selectList2.size());
                    List<String> stringList2 = activity.mLoginController.getStringList2();
                    stringList2.remove(activity.position2);
                    activity.mLoginController.setPath2(activity.mLoginController.getStringPath(stringList2));
                    break;
                // Grid 3 delete reply, using position3 and path3.
                case 113://常用银行卡
                    activity.selectList3.remove(activity.position3);
                    activity.adapter3.notifyItemRemoved(activity.position3);
                    activity.adapter3.notifyItemRangeChanged(activity.position3, activity.selectList3.size());
                    List<String> stringList3 = activity.mLoginController.getStringList3();
                    stringList3.remove(activity.position3);
                    activity.mLoginController.setPath3(activity.mLoginController.getStringPath(stringList3));
                    break;
                // Grid 4 delete reply, using position4 and path4.
                case 114:
                    activity.selectList4.remove(activity.position4);
                    activity.adapter4.notifyItemRemoved(activity.position4);
                    activity.adapter4.notifyItemRangeChanged(activity.position4, activity.selectList4.size());
                    List<String> stringList4 = activity.mLoginController.getStringList4();
                    stringList4.remove(activity.position4);
                    activity.mLoginController.setPath4(activity.mLoginController.getStringPath(stringList4));
                    break;
                // Grid 5 delete reply, using position5 and path5.
                case 115:
                    activity.selectList5.remove(activity.position5);
                    activity.adapter5.notifyItemRemoved(activity.position5);
                    activity.adapter5.notifyItemRangeChanged(activity.position5, activity.selectList5.size());
                    List<String> stringList5 = activity.mLoginController.getStringList5();
                    stringList5.remove(activity.position5);
                    activity.mLoginController.setPath5(activity.mLoginController.getStringPath(stringList5));
                    break;
                // Grid 6 delete reply, using position6 and path6.
                case 311:
                    activity.selectList6.remove(activity.position6);
                    activity.adapter6.notifyItemRemoved(activity.position6);
                    activity.adapter6.notifyItemRangeChanged(activity.position6, activity.selectList6.size());
                    List<String> stringList6 = activity.mLoginController.getStringList6();
                    stringList6.remove(activity.position6);
                    activity.mLoginController.setPath6(activity.mLoginController.getStringPath(stringList6));
                    break;
                // Grid 7 delete reply, using position7 and path7.
                case 312:
                    activity.selectList7.remove(activity.position7);
                    activity.adapter7.notifyItemRemoved(activity.position7);
                    activity.adapter7.notifyItemRangeChanged(activity.position7, activity.selectList7.size());
                    List<String> stringList7 = activity.mLoginController.getStringList7();
                    stringList7.remove(activity.position7);
                    activity.mLoginController.setPath7(activity.mLoginController.getStringPath(stringList7));
                    break;
                // Grid 8 delete reply, using position8 and path8.
                case 313:
                    activity.selectList8.remove(activity.position8);
                    activity.adapter8.notifyItemRemoved(activity.position8);
                    activity.adapter8.notifyItemRangeChanged(activity.position8, activity.selectList8.size());
                    List<String> stringList8 = activity.mLoginController.getStringList8();
                    stringList8.remove(activity.position8);
                    activity.mLoginController.setPath8(activity.mLoginController.getStringPath(stringList8));
                    break;
                // Grid 9 delete reply, using position9 and path9.
                case 314:
                    activity.selectList9.remove(activity.position9);
                    activity.adapter9.notifyItemRemoved(activity.position9);
                    activity.adapter9.notifyItemRangeChanged(activity.position9, activity.selectList9.size());
                    List<String> stringList9 = activity.mLoginController.getStringList9();
                    stringList9.remove(activity.position9);
                    activity.mLoginController.setPath9(activity.mLoginController.getStringPath(stringList9));
                    break;
                // Rebinds grid 1 to the current selectList1 field and redraws it. This is needed
                // after the field is reassigned, because the adapter would otherwise keep showing
                // the old list.
                case 105:
                    activity.adapter1.setList(activity.selectList1);
                    activity.adapter1.notifyDataSetChanged();
                    break;
                // Rebinds grid 2 to selectList2.
                case 106:
                    activity.adapter2.setList(activity.selectList2);
                    activity.adapter2.notifyDataSetChanged();
                    break;
                // Rebinds grid 3 to selectList3.
                case 107:
                    activity.adapter3.setList(activity.selectList3);
                    activity.adapter3.notifyDataSetChanged();
                    break;
                // Rebinds grid 4 to selectList4.
                case 108:
                    activity.adapter4.setList(activity.selectList4);
                    activity.adapter4.notifyDataSetChanged();
                    break;
                // Rebinds grid 5 to selectList5.
                case 109:
                    activity.adapter5.setList(activity.selectList5);
                    activity.adapter5.notifyDataSetChanged();
                    break;
                // Rebinds grid 6 to selectList6.
                case 211:
                    activity.adapter6.setList(activity.selectList6);
                    activity.adapter6.notifyDataSetChanged();
                    break;
                // Rebinds grid 7 to selectList7.
                case 212:
                    activity.adapter7.setList(activity.selectList7);
                    activity.adapter7.notifyDataSetChanged();
                    break;
                // Rebinds grid 8 to selectList8.
                case 213:
                    activity.adapter8.setList(activity.selectList8);
                    activity.adapter8.notifyDataSetChanged();
                    break;
                // Rebinds grid 9 to selectList9.
                case 214:
                    activity.adapter9.setList(activity.selectList9);
                    activity.adapter9.notifyDataSetChanged();
                    break;
                // Builds and sends the full application. It saves the draft first, then flattens
                // all four steps into dotted form keys in a new map, separate from the activity's
                // params map.
                case 8:
                    activity.setFourEntity();
                    Map<String,Object> params = new HashMap<>();
                    params.put("loginName", MyApplication.getApplication().mUserEntity.getUserVo().getTelphone());
                    params.put("token", MyApplication.getApplication().mUserEntity.getUserToken());
                    params.put("storeId",activity.storeId);
                    params.put("storeName",activity.storeName);

                    // The down payment is parsed as a double and reformatted through the
                    // label_price string, so the stored value must be numeric text.
                    String downPayment = String.format(activity.getString(R.string.label_price), Double.parseDouble(activity.mApplyThreeTableEntity.getDownPayment()));
                    params.put("userEntryBase.education", activity.mApplyOneTableEntity.getEducationId());
                    params.put("userEntryBase.username", activity.mApplyOneTableEntity.getUsername());
                    params.put("userEntryBase.idCard", activity.mApplyOneTableEntity.getIdCard());
                    params.put("userEntryBase.telphone", activity.mApplyOneTableEntity.getTelphone());
                    params.put("userEntryBase.telphoneServicePassword", activity.mApplyOneTableEntity.getTelphoneServicePassword());
                    params.put("userEntryBase.email", activity.mApplyOneTableEntity.getEmail());
                    params.put("userEntryBase.sex", activity.mApplyOneTableEntity.getSex());
                    params.put("userEntryBase.age", activity.mApplyOneTableEntity.getAge());
                    params.put("userEntryBase.marriageStatus", activity.mApplyOneTableEntity.getMarriageStatus());
                    params.put("userEntryBase.childNum", activity.mApplyOneTableEntity.getChildNum());
                    params.put("userEntryBase.customerSource", activity.mApplyOneTableEntity.getCustomerSource());
                    params.put("userEntryBase.province", activity.mApplyOneTableEntity.getProvince());
                    params.put("userEntryBase.city", activity.mApplyOneTableEntity.getCity());
                    params.put("userEntryBase.region", activity.mApplyOneTableEntity.getRegion());
                    params.put("userEntryBase.address", activity.mApplyOneTableEntity.getAddress());
                    params.put("userEntryBase.bank", activity.mApplyOneTableEntity.getBank());
                    params.put("userEntryBase.bankCard", activity.mApplyOneTableEntity.getBankCard());
                    params.put("userEntryBase.houseState", activity.mApplyOneTableEntity.getHouseState());
                    params.put("userEntryBase.houseRent", activity.mApplyOneTableEntity.getHouseRent());
                    params.put("userEntryBase.carState", activity.mApplyOneTableEntity.getCarState());
                    // The household address is the one step one collects apart from the residence.
                    params.put("userEntryBase.householdProvince", activity.mApplyOneTableEntity.getDpid());
                    params.put("userEntryBase.householdCity", activity.mApplyOneTableEntity.getDcid());
                    params.put("userEntryBase.householdRegion", activity.mApplyOneTableEntity.getDrid());
                    params.put("userEntryBase.householdAddress", activity.mApplyOneTableEntity.getDdetialaddress());

                    // With marriageStatus "2" or "3", the first contact's four fields are sent as
                    // empty strings. Any other value sends entry 0 of linkmanList, and the
                    // comparison needs marriageStatus to be non-null.
                    if (activity.marriageStatus.equals("2") || activity.marriageStatus.equals("3")) {
                        params.put("userDetailVo.linkmanList[0].name", "");//姓名
                        params.put("userDetailVo.linkmanList[0].residence", "");//居住地址
                        params.put("userDetailVo.linkmanList[0].telphone", "");//联系方式
                        params.put("userDetailVo.linkmanList[0].isKnow","");//是否知道贷款
                    }else {
                        params.put("userDetailVo.linkmanList[0].name", activity.linkmanList.get(0).getName());//姓名
                        params.put("userDetailVo.linkmanList[0].residence", activity.linkmanList.get(0).getResidence());//居住地址
                        // Spaces are stripped from phone numbers, so "12 34 56" is sent as
                        // "123456". The same is done for every contact and the company phone.
                        params.put("userDetailVo.linkmanList[0].telphone", activity.linkmanList.get(0).getTelphone().replaceAll(" ",""));//联系方式
                        params.put("userDetailVo.linkmanList[0].isKnow", activity.linkmanList.get(0).getIsKnow());
                    }

                    // Contacts 1 to 3 are always sent with a relationship field, whatever the
                    // marriage status.
                    params.put("userDetailVo.linkmanList[1].name", activity.linkmanList.get(1).getName());
                    params.put("userDetailVo.linkmanList[1].telphone", activity.linkmanList.get(1).getTelphone().replaceAll(" ",""));
                    params.put("userDetailVo.linkmanList[1].relationship", activity.linkmanList.get(1).getRelationship());
                    params.put("userDetailVo.linkmanList[1].isKnow", activity.linkmanList.get(1).getIsKnow());
                    params.put("userDetailVo.linkmanList[2].name", activity.linkmanList.get(2).getName());
                    params.put("userDetailVo.linkmanList[2].telphone", activity.linkmanList.get(2).getTelphone().replaceAll(" ",""));
                    params.put("userDetailVo.linkmanList[2].relationship", activity.linkmanList.get(2).getRelationship());
                    params.put("userDetailVo.linkmanList[2].isKnow", activity.linkmanList.get(2).getIsKnow());
                    params.put("userDetailVo.linkmanList[3].name", activity.linkmanList.get(3).getName());
                    params.put("userDetailVo.linkmanList[3].telphone",activity.linkmanList.get(3).getTelphone().replaceAll(" ",""));
                    params.put("userDetailVo.linkmanList[3].relationship", activity.linkmanList.get(3).getRelationship());
                    params.put("userDetailVo.linkmanList[3].isKnow", activity.linkmanList.get(3).getIsKnow());
                    // Step two supplies the employer fields, read from mApplyTwoTableEntity.
                    params.put("userDetailVo.companyName", activity.mApplyTwoTableEntity.getCompanyName());
                    params.put("userDetailVo.province", activity.mApplyTwoTableEntity.getProvince());
                    params.put("userDetailVo.city", activity.mApplyTwoTableEntity.getCity());
                    params.put("userDetailVo.region", activity.mApplyTwoTableEntity.getRegion());
                    params.put("userDetailVo.companyAddress", activity.mApplyTwoTableEntity.getCompanyAddress());
                    params.put("userDetailVo.companyType", activity.mApplyTwoTableEntity.getCompanyType());
                    params.put("userDetailVo.companyPhone", activity.mApplyTwoTableEntity.getCompanyPhone().replaceAll(" ",""));//单位电话
                    params.put("userDetailVo.position", activity.mApplyTwoTableEntity.getPosition());
                    params.put("userDetailVo.workTime", activity.mApplyTwoTableEntity.getWorkTime());
                    params.put("userDetailVo.monthIncome", activity.mApplyTwoTableEntity.getMonthIncome());
                    params.put("userDetailVo.socialSecurity", activity.mApplyTwoTableEntity.getSocialSecurity());
                    //车信息
                    params.put("userEntryCar.brandName",  activity.mApplyThreeTableEntity.getCarBrand());
                    // Step three supplies both display names (brandName, modelName, plateName,
                    // setMenuName) and the matching ids (carBrand, carModel, plateNum, setMenu).
                    params.put("userEntryCar.carDisplacement", activity.mApplyThreeTableEntity.getCarDisplacement());
                    params.put("userEntryCar.modelName", activity.mApplyThreeTableEntity.getCarModel());
                    params.put("userEntryCar.carColor", activity.mApplyThreeTableEntity.getCarColor());
                    params.put("userEntryCar.limitCardStatus", activity.mApplyThreeTableEntity.getLimitCardStatus());
                    params.put("userEntryCar.plateName", activity.mApplyThreeTableEntity.getPlateNum());
                    params.put("userEntryCar.cardAddress", activity.mApplyThreeTableEntity.getCardAddress());
                    params.put("userEntryCar.carConfigure", activity.mApplyThreeTableEntity.getCarVersion());
                    params.put("userEntryCar.insuranceTime", activity.mApplyThreeTableEntity.getInsuranceTime());
                    params.put("userEntryCar.insuranceType", activity.mApplyThreeTableEntity.getInsuranceType());
                    params.put("userEntryCar.serviceModel", activity.mApplyThreeTableEntity.getServiceModel());
                    params.put("userEntryCar.depositMoney", activity.mApplyThreeTableEntity.getDepositMoney());
                    params.put("userEntryCar.downPayment", downPayment);// 首付
                    params.put("userEntryCar.monthPayment", activity.mApplyThreeTableEntity.getMonthPayment());//月供
                    params.put("userEntryCar.carUse", activity.mApplyThreeTableEntity.getCarUse());//用途
                    params.put("userEntryCar.periods", activity.mApplyThreeTableEntity.getPeriods());// 期数
                    params.put("userEntryCar.channelName", activity.mApplyThreeTableEntity.getChannelName());// 渠道名称
                    params.put("userEntryCar.carBrand", activity.mApplyThreeTableEntity.getBrandId());// 车型品牌id
                    params.put("userEntryCar.carModel", activity.mApplyThreeTableEntity.getModelId());// 车型id
                    params.put("userEntryCar.plateNum", activity.mApplyThreeTableEntity.getPlateId());// 车牌号id
                    params.put("userEntryCar.setMenuName", activity.mApplyThreeTableEntity.getSetMenu());// 套餐名
                    params.put("userEntryCar.setMenu", activity.mApplyThreeTableEntity.getPakeageId());// 套餐id
                    //附件图片
                    params.put("userEntryEnclosure.idCardImg", activity.idCardImg);//身份证图片
                    params.put("userEntryEnclosure.driveCardImg", activity.driveCardImg);//驾驶证图片
                    params.put("userEntryEnclosure.creditAuthorizationImg", activity.mLoginController.getPath1());//征信授权委托书
                    params.put("userEntryEnclosure.messageImg", activity.mLoginController.getPath2());//半年通话清单
                    params.put("userEntryEnclosure.bankCarImg", activity.mLoginController.getPath3());// 常用银行卡照片
                    params.put("userEntryEnclosure.bankCreditImg", activity.mLoginController.getPath4());//人行征信报告
                    params.put("userEntryEnclosure.waterAccountImg", activity.mLoginController.getPath5());//银行半年流水
                    params.put("userEntryEnclosure.entryImg", activity.mLoginController.getPath6());// 申请表照片
                    params.put("userEntryEnclosure.orderCarAgreemenImg", activity.mLoginController.getPath7());// 订车协议照片
                    params.put("userEntryEnclosure.depositTransferCertificateImg", activity.mLoginController.getPath8());//定金转账凭证
                    params.put("userEntryEnclosure.otherImg", activity.mLoginController.getPath9());//其他照片

                    // An order id is sent only when non-empty. isChakan 1 sends it as
                    // userEntryOrderId, and any other value sends it as userOrderId.
                    if (activity.isChakan ==1){
                        if (!TextUtils.isEmpty(activity.orderId)){
                            params.put("userEntryOrderId", activity.orderId);
                            MLog.e("userEntryOrderId",activity.orderId);
                        }
                    }else{
                        if (!TextUtils.isEmpty(activity.orderId)){
                            params.put("userOrderId", activity.orderId);
                            MLog.e(activity.orderId);
                        }
                    }

                    // The contract id is added only when one was stored.
                    if (!TextUtils.isEmpty(activity.contractId)){
                        params.put("contract", activity.contractId);
                        MLog.e(activity.contractId);
                    }
                    if (params.size() != 0) {
                        activity.mApplyTableController.submitUserLoans(params);
                    }

                    break;
                // Sets MyApplication.close, clears all five stored step entries so a new
                // application starts empty, and confirms with a toast.
                case 9: //成功
                    MyApplication.close=true;
                    SimpleConfig.setParam(MyApplication.getApplication(), "ApplyTableActivity", "");
                    SimpleConfig.setParam(MyApplication.getApplication(), "ApplyOneTableEntity", "");
                    SimpleConfig.setParam(MyApplication.getApplication(), "ApplyTwoTableEntity", "");
                    SimpleConfig.setParam(MyApplication.getApplication(), "ApplyThreeTableEntity", "");
                    SimpleConfig.setParam(MyApplication.getApplication(), "ApplyFourTableEntity", "");

                    Toast.makeText(activity, "上传成功", Toast.LENGTH_SHORT).show();
                    // In apply-loan mode the order list opens. Otherwise "fillinfosuccess" is
                    // posted on RxBus. Either way this screen then finishes.
                    if (activity.isApplyLoan){
                        CommUtil.startActivity(activity,new Intent(activity, OrderActivity.class));
                    }else{
                        RxBus.getInstance().post("fillinfosuccess");
                    }
                    activity.finish();
                    break;
            }
        }
    }
}
