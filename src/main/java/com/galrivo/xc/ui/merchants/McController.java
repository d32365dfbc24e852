/*
 * Wraps the merchant-side network calls. Each public method builds a parameter map and, for signed
 * endpoints, adds a signature plus a time string. It then runs the request through
 * HttpRequest.execute and reports the outcome by sending an empty message with a numeric code to
 * the Handler given at construction. Results are not returned but kept in fields (car lists,
 * skuId, carOldId, appointment id, plan id, merchant info, phone) and read back through getters
 * once the message arrives. The paged list methods share one page counter, mIndexPage, which moves
 * forward only after a full page. getCurrentTime fetches a server timestamp into the time field,
 * and the signed methods take a time argument that is appended to the signature and passed to
 * RestClient.getCoolcarService.
 */
package com.galrivo.xc.ui.merchants;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.McCarEntity;
import com.galrivo.xc.entity.McNewCarEntity;
import com.galrivo.xc.entity.McNewCarPlanEntity;
import com.galrivo.xc.entity.McPlanEntity;
import com.galrivo.xc.entity.MerChantsInfoEntity;
import com.galrivo.xc.retrofit.BaseArrayData;
import com.galrivo.xc.retrofit.BaseResult;
import com.galrivo.xc.retrofit.BaseSubscriber;
import com.galrivo.xc.retrofit.HttpRequest;
import com.galrivo.xc.retrofit.RestClient;
import com.galrivo.xc.ui.bidding.adapter.IdEntity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.Rsa;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class McController {

    public BaseActivity mContext;
    /**
     * Result codes shared by the paged and plan-list calls: SUCCESS for a full page or a non-empty
     * plan list, NULL for no data, NOMORE for a short page.
     */
    public static final int MSG_MC_NEW_CAR_SUCCESS = 0x01;
    public static final int MSG_MC_NEW_CAR_NULL = 0x02;
    public static final int MSG_MC_NEW_CAR_NOMORE = 0x03;


    /**
     * Every outcome arrives here as an empty message. Its what value is one of the MSG_ constants,
     * a fixed number, or a code chosen by the caller.
     */
    public Handler mHandler;
    /**
     * Written by getNewCarInfos, getNewCarInfosSearch, getOldCarInfo and getOldCarInfoSearch. Each
     * call replaces it with the page just received rather than appending, so it holds the latest
     * page of whichever call answered last.
     */
    private List<McNewCarEntity> mMcNewCarEntityList;
    private McNewCarEntity mMcNewCarEntity;
    /**
     * Written only by getMcPlanList, which replaces it with the full unpaged list.
     */
    private List<McNewCarPlanEntity> mMcNewCarPlanEntityList;
    /**
     * Written by mcAddProductList, mcAddProductBrandList and mcAddProductKeyList, one page at a
     * time, replacing the previous page.
     */
    private List<McPlanEntity> mMcPlanEntityList;
    MerChantsInfoEntity mInfoEntity;
    /**
     * 1-based page number sent as currentPage by every paged method. Only a full page advances it
     * and nothing in this class resets it, so starting a new listing needs setIndexPage(1) first.
     */
    private int mIndexPage = 1;
    /**
     * Holds the server timestamp written by getCurrentTime. The request methods take time as a
     * parameter instead of reading this field.
     */
    String time;
    String skuId;
    String carOldId;
    /**
     * Set only from the id returned by setSchemes and setSchemesB.
     */
    String appointmentIds;
    private String planId;
    private String mcPhone;

    public McController(BaseActivity context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    public int getIndexPage() {
        return mIndexPage;
    }

    public void setIndexPage(int mIndexPage) {
        this.mIndexPage = mIndexPage;
    }

    /**
     * This overload with no argument adds one to the page. The paged callbacks call it after each
     * full page.
     */
    public void setIndexPage() {
        this.mIndexPage = this.mIndexPage + 1;
    }
    public List<McNewCarEntity> getMcNewCarEntityList() {
        return mMcNewCarEntityList;
    }
    public List<McPlanEntity> getMcPlanEntityList() {
        return mMcPlanEntityList;
    }


    public List<McNewCarPlanEntity> getMcNewCarPlanEntityList() {
        return mMcNewCarPlanEntityList;
    }

    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }


    /**
     * Fetches the server timestamp without a signature and keeps the "data" string in time. It
     * sends the caller's code only when that string is non-empty, so a missing field, a read error
     * or a parse error sends no message at all.
     */
    public void getCurrentTime(final int code) {
        HttpRequest.execute(RestClient.getCoolcarService().getservertimestamp(), new BaseSubscriber<ResponseBody>(mContext, false) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read once with string(). A read or JSON failure is only printed,
                    // and the handler hears nothing.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    time = jsonObject.optString("data");
                    setTime(time);
                    if (!TextUtils.isEmpty(getTime())){mHandler.sendEmptyMessage(code);}
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 品牌车源信息
     * @param telPhone
     * @param token
     * @param businessId
     * @param time
     */
    public void getNewCarInfos(String telPhone, String token, String businessId, String time){
        // A TreeMap keeps its keys sorted (businessId, currentPage, pageSize, telphone, token), so
        // iterating it gives that fixed order no matter the order of the puts.
        TreeMap<String, Object> params = new TreeMap<>();

         /*非空参数*/
        params.put("telphone", telPhone);
        params.put("token", token);
        // The page sent is the shared counter, so this call goes on from wherever the last paged
        // call left it.
        params.put("currentPage", mIndexPage);
        params.put("pageSize", 10);
        params.put("businessId", businessId);

        String sign = CommUtil.buildSign(params);
        // time is appended straight after the computed sign with no separator, and the same time
        // is also passed on its own to getCoolcarService.
        String sign1 = sign + time;
        HttpRequest.execute(RestClient.getCoolcarService(time,sign1).getNewCarInfos(params),new BaseSubscriber<BaseResult<McCarEntity>>(mContext,true){
            @Override
            public void onNext(BaseResult<McCarEntity> newCarEntityBaseArrayData) {
                if(newCarEntityBaseArrayData.getData() != null){
                    // Replaces, not appends: the list now holds only this page.
                    mMcNewCarEntityList = newCarEntityBaseArrayData.getData().records;
                    // Example with pageSize 10: page 1 with 0 records sends NULL, and 7 records on
                    // any page sends NOMORE and leaves the counter. Exactly 10 records sends
                    // SUCCESS and moves on to page 2. An empty later page, say page 3 with 0
                    // records, gives NOMORE, since 0 < 10.
                    if (getIndexPage() == 1 && mMcNewCarEntityList.size() == 0) {
                        mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_NULL);
                    } else if (mMcNewCarEntityList.size()<10){
                        mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_NOMORE);
                    }else{
                        mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_SUCCESS);
                        // Moves forward only after a full page. After a short page the counter
                        // stays, so calling again asks for the same page.
                        setIndexPage();
                    }
                }else {
                    mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_NULL);
                }
            }
        });
    }

    /**
     * 品牌车源信息搜索
     * @param telPhone
     * @param token
     * @param businessId
     * @param carNameCn
     * @param time
     */
    public void getNewCarInfosSearch(String telPhone, String token, String businessId, String carNameCn,String time){
        // Same paging and signing as getNewCarInfos, with carNameCn added to the signed
        // parameters. It hits the same getNewCarInfos endpoint and fills the same list field.
        TreeMap<String, Object> params = new TreeMap<>();

         /*非空参数*/
        params.put("telphone", telPhone);
        params.put("token", token);
        params.put("currentPage", mIndexPage);
        params.put("pageSize", 10);
        params.put("businessId", businessId);
        params.put("carNameCn", carNameCn);

        String sign = CommUtil.buildSign(params);
        String sign1 = sign + time;
        HttpRequest.execute(RestClient.getCoolcarService(time,sign1).getNewCarInfos(params),new BaseSubscriber<BaseResult<McCarEntity>>(mContext,true){
            @Override
            public void onNext(BaseResult<McCarEntity> newCarEntityBaseArrayData) {
                if(newCarEntityBaseArrayData.getData() != null){
                    mMcNewCarEntityList = newCarEntityBaseArrayData.getData().records;
                    if (getIndexPage() == 1 && mMcNewCarEntityList.size() == 0) {
                        mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_NULL);
                    } else if (mMcNewCarEntityList.size()<10){
                        mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_NOMORE);
                    }else{
                        mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_SUCCESS);
                        setIndexPage();
                    }
                }else {
                    mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_NULL);
                }
            }
        });
    }

    /**
     * 车源信息
     * @param telPhone
     * @param token
     * @param businessId
     * @param time
     */
    public void getOldCarInfo(String telPhone, String token, String businessId, String time){
        // Same flow as getNewCarInfos but against the getOldCarInfo endpoint. Results land in the
        // same mMcNewCarEntityList.
        TreeMap<String, Object> params = new TreeMap<>();

         /*非空参数*/
        params.put("telphone", telPhone);
        params.put("token", token);
        params.put("currentPage", mIndexPage);
        params.put("pageSize", 10);
        params.put("businessId", businessId);

        String sign = CommUtil.buildSign(params);
        String sign1 = sign + time;
        HttpRequest.execute(RestClient.getCoolcarService(time,sign1).getOldCarInfo(params),new BaseSubscriber<BaseResult<McCarEntity>>(mContext,true){
            @Override
            public void onNext(BaseResult<McCarEntity> newCarEntityBaseArrayData) {
                if(newCarEntityBaseArrayData.getData() != null){
                    mMcNewCarEntityList = newCarEntityBaseArrayData.getData().records;
                    if (getIndexPage() == 1 && mMcNewCarEntityList.size() == 0) {
                        mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_NULL);
                    } else if (mMcNewCarEntityList.size()<10){
                        mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_NOMORE);
                    }else{
                        mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_SUCCESS);
                        setIndexPage();
                    }
                }else {
                    mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_NULL);
                }
            }
        });
    }

    /**
     * 车源信息搜索
     * @param telPhone
     * @param token
     * @param businessId
     * @param carNameCn
     * @param time
     */
    public void getOldCarInfoSearch(String telPhone, String token, String businessId, String carNameCn, String time){
        // carNameCn is put before businessId, but the TreeMap sorts keys, so the signed order is
        // businessId, carNameCn, currentPage, pageSize, telphone, token either way.
        TreeMap<String, Object> params = new TreeMap<>();

         /*非空参数*/
        params.put("telphone", telPhone);
        params.put("token", token);
        params.put("currentPage", mIndexPage);
        params.put("pageSize", 10);
        params.put("carNameCn", carNameCn);
        params.put("businessId", businessId);

        String sign = CommUtil.buildSign(params);
        String sign1 = sign + time;
        HttpRequest.execute(RestClient.getCoolcarService(time,sign1).getOldCarInfo(params),new BaseSubscriber<BaseResult<McCarEntity>>(mContext,true){
            @Override
            public void onNext(BaseResult<McCarEntity> newCarEntityBaseArrayData) {
                if(newCarEntityBaseArrayData.getData() != null){
                    mMcNewCarEntityList = newCarEntityBaseArrayData.getData().records;
                    if (getIndexPage() == 1 && mMcNewCarEntityList.size() == 0) {
                        mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_NULL);
                    } else if (mMcNewCarEntityList.size()<10){
                        mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_NOMORE);
                    }else{
                        mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_SUCCESS);
                        setIndexPage();
                    }
                }else {
                    mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_NULL);
                }
            }
        });
    }

    /**
     * 新车车源方案列表
     * @param telPhone
     * @param token
     * @param businessId
     * @param skuId
     * @param time
     */
    public void getMcPlanList(String telPhone, String token, String businessId, String skuId, String time){
        // Unpaged: fetches the whole plan list for one skuId. mIndexPage is neither sent nor
        // changed.
        TreeMap<String, Object> params = new TreeMap<>();
         /*非空参数*/
        params.put("telphone", telPhone);
        params.put("token", token);
        params.put("businessId", businessId);
        params.put("skuId", skuId);

        String sign = CommUtil.buildSign(params);
        String sign1 = sign + time;
        HttpRequest.execute(RestClient.getCoolcarService(time,sign1).getMcPlanList(params),new BaseSubscriber<BaseArrayData<McNewCarPlanEntity>>(mContext,true){
            @Override
            public void onNext(BaseArrayData<McNewCarPlanEntity> listBaseArrayData) {
                // The list is stored even when null. NULL is sent for a null or empty list,
                // SUCCESS otherwise.
                mMcNewCarPlanEntityList = listBaseArrayData.getData();
                if (mMcNewCarPlanEntityList != null){
                    if(mMcNewCarPlanEntityList.size() == 0){
                        mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_NULL);
                    }else {
                        mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_SUCCESS);
                    }
                }else {
                    mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_NULL);
                }
            }
        });
    }

    public String getSkuId() {
        return skuId;
    }
    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getCarOldId() {
        return carOldId;
    }

    public void setCarOldId(String carOldId) {
        this.carOldId = carOldId;
    }

    /**
     * 保存车源信息
     * @param telPhone
     * @param token
     * @param businessId
     * @param carId
     * @param time
     */
    public void addNext(String telPhone, String token, String businessId, String carId, final int carType, String time, final int code){
        // A HashMap has no defined iteration order, so the signature string is built by hand below
        // instead of through CommUtil.buildSign.
        Map<String, Object> params = new HashMap<>();

        params.put("telphone", telPhone);
        params.put("token", token);
        params.put("carId",carId);
        params.put("carType",carType);
        params.put("businessId", businessId);


        // The pieces are joined in alphabetical key order (businessId, carId, carType, telphone,
        // token), the order a TreeMap of these params would iterate.
        String p1 = "businessId" + "=" + businessId;
        String p2 = "carId" + "=" + carId;
        String p3 = "carType" + "=" + carType;
        String p4 = "telphone" + "=" + telPhone;
        String p5 = "token" + "=" + token;

        // Example: businessId b, carId c, carType 2 gives
        // "businessId=b&carId=c&carType=2&telphone=…&token=…" with time appended directly after
        // the token value, with no "&".
        String p = p1+"&"+p2+"&"+p3+"&"+p4+"&"+p5+time;
        HttpRequest.execute(RestClient.getCoolcarService(time,p).addNext(params),new BaseSubscriber<ResponseBody>(mContext,false) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    // code is compared as a string, and optString turns a numeric 0 into "0", so
                    // both forms match. Any other code shows the server's msg as a toast and sends
                    // no message.
                    if (jsonObject.optString("code").equals("0")){
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        setSkuId(jsonObject1.optString("skuId"));
                        // Type 2 needs both skuId and carOldId before the caller's code is sent,
                        // while other types need only skuId. If a required value is empty, nothing
                        // is sent and no toast appears.
                        if (carType == 2){
                            setCarOldId(jsonObject1.optString("carOldId"));
                            if (!TextUtils.isEmpty(getSkuId()) && !TextUtils.isEmpty(getCarOldId())){
                                mHandler.sendEmptyMessage(code);
                            }
                        }else {
                            if (!TextUtils.isEmpty(getSkuId())){
                                mHandler.sendEmptyMessage(code);
                            }
                        }
                    }else {
                        mContext.showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });


    }
    /**
     * 商家车源列表
     * @param telPhone
     * @param token
     * @param businessId
     * @param time
     */
    public void mcAddProductList(String telPhone, String token, String businessId,String time){
        // Pages here hold 20 entries, and the NOMORE threshold in the callback is also 20. A
        // different size in one place than the other would misjudge the last page.
        Map<String, Object> params = new HashMap<>();
         /*非空参数*/
        params.put("telphone", telPhone);
        params.put("token", token);
        params.put("currentPage",mIndexPage);
        params.put("pageSize",20);
        params.put("businessId", businessId);

        String p1 = "businessId" + "=" + businessId;
        String p2 = "currentPage" + "=" + mIndexPage;
        String p3 = "pageSize" + "=" + 20;
        String p4 = "telphone" + "=" + telPhone;
        String p5 = "token" + "=" + token;

        // The signed string lists businessId, currentPage, pageSize, telphone and token in sorted
        // order, then time. currentPage is read from the counter at the same moment as in params,
        // so the two agree.
        String p = p1+"&"+p2+"&"+p3+"&"+p4+"&"+p5+time;

        HttpRequest.execute(RestClient.getCoolcarService(time,p).mcAddProductList(params),new BaseSubscriber<BaseArrayData<McPlanEntity>>(mContext,true){
            @Override
            public void onNext(BaseArrayData<McPlanEntity> listBaseArrayData) {
                if (listBaseArrayData.getData() != null){
                    mMcPlanEntityList = listBaseArrayData.getData();
                    // Same rule as the car lists, with 20 as the full-page size: page 1 with 0
                    // entries sends NULL, 15 entries sends NOMORE, and 20 sends SUCCESS and
                    // advances.
                    if (getIndexPage() == 1 && mMcPlanEntityList.size() == 0){
                        mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_NULL);
                    }else if (mMcPlanEntityList.size()<20){
                        mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_NOMORE);
                    }else {
                        mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_SUCCESS);
                        setIndexPage();
                    }
                }else {
                    mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_NULL);
                }
            }
        });
    }
    /**
     * 商家车源列表按品牌筛选
     * @param telPhone
     * @param token
     * @param businessId
     * @param time
     */
    public void mcAddProductBrandList(String telPhone, String token, String businessId, String brandId, String seriesId, String time){
        // Posts to the same mcAddProductList endpoint with brandId and seriesId added and pages of
        // 10, writing the shared mMcPlanEntityList.
        Map<String, Object> params = new HashMap<>();
         /*非空参数*/
        params.put("telphone", telPhone);
        params.put("token", token);
        params.put("currentPage",mIndexPage);
        params.put("pageSize",10);
        params.put("businessId", businessId);
        params.put("brandId", brandId);
        params.put("seriesId", seriesId);

        String p1 = "businessId" + "=" + businessId;
        String p2 = "currentPage" + "=" + mIndexPage;
        String p3 = "pageSize" + "=" + 10;
        String p4 = "telphone" + "=" + telPhone;
        String p5 = "token" + "=" + token;
        String p6 = "brandId" + "=" + brandId;
        String p7 = "seriesId" + "=" + seriesId;

        // p6 and p7 are placed so the string stays sorted: brandId, businessId, currentPage,
        // pageSize, seriesId, telphone, token. String concatenation turns a null value into the
        // text "null" here.
        String p = p6+"&"+p1+"&"+p2+"&"+p3+"&"+p7+"&"+p4+"&"+p5+time;

        HttpRequest.execute(RestClient.getCoolcarService(time,p).mcAddProductList(params),new BaseSubscriber<BaseArrayData<McPlanEntity>>(mContext,true){
            @Override
            public void onNext(BaseArrayData<McPlanEntity> listBaseArrayData) {
                if (listBaseArrayData.getData() != null){
                    mMcPlanEntityList = listBaseArrayData.getData();
                    if (getIndexPage() == 1 && mMcPlanEntityList.size() == 0){
                        mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_NULL);
                    }else if (mMcPlanEntityList.size()<10){
                        mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_NOMORE);
                    }else {
                        mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_SUCCESS);
                        setIndexPage();
                    }
                }else {
                    mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_NULL);
                }
            }
        });
    }
    /**
     * 商家车源列表搜索车名
     * @param telPhone
     * @param token
     * @param businessId
     * @param time
     */
    public void mcAddProductKeyList(String telPhone, String token, String businessId, String carNameCn, String time){
        // Name search on the mcAddProductList endpoint, with pages of 10 and the same shared list
        // and counter.
        Map<String, Object> params = new HashMap<>();
         /*非空参数*/
        params.put("telphone", telPhone);
        params.put("token", token);
        params.put("currentPage",mIndexPage);
        params.put("pageSize",10);
        params.put("businessId", businessId);
        params.put("carNameCn", carNameCn);

        String p1 = "businessId" + "=" + businessId;
        String p2 = "currentPage" + "=" + mIndexPage;
        String p3 = "pageSize" + "=" + 10;
        String p4 = "telphone" + "=" + telPhone;
        String p5 = "token" + "=" + token;
        String p6 = "carNameCn" + "=" + carNameCn;


        // carNameCn sorts between businessId and currentPage, which is why p6 comes second.
        String p = p1+"&"+p6+"&"+p2+"&"+p3+"&"+p4+"&"+p5+time;
        HttpRequest.execute(RestClient.getCoolcarService(time,p).mcAddProductList(params),new BaseSubscriber<BaseArrayData<McPlanEntity>>(mContext,true){
            @Override
            public void onNext(BaseArrayData<McPlanEntity> listBaseArrayData) {
                if (listBaseArrayData.getData() != null){
                    mMcPlanEntityList = listBaseArrayData.getData();
                    if (getIndexPage() == 1 && mMcPlanEntityList.size() == 0){
                        mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_NULL);
                    }else if (mMcPlanEntityList.size()<10){
                        mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_NOMORE);
                    }else {
                        mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_SUCCESS);
                        setIndexPage();
                    }
                }else {
                    mHandler.sendEmptyMessage(MSG_MC_NEW_CAR_NULL);
                }
            }
        });
    }

    public String getAppointmentIds() {
        return appointmentIds;
    }

    /**
     * 预约
     * @param telPhone
     * @param token
     * @param businessId
     * @param time
     * @param skuId
     * @param periodsType
     */
    public void setSchemes(String telPhone, String token, String businessId, String time, String skuId, String periodsType, String downPayment, String monthPayment, String periods, String warrantyPolicy, String insurance, String instalmentPeriods, String instalmentPayment, String fullPayment, String fullPrice, String note, String carLicenseState, String carLicenseType, String warrantyPolicyState, String id,String storeIds,String finalPaymentType){
        // Optional fields enter the map only when non-empty, which also keeps them out of the
        // signature. telphone, token, businessId, storeIds, skuId and periodsType always go in as
        // given.
        TreeMap<String, Object> params = new TreeMap<>();

         /*非空参数*/
        params.put("telphone", telPhone);
        params.put("token", token);
        params.put("businessId", businessId);
        params.put("storeIds", storeIds);

        if (!TextUtils.isEmpty(finalPaymentType)){params.put("finalPaymentType", finalPaymentType);}

        params.put("skuId", skuId);

        if (!TextUtils.isEmpty(warrantyPolicyState)){params.put("warrantyPolicyState", warrantyPolicyState);}

        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }

        params.put("periodsType", periodsType);

        if (!TextUtils.isEmpty(warrantyPolicy)){params.put("warrantyPolicy", warrantyPolicy);}

        if (!TextUtils.isEmpty(insurance)){params.put("insurance", insurance);}

        if (!TextUtils.isEmpty(carLicenseType)){params.put("carLicenseType", carLicenseType);}

        if (!TextUtils.isEmpty(carLicenseState)){params.put("carLicenseState", carLicenseState);}

        // periodsType must be non-null since equals is called on it. "1" adds downPayment,
        // monthPayment and periods, "0" adds fullPrice, and any other value adds none of them.
        if (periodsType.equals("1")){
            params.put("downPayment", downPayment);
            params.put("monthPayment", monthPayment);
            params.put("periods", periods);
        }else if (periodsType.equals("0")){
            params.put("fullPrice", fullPrice);
        }

        if (!TextUtils.isEmpty(instalmentPeriods)){params.put("instalmentPeriods", instalmentPeriods);}

        if (!TextUtils.isEmpty(instalmentPayment)){params.put("instalmentPayment", instalmentPayment);}

        if (!TextUtils.isEmpty(fullPayment)){params.put("fullPayment", fullPayment);}

        if (!TextUtils.isEmpty(note)){params.put("note", note);}

        // The signature is computed from the map as it stands here, so every put must come before
        // this line.
        String sign = CommUtil.buildSign(params);
        String sign1 = sign + time;
        // log without the token
        TreeMap<String, Object> logParams = new TreeMap<>(params);
        logParams.remove("token");
        // What gets logged is buildSign of the token-free copy, not the signature actually sent.
        MLog.e(CommUtil.buildSign(logParams));
        HttpRequest.execute(RestClient.getCoolcarService(time,sign1).setSchemes(params),new BaseSubscriber<BaseResult<IdEntity>>(mContext,true){
            @Override
            public void onNext(BaseResult<IdEntity> idEntityBaseResult) {
                // The new id is kept in appointmentIds for getAppointmentIds, then 201 is sent.
                // This method always uses 201, while setSchemesB sends the caller's code.
                appointmentIds = idEntityBaseResult.getData().id;
                mHandler.sendEmptyMessage(201);
            }
        });
    }

    /**
     * 预约二口价调用
     */
    public void setSchemesB(String telPhone, String token, String businessId, String time, String skuId, String periodsType, String downPayment, String monthPayment, String periods, String warrantyPolicy, String insurance, String instalmentPeriods, String instalmentPayment, String fullPayment, String fullPrice, String note, String carLicenseState, String carLicenseType, String warrantyPolicyState, String id,String storeIds,String finalPaymentType,String operateId,int operateType,final int code){
        // Takes the same fields and rules as setSchemes, plus operateId and operateType. id is
        // always present here: an empty id goes out as "" instead of being left out, so it is
        // signed too.
        TreeMap<String, Object> params = new TreeMap<>();

         /*非空参数*/
        params.put("telphone", telPhone);
        params.put("token", token);
        params.put("businessId", businessId);
        params.put("storeIds", storeIds);
        if (!TextUtils.isEmpty(operateId)){
            if (code == 203){
                // For code 203 the last character of operateId is dropped, so a value of length n
                // keeps its first n-1 characters ("x1y" becomes "x1"). Other codes send it
                // unchanged.
                params.put("operateId", operateId.substring(0,operateId.length() - 1));
            }else {
                params.put("operateId", operateId);
            }

        }else {
            // An empty or null operateId is sent as "", so the key is always part of the
            // signature.
            params.put("operateId", "");
        }
        params.put("operateType", operateType);

        if (!TextUtils.isEmpty(finalPaymentType)){params.put("finalPaymentType", finalPaymentType);}

        params.put("skuId", skuId);

        if (!TextUtils.isEmpty(warrantyPolicyState)){params.put("warrantyPolicyState", warrantyPolicyState);}

        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }else {
            params.put("id", "");
        }

        params.put("periodsType", periodsType);

        if (!TextUtils.isEmpty(warrantyPolicy)){params.put("warrantyPolicy", warrantyPolicy);}

        if (!TextUtils.isEmpty(insurance)){params.put("insurance", insurance);}

        if (!TextUtils.isEmpty(carLicenseType)){params.put("carLicenseType", carLicenseType);}

        if (!TextUtils.isEmpty(carLicenseState)){params.put("carLicenseState", carLicenseState);}

        if (periodsType.equals("1")){
            params.put("downPayment", downPayment);
            params.put("monthPayment", monthPayment);
            params.put("periods", periods);
        }else if (periodsType.equals("0")){
            params.put("fullPrice", fullPrice);
        }

        if (!TextUtils.isEmpty(instalmentPeriods)){params.put("instalmentPeriods", instalmentPeriods);}

        if (!TextUtils.isEmpty(instalmentPayment)){params.put("instalmentPayment", instalmentPayment);}

        if (!TextUtils.isEmpty(fullPayment)){params.put("fullPayment", fullPayment);}

        if (!TextUtils.isEmpty(note)){params.put("note", note);}

        String sign = CommUtil.buildSign(params);
        String sign1 = sign + time;
        // log without the token
        TreeMap<String, Object> logParams = new TreeMap<>(params);
        logParams.remove("token");
        // Unlike setSchemes, the log here is the Gson JSON of the token-free copy.
        MLog.e(new Gson().toJson(logParams));
        HttpRequest.execute(RestClient.getCoolcarService(time,sign1).setSchemesB(params),new BaseSubscriber<BaseResult<IdEntity>>(mContext,true){
            @Override
            public void onNext(BaseResult<IdEntity> idEntityBaseResult) {
                // Stores the returned id as setSchemes does, then sends the caller's code instead
                // of a fixed one.
                appointmentIds = idEntityBaseResult.getData().id;
                mHandler.sendEmptyMessage(code);
            }
        });
    }

    public String getPlanId() {
        return planId;
    }

    /**
     * 我的预约，删除二口价
     * @param skuId
     * @param businessId
     * @param id
     * @param telPhone
     * @param token
     */
    public void delSchemes(String skuId,String businessId,final String id,String telPhone,String token){
        // Unsigned: a HashMap with no time or signature, sent through the no-argument
        // getCoolcarService.
        Map<String, Object> params = new HashMap<>();

        params.put("skuId",skuId);
        params.put("businessId", businessId);
        params.put("id", id);
        params.put("token", token);
        params.put("telphone", telPhone);

        HttpRequest.execute(RestClient.getCoolcarService().delSchemes(params), new BaseSubscriber<BaseResult>(mContext,true) {
            @Override
            public void onNext(BaseResult baseResult) {
                // id is final so the anonymous callback can capture it. It becomes planId only on
                // success, then 205 is sent.
                planId = id;
                mHandler.sendEmptyMessage(205);
            }
        });
    }

    /**
     * 二手车立即报价保存信息
     * @param params
     * @param data
     * @param time
     */
    public void secondCarsetSchemes(TreeMap<String, Object> params, String data,String time){
        // The caller supplies the finished params and the signature string (data); nothing is
        // computed here. Success sends 902.
        HttpRequest.execute(RestClient.getCoolcarService(time,data).secondCarsetSchemes(params), new BaseSubscriber<BaseResult>(mContext,true) {
            @Override
            public void onNext(BaseResult baseArrayData) {
                mHandler.sendEmptyMessage(902);
            }
        });
    }

    /**
     * 二手车立即报价保存信息
     * @param params
     * @param token
     */
    public void secondCarsetSchemes2(TreeMap<String, Object> params, String token){
        // The token goes to addCarOldQuotedPrice as its own argument instead of inside params.
        // Success sends the same 902 as secondCarsetSchemes.
        HttpRequest.execute(RestClient.getCoolcarService().addCarOldQuotedPrice(token,params), new BaseSubscriber<BaseResult>(mContext,true) {
            @Override
            public void onNext(BaseResult baseArrayData) {
                mHandler.sendEmptyMessage(902);
            }
        });
    }

    public MerChantsInfoEntity getInfoEntity() {
        return mInfoEntity;
    }
    /**
     * 商家信息
     * @param params
     * @param data
     * @param time
     */
    public void getMerChantsInfos(TreeMap<String, Object> params, String data, String time){
        // The caller supplies the params and signature here as well. Null data leaves mInfoEntity
        // null and sends nothing; otherwise message 1 is sent.
        HttpRequest.execute(RestClient.getCoolcarService(time,data).getMerChantsInfos(params), new BaseSubscriber<BaseResult<MerChantsInfoEntity>>(mContext,true) {
            @Override
            public void onNext(BaseResult<MerChantsInfoEntity> listBaseResult) {
                mInfoEntity = listBaseResult.getData();
                if(mInfoEntity != null){
                    mHandler.sendEmptyMessage(1);
                }
            }
        });
    }
    public McNewCarEntity getMcNewCarEntity() {
        return mMcNewCarEntity;
    }
    public void setMcNewCarEntity(McNewCarEntity mMcNewCarEntity) {
        this.mMcNewCarEntity = mMcNewCarEntity;
    }

    /**
     * 品牌车源列表详情
     * @param telPhone
     * @param token
     * @param id
     * @param time
     */
    public void getCarPlanInfos(String telPhone, String token, String id, String time){
        // Signed like the list calls but unpaged. The single id selects the entry whose details
        // are fetched.
        TreeMap<String, Object> params = new TreeMap<>();

         /*非空参数*/
        params.put("telphone", telPhone);
        params.put("token", token);
        params.put("id", id);

        String sign = CommUtil.buildSign(params);
        String sign1 = sign + time;


        HttpRequest.execute(RestClient.getCoolcarService(time,sign1).getCarPlanInfos(params), new BaseSubscriber<BaseResult<McNewCarEntity>>(mContext,true) {
            @Override
            public void onNext(BaseResult<McNewCarEntity> newCarEntityBaseResult) {
                // Only a non-null result replaces mMcNewCarEntity and sends 202. A null result
                // keeps the previous entity and sends nothing.
                if(newCarEntityBaseResult.getData() != null){
                    setMcNewCarEntity(newCarEntityBaseResult.getData());
                    mHandler.sendEmptyMessage(202);
                }

            }
        });
    }

    /**
     * 品牌车源删除
     * @param telPhone
     * @param token
     * @param skuId
     * @param businessId
     * @param carType
     * @param time
     */
    public void delCarPlan(String telPhone, String token, String skuId, String businessId,String carType, String time){
        // carType is a String here, unlike the int in addNext, and is signed as text.
        TreeMap<String, Object> params = new TreeMap<>();

         /*非空参数*/
        params.put("telphone", telPhone);
        params.put("token", token);
        params.put("skuId", skuId);
        params.put("carType", carType);
        params.put("businessId", businessId);


        String sign = CommUtil.buildSign(params);
        String sign1 = sign + time;


        HttpRequest.execute(RestClient.getCoolcarService(time,sign1).delCarPlan(params), new BaseSubscriber<BaseResult>(mContext,true) {
            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(662);
            }
        });
    }

    /**
     * 设置支付密码
     * @param psw
     * @param token
     */
    public void setMcPwd(String psw, String token){
        // No time or signature: the password is encrypted instead, and the token travels as a
        // separate argument. Success sends 102.
        Map<String, Object> params = new HashMap<>();
        String pwd = psw;
        // Passed to Rsa.encryptByPublicKey as the public key. The same literal also appears in
        // updateMcPwd.
        String key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCdh9TYXvY+CBaBMgG6vSAC6Z36npFE0k6Hle8YQJdEHU5fddRNcY7Mm/+/GfB4ssN2Z/sv9om9SDIKRePzYuGNulVBWyPdPqgbiARVU7hxISpT1Se60CHUNisVbiAVixUJ8taXrZ+Zu1zsLCelBzOJz4xmk6fAUEmgFMWKW+M/OQIDAQAB";
        // getBytes() with no argument uses the platform default charset, so that charset decides
        // the bytes of any non-ASCII characters.
        byte[] data = pwd.getBytes();
        byte[] encodedData = Rsa.encryptByPublicKey(data, key);
        try {
            // NO_WRAP keeps the Base64 text on one line with no trailing newline. If this throws,
            // password is left out of params and the request is still sent.
            params.put("password",Base64.encodeToString(encodedData, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }


        HttpRequest.execute(RestClient.getCoolcarService().setMcPwd(token,params), new BaseSubscriber<BaseResult>(mContext,true) {
            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(102);
            }
        });
    }
    /**
     * 修改支付密码
     * @param psw
     * @param code
     * @param token
     */
    public void updateMcPwd(String psw, String code, String token){
        // Encrypts and encodes the password exactly as setMcPwd does, adds code alongside it, and
        // sends 102 on success.
        Map<String, Object> params = new HashMap<>();
        String pwd = psw;
        String key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCdh9TYXvY+CBaBMgG6vSAC6Z36npFE0k6Hle8YQJdEHU5fddRNcY7Mm/+/GfB4ssN2Z/sv9om9SDIKRePzYuGNulVBWyPdPqgbiARVU7hxISpT1Se60CHUNisVbiAVixUJ8taXrZ+Zu1zsLCelBzOJz4xmk6fAUEmgFMWKW+M/OQIDAQAB";
        byte[] data = pwd.getBytes();
        byte[] encodedData = Rsa.encryptByPublicKey(data, key);
        try {
            params.put("password",Base64.encodeToString(encodedData, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("code", code);


        HttpRequest.execute(RestClient.getCoolcarService().updateMcPwd(token,params), new BaseSubscriber<BaseResult>(mContext,true) {
            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(102);
            }
        });
    }


    public String getMcPhone() {
        return mcPhone;
    }
    /**
     * 获取校验手机号
     */
    public void getMcPhone(String token){
        // Unsigned. It reports through two codes: 103 when a usable number came back, 104
        // otherwise.
        HttpRequest.execute(RestClient.getCoolcarService().getMcPhone(token), new BaseSubscriber<ResponseBody>(mContext,true) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    // A code of 0 with a usable legalPersonMobile sends 103. Any other code, or an
                    // empty number, sends 104.
                    int code = jsonObject.optInt("code");
                    if (code == 0){
                        // getJSONObject throws when data is missing or is not an object. The catch
                        // below only prints it, so neither 103 nor 104 is sent.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        mcPhone = jsonObject1.optString("legalPersonMobile");
                        // optString turns a JSON null into the text "null", so that text is
                        // treated as no number.
                        if (!TextUtils.isEmpty(mcPhone) && !mcPhone.equals("null")){
                            mHandler.sendEmptyMessage(103);
                        }else {
                            mHandler.sendEmptyMessage(104);
                        }
                    }else {
                        mHandler.sendEmptyMessage(104);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 修改手机号
     * @param legalPersonMobile
     * @param token
     */
    public void updateMcPhone(String legalPersonMobile, String newPhone,String code, String token){
        // Sends legalPersonMobile, newPhone under the key newTelphone, and code, with the token as
        // a separate argument. Success sends 105 and changes no field.
        Map<String, Object> params = new HashMap<>();
        params.put("legalPersonMobile",legalPersonMobile);
        params.put("newTelphone",newPhone);
        params.put("code", code);


        HttpRequest.execute(RestClient.getCoolcarService().updateMcPhone(token,params), new BaseSubscriber<BaseResult>(mContext,true) {
            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(105);
            }
        });
    }
    /**
     * 校验手机号已存在重复
     * @param legalPersonMobile
     * @param token
     */
    public void checkMcPhone(String legalPersonMobile, String token){

        Map<String, Object> params = new HashMap<>();
        params.put("legalPersonMobile",legalPersonMobile);

        // Success sends 106 only, and no field is changed.
        HttpRequest.execute(RestClient.getCoolcarService().checkMcPhone(token,params), new BaseSubscriber<BaseResult>(mContext,false) {
            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(106);
            }
        });
    }
}
