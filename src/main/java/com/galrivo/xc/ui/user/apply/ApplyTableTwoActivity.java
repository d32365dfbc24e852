/*
 * Drives the second of four screens of an application form, which collects the applicant's
 * employer details and four contact people. Typed text and picker choices are gathered into string
 * fields and then into the request map params. The form is prefilled from one of two stored
 * sources: a server-shaped AllApplyTableEntity kept as JSON (used outside loan-application mode),
 * or a local ApplyTwoTableEntity draft written by setDataEntity. The next button validates the
 * input and passes params to ApplyTableController, and results come back through MyHandler.
 * Handler message 1 builds the company-type picker from the controller's dictionary list; message
 * 3 saves the draft and opens ApplyTableThreeActivity.
 */
package com.galrivo.xc.ui.user.apply;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.AllApplyTableEntity;
import com.galrivo.xc.ui.login.data.AllCityEntity;
import com.galrivo.xc.ui.order.OrderPop;
import com.galrivo.xc.ui.user.apply.data.ApplyTwoTableEntity;
import com.galrivo.xc.ui.user.apply.data.linkEntity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.PageHead;
import com.galrivo.xc.util.SimpleConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xw.repo.XEditText;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds every piece of form state in instance fields, so the picker callbacks, the prefill in
 * init, the submit branch and the handler all read and write the same values instead of passing
 * them around.
 */
public class ApplyTableTwoActivity extends BaseActivity {
    @BindView(R.id.rl_two)
    RelativeLayout mRlTwo;
    @BindView(R.id.ll_contact_one)
    LinearLayout mLayoutOne;
    @BindView(R.id.ll_contact_two)
    LinearLayout mLayoutTwo;
    @BindView(R.id.ll_contact_three)
    LinearLayout mLayoutThree;
    @BindView(R.id.ll_contact_four)
    LinearLayout mLayoutFout;
    @BindView(R.id.tv_one_next)
    TextView mTvOneNext;
    @BindView(R.id.two_title)
    TextView mTvTitle;
    @BindView(R.id.et_two_name)
    EditText mEtTwoName;
    @BindView(R.id.et_two_address)
    TextView mTvTwoAddress;
    @BindView(R.id.et_two_detial_address)
    EditText mEtTwoDetialAddress;
    @BindView(R.id.et_two_position)
    EditText mEtTwoPosition;
    @BindView(R.id.tv_two_time)
    TextView mTvTwoTime;
    @BindView(R.id.et_two_phone)
    XEditText mEtTwoPhone;
    @BindView(R.id.tv_two_income)
    TextView mTvTwoIncome;
    @BindView(R.id.tv_two_social_status)
    TextView mTvTwoSocialStatus;
    @BindView(R.id.tv_two_type)
    TextView mTvTwoType;
    /**
     * Read from SimpleConfig key "applyloan". When true, init skips the server-record prefill, and
     * both back paths save a draft before the screen closes.
     */
    boolean isApplyLoan;
    /**
     * Label views found inside the four contact containers by initText; the Contanct views hold
     * each block's heading and the others hold the row captions.
     */
    TextView mTvContanctOne, mTvContanctTwo, mTvContanctThree, mTvContanctFour;
    TextView mTvPeiOuOne, mTvPeiOuTwo, mTvPeiOuThree, mTvPeiOuFour;
    TextView mTvAddrOne, mTvAddrTwo, mTvAddrThree, mTvAddrFour;
    TextView mTvPhoneOne, mTvPhoneTwo, mTvPhoneThree, mTvPhoneFour;
    TextView mTvZhixiaoOne, mTvZhixiaoTwo, mTvZhixiaoThree, mTvZhixiaoFour;
    /**
     * Input views for contacts one to four, matching linkmanList[0] to linkmanList[3]; the Addr
     * fields hold the residence for contact one and the relationship for contacts two to four.
     */
    EditText mEtPeiOuOne, mEtPeiOuTwo, mEtPeiOuThree, mEtPeiOuFour;
    EditText mEtAddrOne, mEtAddrTwo, mEtAddrThree, mEtAddrFour;
    EditText mEtPhoneOne, mEtPhoneTwo, mEtPhoneThree, mEtPhoneFour;
    /**
     * Plain TextViews that act as buttons: tapping one opens that contact's yes/no pop-up, and the
     * chosen label text is written back into it.
     */
    TextView mEtZhixiaoOne, mEtZhixiaoTwo, mEtZhixiaoThree, mEtZhixiaoFour;
    TimePickerView pvTime;
    OrderPop mIncomePop;
    OrderPop mShebaoPop;
    OrderPop mDanweiPop;
    /**
     * Four separate pop-ups over the same mKonwList, so that each item-click listener writes only
     * its own contact's field and code.
     */
    OrderPop mKonwPop1, mKonwPop2, mKonwPop3, mKonwPop4;
    SpannableStringBuilder mStringBuilder;
    ApplyTableTwoActivity mActivity;
    /**
     * Mode read from SimpleConfig key "chakan". Values 0 and 1 let the next button validate and
     * submit; 2 also disables every input in findView; any value other than 0 or 1 makes next go
     * straight to step three; any non-zero value makes handler case 1 show the saved company type.
     */
    int isChakan;
    /**
     * Created together with the activity and handed to ApplyTableController in initText, so
     * replies from the controller arrive on this handler.
     */
    MyHandler mHandler = new MyHandler(this);
    /**
     * Request map that lives with the activity; each submit overwrites the same fixed keys, so
     * values from an earlier tap are replaced rather than accumulated.
     */
    Map<String, Object> params = new HashMap<>();
    /**
     * Taken from the launching intent and passed on to step three. When it equals "2" or "3",
     * contact one is blanked in the prefill, skipped in validation and sent as empty strings.
     */
    String marriageStatus;
    ApplyTableController mApplyTableController;
    /**
     * Set only after every check on the next button has passed; handler case 3 reads it to save
     * the draft, and skips saving while it is still null.
     */
    private List<linkEntity> mLinkEntities;
    ApplyTwoTableEntity mApplyTwoTableEntity;
    AllApplyTableEntity mAllApplyTableEntity;
    /**
     * Full province, city and district tree parsed from the bundled AllCity.json asset;
     * showPickerView reads province and city ids straight from it.
     */
    ArrayList<AllCityEntity> mAllCity = new ArrayList<>();
    /**
     * Six parallel lists share one index scheme: [i] is a province, [i][j] a city in it and
     * [i][j][k] a district in that city. The Items lists hold display names for the picker and the
     * Values lists hold the ids that are sent to the server.
     */
    ArrayList<String> options1Items = new ArrayList<>();
    ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    ArrayList<String> options1Values = new ArrayList<>();
    ArrayList<ArrayList<String>> options2Values = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> options3Values = new ArrayList<>();
    /**
     * Names of the province, city and district picked most recently, used only to compose the
     * address text shown on screen.
     */
    String s1 = "";
    String s2 = "";
    String s3 = "";
    /**
     * Company-type names, filled from the controller's dictionary list in handler case 1 and shown
     * by mDanweiPop.
     */
    List<String> mDanweiList = new ArrayList<>();
    List<String> mIncomeList = new ArrayList<>();
    List<String> mShebaoList = new ArrayList<>();
    List<String> mKonwList = new ArrayList<>();
    String companyName = "";
    String province = "";
    String city = "";
    String region = "";
    String companyAddress = "";
    /**
     * Starts as "1", so the company-type check in checkString passes even before the user picks a
     * type from the list.
     */
    String companyType = "1";
    String companyPhone = "";
    String position = "";
    String workTime = "";
    /**
     * Income code set by the income picker: position 0 gives "-1" and positions 1 to 4 give the
     * same digit. init also turns a stored code back into a label.
     */
    String monthIncome = "";
    /**
     * Kept as a string but parsed with Integer.parseInt at submit time, so it must hold a digit
     * string by then; the picker sets the inverse of its list position.
     */
    String socialSecurity = "";
    /**
     * Per-contact yes/no codes, each equal to the picked position in mKonwList ("知晓" at 0, "否" at
     * 1). They stay empty until a choice is made or a prefill restores them.
     */
    String mKown1 = "";
    String mKown2 = "";
    String mKown3 = "";
    String mKown4 = "";

    /**
     * Checked on every return to this screen, not only on first display, so setting
     * MyApplication.close elsewhere closes this screen the next time it comes to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.close) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_table_two;
    }

    /**
     * Reads the mode flags and the marital status before any view work. Later code calls equals on
     * marriageStatus, so the launching intent is expected to carry that extra.
     */
    @Override
    public void getExtra() {
        mActivity = this;
        isChakan = (int) SimpleConfig.getParam(this, "chakan", 0);
        isApplyLoan = (boolean) SimpleConfig.getParam(this, "applyloan", false);
        marriageStatus = getIntent().getStringExtra("marriageStatus");
    }

    /**
     * Wires the views: step title, contact lookups, pickers and the controller request inside
     * initText, a back-arrow handler, and read-only mode when isChakan is 2.
     */
    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        // The step counter "(2/4)" is built as styled text by CommUtil, with "2" and the
        // main_green colour passed in, and then set as the title.
        mStringBuilder = CommUtil.setDifferentText("(2/4)", "2", getResources().getColor(R.color.main_green), 1);
        mTvTitle.setText(mStringBuilder);
        // Must run before the back handler and the disable block below, because both of them use
        // the contact fields that initText looks up.
        initText();
        // Mirrors onBackPressed. In loan mode, the current input is copied into the fields and the
        // contact entities and saved as a draft, and only then is the screen finished; outside
        // loan mode it just finishes.
        mPageHead.setBackClick(new PageHead.IBack() {
            @Override
            public void onPressBack() {
                if (isApplyLoan) {
                    companyName = mEtTwoName.getText().toString();
                    companyAddress = mEtTwoDetialAddress.getText().toString();
                    companyPhone = mEtTwoPhone.getText().toString();
                    position = mEtTwoPosition.getText().toString();
                    linkEntity entity1 = new linkEntity();
                    entity1.setName(mEtPeiOuOne.getText().toString());
                    entity1.setResidence(mEtAddrOne.getText().toString().trim());
                    // Spaces are removed from phone numbers so that a number typed with grouping
                    // spaces is stored as a run of digits; the text fields are trimmed.
                    entity1.setTelphone(mEtPhoneOne.getText().toString().replaceAll(" ", ""));
                    if (!TextUtils.isEmpty(mKown1)) {
                        entity1.setIsKnow(mKown1);
                    }
                    linkEntity entity2 = new linkEntity();
                    entity2.setName(mEtPeiOuTwo.getText().toString());
                    entity2.setRelationship(mEtAddrTwo.getText().toString().trim());
                    entity2.setTelphone(mEtPhoneTwo.getText().toString().replaceAll(" ", ""));
                    entity2.setIsKnow(mKown2);
                    linkEntity entity3 = new linkEntity();
                    entity3.setName(mEtPeiOuThree.getText().toString());
                    entity3.setRelationship(mEtAddrThree.getText().toString().trim());
                    entity3.setTelphone(mEtPhoneThree.getText().toString().replaceAll(" ", ""));
                    entity3.setIsKnow(mKown3);
                    linkEntity entity4 = new linkEntity();
                    entity4.setName(mEtPeiOuFour.getText().toString());
                    entity4.setRelationship(mEtAddrFour.getText().toString().trim());
                    entity4.setTelphone(mEtPhoneFour.getText().toString().replaceAll(" ", ""));
                    entity4.setIsKnow(mKown4);
                    List<linkEntity> linkEntities1 = new ArrayList<>();
                    linkEntities1.add(entity1);
                    linkEntities1.add(entity2);
                    linkEntities1.add(entity3);
                    linkEntities1.add(entity4);
                    setDataEntity(linkEntities1);
                }
                finish();
            }
        });
        // Read-only view: every typed field and every picker-backed text is disabled, so the
        // stored values can be seen but not changed.
        if (isChakan == 2) {
            mEtTwoName.setEnabled(false);
            mTvTwoAddress.setEnabled(false);
            mEtTwoDetialAddress.setEnabled(false);
            mEtTwoPosition.setEnabled(false);
            mTvTwoTime.setEnabled(false);
            mEtTwoPhone.setEnabled(false);
            mTvTwoIncome.setEnabled(false);
            mTvTwoSocialStatus.setEnabled(false);
            mTvTwoType.setEnabled(false);
            mEtPeiOuOne.setEnabled(false);
            mEtAddrOne.setEnabled(false);
            mEtPhoneOne.setEnabled(false);
            mEtZhixiaoOne.setEnabled(false);
            mEtPeiOuTwo.setEnabled(false);
            mEtAddrTwo.setEnabled(false);
            mEtPhoneTwo.setEnabled(false);
            mEtZhixiaoTwo.setEnabled(false);
            mEtPeiOuThree.setEnabled(false);
            mEtAddrThree.setEnabled(false);
            mEtPhoneThree.setEnabled(false);
            mEtZhixiaoThree.setEnabled(false);
            mEtPeiOuFour.setEnabled(false);
            mEtAddrFour.setEnabled(false);
            mEtPhoneFour.setEnabled(false);
            mEtZhixiaoFour.setEnabled(false);
        }
    }

    /**
     * Binds the sixteen contact inputs and labels, captions the four blocks, and builds the time
     * picker, the region tables, the choice pop-ups and the controller that loads the company
     * types.
     */
    private void initText() {
        // The four contact blocks reuse one layout, so the same ids are searched inside each
        // container to get that block's own views; searching the whole activity would return only
        // the first match.
        mTvPeiOuOne = mLayoutOne.findViewById(R.id.tv_contact_one);
        mTvPeiOuTwo = mLayoutTwo.findViewById(R.id.tv_contact_one);
        mTvPeiOuThree = mLayoutThree.findViewById(R.id.tv_contact_one);
        mTvPeiOuFour = mLayoutFout.findViewById(R.id.tv_contact_one);
        mTvAddrOne = mLayoutOne.findViewById(R.id.tv_contact_two);
        mTvAddrTwo = mLayoutTwo.findViewById(R.id.tv_contact_two);
        mTvAddrThree = mLayoutThree.findViewById(R.id.tv_contact_two);
        mTvAddrFour = mLayoutFout.findViewById(R.id.tv_contact_two);
        mTvPhoneOne = mLayoutOne.findViewById(R.id.tv_contact_three);
        mTvPhoneTwo = mLayoutTwo.findViewById(R.id.tv_contact_three);
        mTvPhoneThree = mLayoutThree.findViewById(R.id.tv_contact_three);
        mTvPhoneFour = mLayoutFout.findViewById(R.id.tv_contact_three);
        mTvZhixiaoOne = mLayoutOne.findViewById(R.id.tv_contact_four);
        mTvZhixiaoTwo = mLayoutTwo.findViewById(R.id.tv_contact_four);
        mTvZhixiaoThree = mLayoutThree.findViewById(R.id.tv_contact_four);
        mTvZhixiaoFour = mLayoutFout.findViewById(R.id.tv_contact_four);
        mTvContanctOne = mLayoutOne.findViewById(R.id.tv_contact_ren);
        mTvContanctTwo = mLayoutTwo.findViewById(R.id.tv_contact_ren);
        mTvContanctThree = mLayoutThree.findViewById(R.id.tv_contact_ren);
        mTvContanctFour = mLayoutFout.findViewById(R.id.tv_contact_ren);
        mEtPeiOuOne = mLayoutOne.findViewById(R.id.et_contact_one_name);
        mEtPeiOuTwo = mLayoutTwo.findViewById(R.id.et_contact_one_name);
        mEtPeiOuThree = mLayoutThree.findViewById(R.id.et_contact_one_name);
        mEtPeiOuFour = mLayoutFout.findViewById(R.id.et_contact_one_name);
        mEtAddrOne = mLayoutOne.findViewById(R.id.et_contact_two_name);
        mEtAddrTwo = mLayoutTwo.findViewById(R.id.et_contact_two_name);
        mEtAddrThree = mLayoutThree.findViewById(R.id.et_contact_two_name);
        mEtAddrFour = mLayoutFout.findViewById(R.id.et_contact_two_name);
        mEtPhoneOne = mLayoutOne.findViewById(R.id.et_contact_three_name);
        mEtPhoneTwo = mLayoutTwo.findViewById(R.id.et_contact_three_name);
        mEtPhoneThree = mLayoutThree.findViewById(R.id.et_contact_three_name);
        mEtPhoneFour = mLayoutFout.findViewById(R.id.et_contact_three_name);
        mEtZhixiaoOne = mLayoutOne.findViewById(R.id.tv_contact_four_name);
        mEtZhixiaoTwo = mLayoutTwo.findViewById(R.id.tv_contact_four_name);
        mEtZhixiaoThree = mLayoutThree.findViewById(R.id.tv_contact_four_name);
        mEtZhixiaoFour = mLayoutFout.findViewById(R.id.tv_contact_four_name);

        mTvContanctOne = mLayoutOne.findViewById(R.id.tv_contact_ren);
        mTvContanctTwo = mLayoutTwo.findViewById(R.id.tv_contact_ren);
        mTvContanctThree = mLayoutThree.findViewById(R.id.tv_contact_ren);
        mTvContanctFour = mLayoutFout.findViewById(R.id.tv_contact_ren);


        // Block one is captioned as spouse, household residence, phone and whether they know;
        // blocks two to four are captioned as parent or emergency contact, relationship, phone and
        // whether they know.
        mTvContanctOne.setText("联系人 1");
        mTvContanctTwo.setText("联系人 2");
        mTvContanctThree.setText("联系人 3");
        mTvContanctFour.setText("联系人 4");

        mTvPeiOuOne.setText("配偶");
        mTvAddrOne.setText("户籍地");
        mTvPhoneOne.setText("联系电话");
        mTvZhixiaoOne.setText("是否知晓");

        mTvPeiOuTwo.setText("父母");
        mTvAddrTwo.setText("关系");
        mTvPhoneTwo.setText("联系电话");
        mTvZhixiaoTwo.setText("是否知晓");

        mTvPeiOuThree.setText("紧急联系人");
        mTvAddrThree.setText("关系");
        mTvPhoneThree.setText("联系电话");
        mTvZhixiaoThree.setText("是否知晓");

        mTvPeiOuFour.setText("紧急联系人");
        mTvAddrFour.setText("关系");
        mTvPhoneFour.setText("联系电话");
        mTvZhixiaoFour.setText("是否知晓");

        // The region tables must be filled before init calls getStringFori and before
        // showPickerView is opened, because both index into them.
        initTimePicker();
        initRegionData();

        // The order of this list fixes the income codes in setListener: position 0 maps to "-1"
        // and positions 1 to 4 map to the same digits. Reordering it would change the codes that
        // are sent.
        mIncomeList.add("无稳定收入");
        mIncomeList.add("5000以下");
        mIncomeList.add("5000-10000元");
        mIncomeList.add("10000-20000元");
        mIncomeList.add("20000以上");
        mIncomePop = new OrderPop(this, mIncomeList, "收入情况");
        // "有" sits at position 0 and "无" at position 1; the click listener turns these into "1"
        // and "0", the reverse of the index.
        mShebaoList.add("有");
        mShebaoList.add("无");
        mShebaoPop = new OrderPop(this, mShebaoList, "社保情况");
        // Each position doubles as the stored isKnow code, and init uses a stored code directly as
        // an index into this list to recover the label.
        mKonwList.add("知晓");
        mKonwList.add("否");
        mKonwPop1 = new OrderPop(mActivity, mKonwList, "是否知晓");
        mKonwPop2 = new OrderPop(mActivity, mKonwList, "是否知晓");
        mKonwPop3 = new OrderPop(mActivity, mKonwList, "是否知晓");
        mKonwPop4 = new OrderPop(mActivity, mKonwList, "是否知晓");
        // The controller receives mHandler. Handler case 1 later reads the controller's dictionary
        // list to build mDanweiPop, which stays null until then; onViewClicked guards against that
        // with a toast.
        mApplyTableController = new ApplyTableController(this, mHandler);
        mApplyTableController.getFLDictionaryList(1);
    }

    /**
     * Chooses the prefill source: the server record when one is stored and the screen is not in
     * loan mode, otherwise the local draft if there is one. It fills both the views and the raw
     * code fields that submit reads.
     */
    @Override
    public void init() {
        mApplyTwoTableEntity = (ApplyTwoTableEntity) SimpleConfig.getBean(this, "ApplyTwoTableEntity");
        // The default is an empty string, for which Gson returns null, so when no record is saved
        // the code falls through to the draft branch.
        String applyTableEntity = (String) SimpleConfig.getParam(this, "AllApplyTableEntity", "");
        mAllApplyTableEntity = new Gson().fromJson(applyTableEntity, AllApplyTableEntity.class);
        if (mAllApplyTableEntity != null && !isApplyLoan) {
            mEtTwoName.setText(mAllApplyTableEntity.getUserDetailVo().getCompanyName());
            // Turns the stored province, city and region ids back into display names by searching
            // the region tables.
            String addrerssName = getStringFori(mAllApplyTableEntity.getUserDetailVo().getProvince(),
                    mAllApplyTableEntity.getUserDetailVo().getCity(),
                    mAllApplyTableEntity.getUserDetailVo().getRegion());
            mTvTwoAddress.setText(addrerssName);
            mEtTwoDetialAddress.setText(mAllApplyTableEntity.getUserDetailVo().getCompanyAddress());
            mEtTwoPosition.setText(mAllApplyTableEntity.getUserDetailVo().getPosition());
            mTvTwoTime.setText(mAllApplyTableEntity.getUserDetailVo().getWorkTime());
            mEtTwoPhone.setText(mAllApplyTableEntity.getUserDetailVo().getCompanyPhone());
            // The stored income is a numeric string and must parse as an int. For example, "-1"
            // shows "暂无收入" and "3" shows "10000-20000元"; a value outside -1 and 1 to 4 leaves the
            // view unchanged.
            int iMonthIncome = Integer.parseInt(mAllApplyTableEntity.getUserDetailVo().getMonthIncome());
            switch (iMonthIncome) {
                case -1:
                    mTvTwoIncome.setText("暂无收入");
                    break;
                case 1:
                    mTvTwoIncome.setText("5000以下");
                    break;
                case 2:
                    mTvTwoIncome.setText("5000-10000元");
                    break;
                case 3:
                    mTvTwoIncome.setText("10000-20000元");
                    break;
                case 4:
                    mTvTwoIncome.setText("20000以上");
                    break;
            }
            // A stored 0 shows "无"; any other number shows "有".
            if (mAllApplyTableEntity.getUserDetailVo().getSocialSecurity() == 0) {
                mTvTwoSocialStatus.setText("无");
            } else {
                mTvTwoSocialStatus.setText("有");
            }
            // With marriageStatus "2" or "3" the spouse block is cleared, whatever the record
            // holds.
            if (marriageStatus.equals("2") || marriageStatus.equals("3")) {
                mEtPeiOuOne.setText("");
                mEtAddrOne.setText("");
                mEtPhoneOne.setText("");
                mEtZhixiaoOne.setText("");
            } else {
                // Expects the record's linkman list to hold at least four entries, read by
                // position 0 to 3 in the same order as the contact blocks.
                mEtPeiOuOne.setText(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(0).getName());
                mEtAddrOne.setText(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(0).getResidence());
                mEtPhoneOne.setText(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(0).getTelphone());
                // The bound of 2 keeps the lookup inside the two-item mKonwList: a stored 1 shows
                // "否", while 2 or higher leaves the field blank.
                if (mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(0).getIsKnow() < 2) {
                    mEtZhixiaoOne.setText(mKonwList.get(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(0).getIsKnow()));
                }
            }

            mEtPeiOuTwo.setText(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(1).getName());
            mEtAddrTwo.setText(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(1).getRelationship());
            mEtPhoneTwo.setText(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(1).getTelphone());
            if (mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(1).getIsKnow() < 2) {
                mEtZhixiaoTwo.setText(mKonwList.get(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(1).getIsKnow()));
            }

            mEtPeiOuThree.setText(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(2).getName());
            mEtAddrThree.setText(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(2).getRelationship());
            mEtPhoneThree.setText(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(2).getTelphone());
            if (mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(2).getIsKnow() < 2) {
                mEtZhixiaoThree.setText(mKonwList.get(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(2).getIsKnow()));
            }

            mEtPeiOuFour.setText(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(3).getName());
            mEtAddrFour.setText(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(3).getRelationship());
            mEtPhoneFour.setText(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(3).getTelphone());
            if (mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(3).getIsKnow() < 2) {
                mEtZhixiaoFour.setText(mKonwList.get(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(3).getIsKnow()));
            }

            // Copies the record's raw codes into the fields, so a submit without any new picks
            // sends the stored values again.
            companyName = mAllApplyTableEntity.getUserDetailVo().getCompanyName();
            province = mAllApplyTableEntity.getUserDetailVo().getProvince();
            city = mAllApplyTableEntity.getUserDetailVo().getCity();
            region = mAllApplyTableEntity.getUserDetailVo().getRegion();
            companyAddress = mAllApplyTableEntity.getUserDetailVo().getCompanyAddress();
            // Appending "" converts the int type into a string, so a stored 3 becomes "3", which
            // is the form the handler compares with dictionary numbers.
            companyType = mAllApplyTableEntity.getUserDetailVo().getCompanyType()+"";
            companyPhone = mAllApplyTableEntity.getUserDetailVo().getCompanyPhone();
            position = mAllApplyTableEntity.getUserDetailVo().getPosition();
            workTime = mAllApplyTableEntity.getUserDetailVo().getWorkTime();
            monthIncome = mAllApplyTableEntity.getUserDetailVo().getMonthIncome();
            socialSecurity = mAllApplyTableEntity.getUserDetailVo().getSocialSecurity()+"";//1有 0 无
            linkEntity entity1 = new linkEntity();
            entity1.setName(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(0).getName());
            entity1.setResidence(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(0).getResidence());
            entity1.setTelphone(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(0).getTelphone());
            entity1.setIsKnow(String.valueOf(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(0).getIsKnow()));
            linkEntity entity2 = new linkEntity();
            entity2.setName(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(1).getName());
            entity2.setRelationship(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(1).getRelationship());
            entity2.setTelphone(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(1).getTelphone());
            entity2.setIsKnow(String.valueOf(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(1).getIsKnow()));
            linkEntity entity3 = new linkEntity();
            entity3.setName(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(2).getName());
            entity3.setRelationship(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(2).getRelationship());
            entity3.setTelphone(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(2).getTelphone());
            entity3.setIsKnow(String.valueOf(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(2).getIsKnow()));
            linkEntity entity4 = new linkEntity();
            entity4.setName(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(3).getName());
            entity4.setRelationship(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(3).getRelationship());
            entity4.setTelphone(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(3).getTelphone());
            entity4.setIsKnow(String.valueOf(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(3).getIsKnow()));
            // Restores each contact's yes/no code as a decimal string, so contacts that are not
            // changed keep their code at submit time.
            mKown1 = String.valueOf(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(0).getIsKnow());
            mKown2 = String.valueOf(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(1).getIsKnow());
            mKown3 = String.valueOf(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(2).getIsKnow());
            mKown4 = String.valueOf(mAllApplyTableEntity.getUserDetailVo().getLinkmanList().get(3).getIsKnow());

        } else if (mApplyTwoTableEntity != null) {
            mEtTwoName.setText(mApplyTwoTableEntity.getCompanyName());
            mTvTwoAddress.setText(mApplyTwoTableEntity.getSaddress());
            mEtTwoDetialAddress.setText(mApplyTwoTableEntity.getCompanyAddress());
            mEtTwoPosition.setText(mApplyTwoTableEntity.getPosition());
            mTvTwoTime.setText(mApplyTwoTableEntity.getWorkTime());
            mEtTwoPhone.setText(mApplyTwoTableEntity.getCompanyPhone());
            mTvTwoIncome.setText(mApplyTwoTableEntity.getSmonthIncome());
            mTvTwoSocialStatus.setText(mApplyTwoTableEntity.getSscicalSecurity());
            mTvTwoType.setText(mApplyTwoTableEntity.getScompanyType());

            if (marriageStatus.equals("2") || marriageStatus.equals("3")) {
                mEtPeiOuOne.setText("");
                mEtAddrOne.setText("");
                mEtPhoneOne.setText("");
                mEtZhixiaoOne.setText("");
            } else {
                mEtPeiOuOne.setText(mApplyTwoTableEntity.getLinkmanList0name());
                mEtAddrOne.setText(mApplyTwoTableEntity.getLinkmanList0residence());
                mEtPhoneOne.setText(mApplyTwoTableEntity.getLinkmanList0telphone());
                // The unprefixed isKnow getters hold the label text that was shown, such as "知晓";
                // the matching codes come from the S-prefixed getters further down.
                mEtZhixiaoOne.setText(mApplyTwoTableEntity.getLinkmanList0isKnow());
            }
            mEtPeiOuTwo.setText(mApplyTwoTableEntity.getLinkmanList1name());
            mEtAddrTwo.setText(mApplyTwoTableEntity.getLinkmanList1relationship());
            mEtPhoneTwo.setText(mApplyTwoTableEntity.getLinkmanList1telphone());
            mEtZhixiaoTwo.setText(mApplyTwoTableEntity.getLinkmanList1isKnow());

            mEtPeiOuThree.setText(mApplyTwoTableEntity.getLinkmanList2name());
            mEtAddrThree.setText(mApplyTwoTableEntity.getLinkmanList2relationship());
            mEtPhoneThree.setText(mApplyTwoTableEntity.getLinkmanList2telphone());
            mEtZhixiaoThree.setText(mApplyTwoTableEntity.getLinkmanList2isKnow());

            mEtPeiOuFour.setText(mApplyTwoTableEntity.getLinkmanList3name());
            mEtAddrFour.setText(mApplyTwoTableEntity.getLinkmanList3relationship());
            mEtPhoneFour.setText(mApplyTwoTableEntity.getLinkmanList3telphone());
            mEtZhixiaoFour.setText(mApplyTwoTableEntity.getLinkmanList3isKnow());

            // The draft also keeps the raw codes, which restore what submit sends in the same way
            // as the server branch does.
            companyName = mApplyTwoTableEntity.getCompanyName();
            province = mApplyTwoTableEntity.getProvince();
            city = mApplyTwoTableEntity.getCity();
            region = mApplyTwoTableEntity.getRegion();
            companyAddress = mApplyTwoTableEntity.getCompanyAddress();
            companyType = mApplyTwoTableEntity.getCompanyType()+"";
            companyPhone = mApplyTwoTableEntity.getCompanyPhone();
            position = mApplyTwoTableEntity.getPosition();
            workTime = mApplyTwoTableEntity.getWorkTime();
            monthIncome = mApplyTwoTableEntity.getMonthIncome();
            socialSecurity = mApplyTwoTableEntity.getSocialSecurity()+"";//1有 0 无

            linkEntity entity1 = new linkEntity();
            entity1.setName(mApplyTwoTableEntity.getLinkmanList0name());
            entity1.setResidence(mApplyTwoTableEntity.getLinkmanList0residence());
            entity1.setTelphone(mApplyTwoTableEntity.getLinkmanList0telphone());
            entity1.setIsKnow(mApplyTwoTableEntity.getLinkmanList0isKnow());
            linkEntity entity2 = new linkEntity();
            entity2.setName(mApplyTwoTableEntity.getLinkmanList1name());
            entity2.setRelationship(mApplyTwoTableEntity.getLinkmanList1relationship());
            entity2.setTelphone(mApplyTwoTableEntity.getLinkmanList1telphone());
            entity2.setIsKnow(mApplyTwoTableEntity.getLinkmanList1isKnow());
            linkEntity entity3 = new linkEntity();
            entity3.setName(mApplyTwoTableEntity.getLinkmanList2name());
            entity3.setRelationship(mApplyTwoTableEntity.getLinkmanList2relationship());
            entity3.setTelphone(mApplyTwoTableEntity.getLinkmanList2telphone());
            entity3.setIsKnow(mApplyTwoTableEntity.getLinkmanList2isKnow());
            linkEntity entity4 = new linkEntity();
            entity4.setName(mApplyTwoTableEntity.getLinkmanList3name());
            entity4.setRelationship(mApplyTwoTableEntity.getLinkmanList3relationship());
            entity4.setTelphone(mApplyTwoTableEntity.getLinkmanList3telphone());
            entity4.setIsKnow(mApplyTwoTableEntity.getLinkmanList3isKnow());
            // The S-prefixed isKnow getters hold the codes that setDataEntity saved from mKown1 to
            // mKown4.
            mKown1 = mApplyTwoTableEntity.getSlinkmanList0isKnow();
            mKown2 = mApplyTwoTableEntity.getSlinkmanList1isKnow();
            mKown3 = mApplyTwoTableEntity.getSlinkmanList2isKnow();
            mKown4 = mApplyTwoTableEntity.getSlinkmanList3isKnow();
        }
    }

    /**
     * Attaches the item handlers to the pop-ups created in initText, so it depends on initText
     * having run first.
     */
    @Override
    public void setListener() {
        mIncomePop.setItemClick(new OrderPop.ItemClick() {
            @Override
            public void itemOnClick(String s, int position) {
                mTvTwoIncome.setText(s);
                // Turns the picked position into the income code; for example, tapping
                // "5000-10000元" at position 2 stores "2".
                switch (position) {
                    case 0:
                        monthIncome = "-1";//-1暂无收入 1 5000以下 2 5000-1万 3 1万-2万 4 20000以上
                        break;
                    case 1:
                        monthIncome = "1";
                        break;
                    case 2:
                        monthIncome = "2";
                        break;
                    case 3:
                        monthIncome = "3";
                        break;
                    case 4:
                        monthIncome = "4";
                        break;
                }
            }
        });
        mShebaoPop.setItemClick(new OrderPop.ItemClick() {
            @Override
            public void itemOnClick(String s, int position) {
                mTvTwoSocialStatus.setText(s);
                // Tapping "有" (position 0) stores "1" and tapping "无" (position 1) stores "0".
                switch (position) {
                    case 0:
                        socialSecurity = "1";//1有 0 无
                        break;
                    case 1:
                        socialSecurity = "0";
                        break;
                }
            }
        });
        // Each yes/no field opens its own pop-up, anchored on the rl_two root with the rlMask view
        // passed in, in the same way as the other pickers.
        mEtZhixiaoOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mKonwPop1.showPopupWindow(getViewInstance(R.id.rl_two), getViewInstance(R.id.rlMask));
            }
        });
        // The code is the tapped position as a string, so choosing "否" stores "1" in mKown1.
        mKonwPop1.setItemClick(new OrderPop.ItemClick() {
            @Override
            public void itemOnClick(String s, int position) {
                mEtZhixiaoOne.setText(s);
                mKown1 = position + "";
            }
        });

        mEtZhixiaoTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mKonwPop2.showPopupWindow(getViewInstance(R.id.rl_two), getViewInstance(R.id.rlMask));
            }
        });
        mKonwPop2.setItemClick(new OrderPop.ItemClick() {
            @Override
            public void itemOnClick(String s, int position) {
                mEtZhixiaoTwo.setText(s);
                mKown2 = position + "";
            }
        });


        mEtZhixiaoThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mKonwPop3.showPopupWindow(getViewInstance(R.id.rl_two), getViewInstance(R.id.rlMask));
            }
        });
        mKonwPop3.setItemClick(new OrderPop.ItemClick() {
            @Override
            public void itemOnClick(String s, int position) {
                mEtZhixiaoThree.setText(s);
                mKown3 = position + "";
            }
        });

        mEtZhixiaoFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mKonwPop4.showPopupWindow(getViewInstance(R.id.rl_two), getViewInstance(R.id.rlMask));
            }
        });
        mKonwPop4.setItemClick(new OrderPop.ItemClick() {
            @Override
            public void itemOnClick(String s, int position) {
                mEtZhixiaoFour.setText(s);
                mKown4 = position + "";
            }
        });
    }

    /**
     * Finds the names for three region ids by scanning every province, city and district in the
     * parallel tables, then joins them by the same rules that showPickerView uses. It returns null
     * when the province id is not found, including when the tables are still empty.
     */
    private String getStringFori(String p_id, String c_id, String d_id) {
        String addrerssName = null;
        String provinceN = null;
        String cityN = null;
        String districtN = null;
        // The scan does not stop at a match: city and district ids are compared in every province,
        // and a later match overwrites an earlier one.
        for (int i = 0; i < options1Values.size(); i++) {
            if (options1Values.get(i).equals(p_id)) {
                provinceN = options1Items.get(i);
            }
            // options2Values.get(i) lists the cities of province i, so the index i taken from the
            // outer loop keeps the levels aligned.
            for (int j = 0; j < options2Values.get(i).size(); j++) {
                if (options2Values.get(i).get(j).equals(c_id)) {
                    cityN = options2Items.get(i).get(j);
                }
                for (int k = 0; k < options3Values.get(i).get(j).size(); k++) {
                    if (options3Values.get(i).get(j).get(k).equals(d_id)) {
                        districtN = options3Items.get(i).get(j).get(k);
                    }
                }
            }
        }
        // If the city is "市辖区" or "县", the city level is dropped; if the district is "市辖区", the
        // district is dropped. For example, province A, city "市辖区" and district B give "AB", while
        // province A, city C and district D give "ACD".
        if (!TextUtils.isEmpty(provinceN)) {
            if (cityN.equals("市辖区")) {
                addrerssName = provinceN + districtN;
            } else if (cityN.equals("县")) {
                addrerssName = provinceN + districtN;
            } else if (districtN.equals("市辖区")) {
                addrerssName = provinceN + cityN;
            } else {
                addrerssName = provinceN + cityN + districtN;
            }
        }
        return addrerssName;
    }


    /**
     * Builds a date-only picker once; on confirm, the same yyyy-MM-dd string is shown in
     * mTvTwoTime and stored in workTime.
     */
    private void initTimePicker() {
        // The selection callback formats the date twice, but getTime has no state, so both calls
        // give the same text.
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            mTvTwoTime.setText(getTime(date));
            workTime = getTime(date);
        })
                .setTimeSelectChangeListener(date -> MLog.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();

        // Because isDialog(true) was set, the picker sits in a Dialog. Its container is stretched
        // to full width and pinned to the bottom, and the window gets the slide animation.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // This local params holds layout parameters and, inside this block only, hides the
            // request-map field of the same name.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

    }

    /**
     * Flattens mAllCity into the six parallel lists that the three-level picker and getStringFori
     * index by position.
     */
    private void initRegionData() {//初始化省市区三级数据
        String JsonData = CommUtil.getJson(this, "AllCity.json");//获取json数据
        mAllCity = new Gson().fromJson(JsonData, new TypeToken<List<AllCityEntity>>() {
        }.getType());
        // Provinces are appended in JSON order, and each level's lists are added together, so
        // index i means the same province in all six lists.
        for (int i = 0; i < mAllCity.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<String> CityValue = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            ArrayList<ArrayList<String>> Province_AreaValce = new ArrayList<>();//该省的所有地区列表（第三极）
            options1Items.add(mAllCity.get(i).getText());
            options1Values.add(mAllCity.get(i).getValue());
            for (int c = 0; c < mAllCity.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                String CityName = mAllCity.get(i).getChildren().get(c).getText();
                String CityValueName = mAllCity.get(i).getChildren().get(c).getValue();
                CityList.add(CityName);//添加城市
                CityValue.add(CityValueName);//添加城市

                //无地区数据时添加空字符串，保持三级选项长度一致
                ArrayList<String> City_AreaList = new ArrayList<>();
                ArrayList<String> City_AreaValue = new ArrayList<>();
                // A city with no districts gets one "" entry in both lists. Position 0 then still
                // exists at the third level, so the picker never sees an empty column; for
                // example, a city with three districts gets three entries and one with none gets
                // [""].
                if (mAllCity.get(i).getChildren().get(c).getChildren() == null || mAllCity.get(i).getChildren().get(c).getChildren().size() == 0) {
                    City_AreaList.add("");
                    City_AreaValue.add("");
                } else {
                    for (int d = 0; d < mAllCity.get(i).getChildren().get(c).getChildren().size(); d++) {
                        City_AreaList.add(mAllCity.get(i).getChildren().get(c).getChildren().get(d).getText());
                        City_AreaValue.add(mAllCity.get(i).getChildren().get(c).getChildren().get(d).getValue());
                    }
                }
                Province_AreaList.add(City_AreaList);
                Province_AreaValce.add(City_AreaValue);
            }
            // The per-province lists are added only after every city in the province has been
            // processed, so options2 and options3 stay the same length as options1.
            options2Items.add(CityList);
            options2Values.add(CityValue);
            options3Items.add(Province_AreaList);
            options3Values.add(Province_AreaValce);
        }
    }

    /**
     * Builds a new three-level picker on every open and shows it with the region names; the chosen
     * indices are turned back into names and ids in the listener.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                s1 = options1Items.get(options1);
                s2 = options2Items.get(options1).get(options2);
                s3 = options3Items.get(options1).get(options2).get(options3);

                // Province and city ids come from mAllCity and the district id from
                // options3Values, all at the same indices as the names above. A city with no
                // districts yields "" as the region id.
                String p_id = mAllCity.get(options1).getValue();//省ID
                String c_id = mAllCity.get(options1).getChildren().get(options2).getValue();//市ID
                String d_id = options3Values.get(options1).get(options2).get(options3);

                MLog.e("p_id", p_id);
                MLog.e("c_id", c_id);

                // Stores ids, not names, because submit sends province, city and region as ids.
                province = p_id;
                city = c_id;
                region = d_id;

                // Uses the same joining rules as getStringFori, so a prefilled address and a newly
                // picked one read alike.
                if (!TextUtils.isEmpty(s1)) {
                    if (s2.equals("市辖区")) {
                        mTvTwoAddress.setText(s1 + s3);
                    } else if (s2.equals("县")) {
                        mTvTwoAddress.setText(s1 + s3);
                    } else if (s3.equals("市辖区")) {
                        mTvTwoAddress.setText(s1 + s2);
                    } else {
                        mTvTwoAddress.setText(s1 + s2 + s3);
                    }
                }
            }
        })
                .setTitleText("城市选择")//标题
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)
                .build();

        // Only the names are passed to the picker; the ids are looked up again by index in the
        // select listener.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();

    }

    /**
     * Formats a picked date as a zero-padded year-month-day string in the device's default time
     * zone, and logs the raw milliseconds.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Single handler for the bound clickable views; the next button either submits (modes 0 and 1)
     * or only moves to step three.
     */
    @OnClick({R.id.tv_two_income, R.id.tv_two_social_status, R.id.tv_two_time, R.id.tv_one_next, R.id.tv_two_type, R.id.et_two_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_two_income:
                // Every pop-up is shown over the rl_two root, with the rlMask view passed along to
                // it.
                mIncomePop.showPopupWindow(getViewInstance(R.id.rl_two), getViewInstance(R.id.rlMask));
                break;
            case R.id.tv_two_social_status:
                mShebaoPop.showPopupWindow(getViewInstance(R.id.rl_two), getViewInstance(R.id.rlMask));
                break;
            case R.id.tv_two_time:
                // pvTime is built in initText; the null check only skips the tap if it was never
                // built.
                if (pvTime != null) {
                    pvTime.show(view);
                }
                break;
            case R.id.tv_one_next:
                // In modes 0 and 1 the typed text is read, checked and submitted. Other modes skip
                // checking and sending and just open the next step.
                if (isChakan == 0 || isChakan == 1) {
                    // Typed fields have no listeners, so their text is copied into the fields
                    // here; fields backed by pickers were already set by their callbacks.
                    companyName = mEtTwoName.getText().toString();
                    companyAddress = mEtTwoDetialAddress.getText().toString();
                    companyPhone = mEtTwoPhone.getText().toString();
                    position = mEtTwoPosition.getText().toString();
                    // Each check shows a toast for the first empty value it finds and stops the
                    // submit there.
                    if (!checkString(companyName, province, city, region, companyAddress, companyType, companyPhone, position, workTime, monthIncome, socialSecurity)) {
                        return;
                    }
                    // Contact one uses isCheck1, which passes at once for marriageStatus "2" or
                    // "3"; contacts two to four use isCheck2. Phone spaces are stripped before the
                    // check, so a number made only of spaces counts as empty.
                    if (!isCheck1(mEtPeiOuOne.getText().toString(), mEtAddrOne.getText().toString(), mEtPhoneOne.getText().toString().replaceAll(" ", ""), mEtZhixiaoOne.getText().toString())) {
                        return;
                    }
                    if (!isCheck2(mEtPeiOuTwo.getText().toString(), mEtAddrTwo.getText().toString(), mEtPhoneTwo.getText().toString().replaceAll(" ", ""), mEtZhixiaoTwo.getText().toString())) {
                        return;
                    }
                    if (!isCheck2(mEtPeiOuThree.getText().toString(), mEtAddrThree.getText().toString(), mEtPhoneThree.getText().toString().replaceAll(" ", ""), mEtZhixiaoThree.getText().toString())) {
                        return;
                    }
                    if (!isCheck2(mEtPeiOuFour.getText().toString(), mEtAddrFour.getText().toString(), mEtPhoneFour.getText().toString().replaceAll(" ", ""), mEtZhixiaoFour.getText().toString())) {
                        return;
                    }
                        companyName = mEtTwoName.getText().toString();
                        companyAddress = mEtTwoDetialAddress.getText().toString();
                        companyPhone = mEtTwoPhone.getText().toString();
                        position = mEtTwoPosition.getText().toString();
                        // Builds the four contact entities in block order. Contact one carries a
                        // residence and the others a relationship, which matches the params keys
                        // built below.
                        linkEntity entity1 = new linkEntity();
                        entity1.setName(mEtPeiOuOne.getText().toString());
                        entity1.setResidence(mEtAddrOne.getText().toString().trim());
                        entity1.setTelphone(mEtPhoneOne.getText().toString().replaceAll(" ", ""));
                        // Contact one's code is set only when a choice exists; contacts two to
                        // four take mKown2 to mKown4 as they are, even when empty.
                        if (!TextUtils.isEmpty(mKown1)) {
                            entity1.setIsKnow(mKown1);//是否知晓（0.知晓 1不知晓）
                        }
                        linkEntity entity2 = new linkEntity();
                        entity2.setName(mEtPeiOuTwo.getText().toString());
                        entity2.setRelationship(mEtAddrTwo.getText().toString().trim());
                        entity2.setTelphone(mEtPhoneTwo.getText().toString().replaceAll(" ", ""));
                        entity2.setIsKnow(mKown2);
                        linkEntity entity3 = new linkEntity();
                        entity3.setName(mEtPeiOuThree.getText().toString());
                        entity3.setRelationship(mEtAddrThree.getText().toString().trim());
                        entity3.setTelphone(mEtPhoneThree.getText().toString().replaceAll(" ", ""));
                        entity3.setIsKnow(mKown3);
                        linkEntity entity4 = new linkEntity();
                        entity4.setName(mEtPeiOuFour.getText().toString());
                        entity4.setRelationship(mEtAddrFour.getText().toString().trim());
                        entity4.setTelphone(mEtPhoneFour.getText().toString().replaceAll(" ", ""));
                        entity4.setIsKnow(mKown4);
                        List<linkEntity> linkEntities = new ArrayList<>();
                        linkEntities.add(entity1);
                        linkEntities.add(entity2);
                        linkEntities.add(entity3);
                        linkEntities.add(entity4);
                        // Kept so that handler case 3 can save these contacts as the draft after
                        // the controller replies.
                        mLinkEntities = linkEntities;

                        // Keys follow the indexed form linkmanList[n].field for the request. With
                        // marriageStatus "2" or "3", slot 0 is still sent, but with empty strings.
                        if (marriageStatus.equals("2") || marriageStatus.equals("3")) {
                            params.put("linkmanList[0].name", "");
                            params.put("linkmanList[0].residence", "");
                            params.put("linkmanList[0].telphone", "");
                            params.put("linkmanList[0].isKnow", "");//是否知晓（0.知晓 1不知晓）
                        } else {
                            params.put("linkmanList[0].name", linkEntities.get(0).getName());
                            params.put("linkmanList[0].residence", linkEntities.get(0).getResidence());
                            params.put("linkmanList[0].telphone", linkEntities.get(0).getTelphone().replaceAll(" ", ""));
                            params.put("linkmanList[0].isKnow", linkEntities.get(0).getIsKnow());//是否知晓（0.知晓 1不知晓）
                        }
                        params.put("linkmanList[1].name", linkEntities.get(1).getName());
                        params.put("linkmanList[1].telphone", linkEntities.get(1).getTelphone().replaceAll(" ", ""));
                        params.put("linkmanList[1].relationship", linkEntities.get(1).getRelationship());
                        params.put("linkmanList[1].isKnow", linkEntities.get(1).getIsKnow());//是否知晓（0.知晓 1不知晓）

                        params.put("linkmanList[2].name", linkEntities.get(2).getName());
                        params.put("linkmanList[2].telphone", linkEntities.get(2).getTelphone().replaceAll(" ", ""));
                        params.put("linkmanList[2].relationship", linkEntities.get(2).getRelationship());
                        params.put("linkmanList[2].isKnow", linkEntities.get(2).getIsKnow());//是否知晓（0.知晓 1不知晓）

                        params.put("linkmanList[3].name", linkEntities.get(3).getName());
                        params.put("linkmanList[3].telphone", linkEntities.get(3).getTelphone().replaceAll(" ", ""));
                        params.put("linkmanList[3].relationship", linkEntities.get(3).getRelationship());
                        params.put("linkmanList[3].isKnow", linkEntities.get(3).getIsKnow());//是否知晓（0.知晓 1不知晓）
                        params.put("companyName", companyName);
                        params.put("province", province);
                        params.put("city", city);
                        params.put("region", region);
                        params.put("companyAddress", companyAddress);
                        params.put("companyType", companyType);
                        // Spaces are stripped from the company phone only when it goes into the
                        // request; the field itself keeps what was typed.
                        params.put("companyPhone", companyPhone.replaceAll(" ", ""));
                        params.put("position", position);
                        params.put("workTime", workTime);
                        params.put("monthIncome", monthIncome);//（月收入 -1暂无收入 1 5000以下 2 5000-1万 3 1万-2万 4 20000以上）
                        // Sent as an Integer, so socialSecurity must be "0" or "1" here;
                        // checkString has already rejected the empty string.
                        params.put("socialSecurity", Integer.parseInt(socialSecurity));//1有 0 无
                        // Login name and token come from the logged-in user held by MyApplication,
                        // so a user entity must be loaded before a submit.
                        params.put("loginName", MyApplication.getApplication().mUserEntity.getUserVo().getTelphone());
                        params.put("token", MyApplication.getApplication().mUserEntity.getUserToken());
                        MLog.e(params.toString());
                        // Sends the map through the controller. Its reply comes back through
                        // MyHandler, and case 3 there saves the draft and opens step three.
                        mApplyTableController.checkUserEntryDetail(params);
                } else {
                    // Read-only and other modes move on without saving a draft, passing
                    // marriageStatus forward as the submit path also does.
                    Intent intent = new Intent(this, ApplyTableThreeActivity.class);
                    intent.putExtra("marriageStatus", marriageStatus);
                    CommUtil.startActivity(this, intent);
                }
                break;
            case R.id.tv_two_type:
                // mDanweiPop exists only once handler case 1 has run; until then a toast asks the
                // user to reopen the page.
                if (mDanweiPop != null) {
                    mDanweiPop.showPopupWindow(getViewInstance(R.id.rl_two), getViewInstance(R.id.rlMask));
                } else {
                    showToast("单位数据初始化错误,请重新打开该页面");
                }
                break;
            case R.id.et_two_address:
                // Opens the region picker and hides the soft keyboard, which could otherwise stay
                // open from an earlier text field.
                showPickerView();
                CommUtil.hideSoftInput(mActivity);
                break;
        }
    }

    /**
     * Checks required values in display order: name, address, detail address, company type,
     * position, work time, phone, income, social security. For the address, mProvince is tested,
     * and showPickerView sets province, city and region together.
     */
    private boolean checkString(String companyName, String mProvince, String mCity, String mRegion, String companyAddress,
                                String companyType, String companyPhone, String mPosition, String mWorkTime, String mMonthIncome, String mSocialSecurity) {
        if (TextUtils.isEmpty(companyName)) {
            Toast.makeText(mActivity, "单位名称不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mProvince)) {
            Toast.makeText(mActivity, "请选择单位地址", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(companyAddress)) {
            Toast.makeText(mActivity, "详细地址不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(companyType)) {
            Toast.makeText(mActivity, "请选择单位性质", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mPosition)) {
            Toast.makeText(mActivity, "您的职位不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mWorkTime)) {
            Toast.makeText(mActivity, "请选择入职时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(companyPhone)) {
            Toast.makeText(mActivity, "单位电话不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mMonthIncome)) {
            Toast.makeText(mActivity, "请选择您的月收入", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mSocialSecurity)) {
            Toast.makeText(mActivity, "请选择您的社保情况", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Validates the spouse block, but returns true at once when marriageStatus is "2" or "3",
     * because that block is left blank in those cases.
     */
    private boolean isCheck1(String name, String address, String phone, String isKown) {
        if (marriageStatus.equals("2") || marriageStatus.equals("3")) {
            return true;
        }
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(mActivity, "配偶姓名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(mActivity, "户籍地不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(mActivity, "联系电话不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(isKown)) {
            Toast.makeText(mActivity, "请选择是否知晓", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Validates one of the three remaining contact blocks; all three use the same
     * emergency-contact messages.
     */
    private boolean isCheck2(String name, String address, String phone, String isKown) {
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(mActivity, "紧急联系人不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(mActivity, "与紧急联系人关系不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(mActivity, "联系电话不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(isKown)) {
            Toast.makeText(mActivity, "请选择是否知晓", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Builds a draft holding both the raw codes (from the fields) and the visible texts (from the
     * views), so the draft branch of init can refill labels without looking up ids. It then saves
     * the draft and the contact list as JSON.
     */
    private void setDataEntity(List<linkEntity> linkEntities) {
        ApplyTwoTableEntity entity = new ApplyTwoTableEntity();
        entity.setCompanyName(companyName);
        entity.setProvince(province);
        entity.setCity(city);
        entity.setRegion(region);
        entity.setCompanyAddress(companyAddress);
        entity.setCompanyPhone(companyPhone);
        entity.setPosition(position);
        entity.setWorkTime(workTime);
        entity.setMonthIncome(monthIncome);
        entity.setSocialSecurity(socialSecurity);
        entity.setCompanyType(companyType);

        // These S-prefixed values are the labels exactly as shown, and init's draft branch puts
        // them straight back into the same views.
        entity.setScompanyType(mTvTwoType.getText().toString());
        entity.setSaddress(mTvTwoAddress.getText().toString());
        entity.setSmonthIncome(mTvTwoIncome.getText().toString());
        entity.setSscicalSecurity(mTvTwoSocialStatus.getText().toString());
        // The contact fields are saved untrimmed and with any spaces still inside, unlike the
        // copies in linkEntities.
        entity.setLinkmanList0name(mEtPeiOuOne.getText().toString());
        entity.setLinkmanList0residence(mEtAddrOne.getText().toString());
        entity.setLinkmanList0telphone(mEtPhoneOne.getText().toString());
        entity.setLinkmanList0isKnow(mEtZhixiaoOne.getText().toString());

        entity.setLinkmanList1name(mEtPeiOuTwo.getText().toString());
        entity.setLinkmanList1relationship(mEtAddrTwo.getText().toString());
        entity.setLinkmanList1telphone(mEtPhoneTwo.getText().toString());
        entity.setLinkmanList1isKnow(mEtZhixiaoTwo.getText().toString());

        entity.setLinkmanList2name(mEtPeiOuThree.getText().toString());
        entity.setLinkmanList2relationship(mEtAddrThree.getText().toString());
        entity.setLinkmanList2telphone(mEtPhoneThree.getText().toString());
        entity.setLinkmanList2isKnow(mEtZhixiaoThree.getText().toString());

        entity.setLinkmanList3name(mEtPeiOuFour.getText().toString());
        entity.setLinkmanList3relationship(mEtAddrFour.getText().toString());
        entity.setLinkmanList3telphone(mEtPhoneFour.getText().toString());
        entity.setLinkmanList3isKnow(mEtZhixiaoFour.getText().toString());
        // The yes/no codes go into the S-prefixed slots, and the visible yes/no text goes into the
        // unprefixed ones above.
        entity.setSlinkmanList0isKnow(mKown1);
        entity.setSlinkmanList1isKnow(mKown2);
        entity.setSlinkmanList2isKnow(mKown3);
        entity.setSlinkmanList3isKnow(mKown4);

        // The key must match the one init passes to getBean, or the draft will not be found on the
        // next visit.
        SimpleConfig.setBean(this, "ApplyTwoTableEntity", entity);
        SimpleConfig.setParam(this, "linkEntity", new Gson().toJson(linkEntities));
    }

    /**
     * In loan mode, saves the current input as a draft when the system back button is pressed, in
     * the same way as the header back arrow.
     */
    @Override
    public void onBackPressed() {
        // super runs first and starts finishing the activity; the views are still readable within
        // this call, so the snapshot below still sees the typed text.
        super.onBackPressed();
        if (isApplyLoan) {
            companyName = mEtTwoName.getText().toString();
            companyAddress = mEtTwoDetialAddress.getText().toString();
            companyPhone = mEtTwoPhone.getText().toString();
            position = mEtTwoPosition.getText().toString();
            linkEntity entity1 = new linkEntity();
            entity1.setName(mEtPeiOuOne.getText().toString());
            entity1.setResidence(mEtAddrOne.getText().toString().trim());
            entity1.setTelphone(mEtPhoneOne.getText().toString().replaceAll(" ", ""));
            if (!TextUtils.isEmpty(mKown1)) {
                entity1.setIsKnow(mKown1);
            }
            linkEntity entity2 = new linkEntity();
            entity2.setName(mEtPeiOuTwo.getText().toString());
            entity2.setRelationship(mEtAddrTwo.getText().toString().trim());
            entity2.setTelphone(mEtPhoneTwo.getText().toString().replaceAll(" ", ""));
            entity2.setIsKnow(mKown2);
            linkEntity entity3 = new linkEntity();
            entity3.setName(mEtPeiOuThree.getText().toString());
            entity3.setRelationship(mEtAddrThree.getText().toString().trim());
            entity3.setTelphone(mEtPhoneThree.getText().toString().replaceAll(" ", ""));
            entity3.setIsKnow(mKown3);
            linkEntity entity4 = new linkEntity();
            entity4.setName(mEtPeiOuFour.getText().toString());
            entity4.setRelationship(mEtAddrFour.getText().toString().trim());
            entity4.setTelphone(mEtPhoneFour.getText().toString().replaceAll(" ", ""));
            entity4.setIsKnow(mKown4);
            List<linkEntity> linkEntities = new ArrayList<>();
            linkEntities.add(entity1);
            linkEntities.add(entity2);
            linkEntities.add(entity3);
            linkEntities.add(entity4);
            setDataEntity(linkEntities);
        }
    }

    /**
     * A static nested class holds the activity only through a WeakReference, so queued messages do
     * not keep a closed screen in memory.
     */
    static class MyHandler extends Handler {

        WeakReference<ApplyTableTwoActivity> mWeakReference;

        public MyHandler(ApplyTableTwoActivity activity) {
            mWeakReference = new WeakReference<ApplyTableTwoActivity>(activity);
        }

        @Override
        public void handleMessage(Message mes) {
            // Returns null once the activity has been collected, and the message is then dropped.
            ApplyTableTwoActivity service = mWeakReference.get();
            if (service == null) {
                return;
            }
            // Case 1 follows the dictionary load and case 3 follows the submit; any other what
            // value is ignored.
            switch (mes.what) {
                case 1:
                    // The list is cleared before it is refilled, so a repeated message does not
                    // duplicate the entries.
                    if (service.mDanweiList.size() != 0) {
                        service.mDanweiList.clear();
                    }
                    for (int i = 0; i < service.mApplyTableController.getBankEntityList().size(); i++) {
                        service.mDanweiList.add(service.mApplyTableController.getBankEntityList().get(i).getDictionaries_name());
                    }
                    // A new pop-up replaces any earlier one, so it always matches the refreshed
                    // list.
                    service.mDanweiPop = new OrderPop(service, service.mDanweiList, "单位性质");
                    service.mDanweiPop.setItemClick((s, position) -> {
                        if (service.mApplyTableController.getBankEntityList() != null) {
                            // The tapped position indexes the controller list in the same order as
                            // mDanweiList, so the dictionaries_no at that position becomes
                            // companyType.
                            service.companyType = service.mApplyTableController.getBankEntityList().get(position).getDictionaries_no();
                            service.mTvTwoType.setText(s);
                        }
                    });
                    // In any non-zero mode the saved company type is shown by matching its number
                    // against the dictionary, which needs mAllApplyTableEntity to have been
                    // loaded.
                    if (service.isChakan != 0) {
                        for (int i = 0; i < service.mApplyTableController.getBankEntityList().size(); i++) {
                            if (String.valueOf(service.mAllApplyTableEntity.getUserDetailVo().getCompanyType()).equals(service.mApplyTableController.getBankEntityList().get(i).getDictionaries_no())) {
                                service.mTvTwoType.setText(service.mApplyTableController.getBankEntityList().get(i).getDictionaries_name());
                            }
                        }
                    }
                    break;
                case 3:
                    // mLinkEntities is set only after a submit passes validation; otherwise no
                    // draft is saved, but step three still opens.
                    if (service.mLinkEntities != null) {
                        service.setDataEntity(service.mLinkEntities);
                    }
                    // marriageStatus is passed on so that step three gets the same value this
                    // screen received.
                    Intent intent = new Intent(service, ApplyTableThreeActivity.class);
                    intent.putExtra("marriageStatus", service.marriageStatus);
                    CommUtil.startActivity(service, intent);
                    break;
            }
        }
    }
}
