/*
 * Wraps a set of bidding, quotation, plan and order requests. Each request is sent through
 * HttpRequest.execute to the service from RestClient, and the success callback stores the reply in
 * a field and posts an integer code to the Handler given to the constructor. The caller waits for
 * that code on its Handler and then reads the stored data through the matching getter, so a getter
 * returns null or stale data until its request succeeds. Paged lists share one 1-based page
 * counter, currentIndex, and several methods advance it themselves after a full page. Codes
 * overlap across methods (901 alone comes from a dozen callbacks), so a handler can only read a
 * code correctly if it knows which request it started.
 */
package com.galrivo.xc.ui.bidding;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.galrivo.xc.entity.McNewCarEntity;
import com.galrivo.xc.entity.McOrderEntity;
import com.galrivo.xc.entity.MyBiddingEntity;
import com.galrivo.xc.entity.NewOrderEntity;
import com.galrivo.xc.entity.PageEntity;
import com.galrivo.xc.retrofit.BaseArrayData;
import com.galrivo.xc.retrofit.BaseResult;
import com.galrivo.xc.retrofit.BaseSubscriber;
import com.galrivo.xc.retrofit.HttpRequest;
import com.galrivo.xc.retrofit.RecordsResult;
import com.galrivo.xc.retrofit.RestClient;
import com.galrivo.xc.ui.bidding.adapter.IdEntity;
import com.galrivo.xc.ui.bidding.entity.BidCarEntity;
import com.galrivo.xc.ui.bidding.entity.BiddingEntity;
import com.galrivo.xc.ui.bidding.entity.CheckDetailEntity1;
import com.galrivo.xc.ui.bidding.entity.OfferCarDetial1;
import com.galrivo.xc.ui.bidding.entity.OfferCarDetial2;
import com.galrivo.xc.ui.bidding.entity.OfferDetail1;
import com.galrivo.xc.ui.bidding.entity.OfferDetail2;
import com.galrivo.xc.ui.bidding.entity.OfferEntity1;
import com.galrivo.xc.ui.bidding.entity.OfferEntity2;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.MLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BiddingController {

    /**
     * Used to build each BaseSubscriber and to show toasts, so it must stay valid while requests
     * are in flight.
     */
    private Context mContext;
    private List<BidCarEntity.RecordsBean> mList;
    /**
     * Page number for every paged request. It starts at 1, and each "empty first page" check
     * compares against 1.
     */
    private int currentIndex = 1;
    /**
     * Receives every result code. Only the message's what field is set; the payload stays in this
     * controller's fields.
     */
    private Handler mHandler;
    /**
     * Shared by biddingList, touristlist, biddingList2 and quotationList, so whichever reply
     * arrives last replaces what the others stored.
     */
    private List<BidCarEntity.RecordsBean> mBiddingList;
    private List<OfferEntity1> mOfferList1;
    private List<OfferEntity2> mOfferList2;
    private OfferCarDetial1 mOfferCarDetial1;
    private OfferCarDetial2 mOfferCarDetial2;
    private List<MyBiddingEntity.PageBean.RecordsBean> mMyBiddingList;
    private List<NewOrderEntity> orderList;
    private NewOrderEntity mNewOrderEntity;
    private List<OfferCarDetial1.BusinessStoreInfoVoListBean> mStoreList;
    private List<OfferDetail2.OfferCaroldListBean> mOfferCaroldList2;
    /**
     * Filled by both offerDetail1 and planList1. The later reply wins.
     */
    private List<OfferDetail1.BiddingOfferAppointmentsBean> mOfferCaroldList1;
    private List<McNewCarEntity> mOfferCaroldList3;
    private OfferDetail2.BiddingOrderVoBean bean2;
    private OfferDetail1 mBean1;
    private CheckDetailEntity1 mCheckDetailEntity1;
    private List<IdEntity> mIdEntityList;
    private List<McOrderEntity> mMcOrderList;


    /**
     * Does no work. Requests only start when one of the request methods is called.
     */
    public BiddingController(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    /**
     * Holds the latest page from skubysolr, not an accumulated list. It is null until the first
     * reply with non-null data.
     */
    public List<BidCarEntity.RecordsBean> getList() {
        return mList;
    }

    public List<BidCarEntity.RecordsBean> getBiddingList() {
        return mBiddingList;
    }

    /**
     * Resets paging, usually to 1 before a reload. Without the reset, the next request keeps the
     * page where the last full page left off, and an empty result is no longer treated as an empty
     * first page.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Advances the shared page by one. The list callbacks call it only when a reply fills a whole
     * page.
     */
    public void setCurrentIndex() {
         this.currentIndex++;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Sends the caller's map unchanged, with no paging keys added and no change to currentIndex,
     * and compares against a fixed page size of 10. Example: page 1 with 0 records posts 901 and
     * then 902; 7 records post 902; 10 records post 903.
     */
    public void skubysolr(Map<String, Object> params) {
        HttpRequest.execute(RestClient.getCoolcarService().skubysolr(params), new BaseSubscriber<BaseResult<BidCarEntity>>(mContext,true) {
            @Override
            public void onNext(BaseResult<BidCarEntity> bidCarEntityBaseResult) {
                if (bidCarEntityBaseResult.getData() != null) {
                    mList = bidCarEntityBaseResult.getData().records;
                    // This check does not return, so an empty first page also falls through to the
                    // size test below and posts a second code.
                    if (getCurrentIndex() == 1 && mList.size() == 0){
                        mHandler.sendEmptyMessage(901);
                    }
                    if (mList.size() < 10) {
                        mHandler.sendEmptyMessage(902);
                    }else {
                        mHandler.sendEmptyMessage(903);
                    }
                }else {
                    // A reply with null data posts only 901, the same code as an empty first page.
                    mHandler.sendEmptyMessage(901);
                }
            }
        });
    }

    /**
     * Shows the toast before posting 902, and does both only after the server reports success.
     */
    public void addBidding(Map<String, Object> params) {
        HttpRequest.execute(RestClient.getCoolcarService().addBidding(params), new BaseSubscriber<BaseResult>(mContext,true) {
            @Override
            public void onNext(BaseResult baseResult) {
                Toast.makeText(mContext, "发布成功", Toast.LENGTH_SHORT).show();
                mHandler.sendEmptyMessage(902);
            }
        });
    }

    public void checkBidding(Map<String, Object> params) {
        // The reply body is ignored. Only reaching onNext matters, and it posts 903.
        HttpRequest.execute(RestClient.getCoolcarService().checkIsBidding(params), new BaseSubscriber<BaseResult>(mContext,false) {
            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(903);
            }
        });
    }

    /**
     * Total count from the last biddingList reply. It is public and also has a getter.
     */
    public String allNumber1;

    public String getAllNumber1() {
        return allNumber1;
    }

    public void biddingList(String phone, String token, int carType, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        // The same phone value goes under both "telphone" and "userId".
        params.put("telphone", phone);
        params.put("token", token);
        params.put("userId", phone);
        params.put("carType", carType);
        params.put("size", pageSize);
        params.put("current", getCurrentIndex());
        HttpRequest.execute(RestClient.getCoolcarService().biddingList(params), new BaseSubscriber<BaseResult<BiddingEntity>>(mContext,false) {
            @Override
            public void onNext(BaseResult<BiddingEntity> biddingEntityBaseResult) {
                // Reads the data and its page without null checks, so the reply is assumed to
                // carry both.
                allNumber1 = biddingEntityBaseResult.getData().allNumber;
                // Posted whenever a count is present, before the page result below. One reply can
                // therefore post 901 and then one of 908, 903 or 904.
                if (!TextUtils.isEmpty(allNumber1)) {
                    mHandler.sendEmptyMessage(901);
                }
                if (biddingEntityBaseResult.getData().page.records != null) {
                    mBiddingList = biddingEntityBaseResult.getData().page.records;
                    // Example with pageSize 10: page 1 with 0 records gives 908; 4 records give
                    // 903; 10 records advance currentIndex to 2 and then post 904. An empty page 2
                    // gives 903, not 908, because only page 1 counts as empty.
                    if (getCurrentIndex() == 1 && mBiddingList.size() == 0) {
                        mHandler.sendEmptyMessage(908);
                    }else if (mBiddingList.size() < pageSize) {
                        mHandler.sendEmptyMessage(903);
                    }else {
                        setCurrentIndex();
                        mHandler.sendEmptyMessage(904);
                    }

                }
            }
        });
    }

    /**
     * Sends no phone or token and uses a fixed page size of 10. The count goes into the public
     * allNumber field declared below.
     */
    public void touristlist(int carType) {
        Map<String, Object> params = new HashMap<>();
        params.put("carType", carType);
        params.put("size", 10);
        params.put("current", getCurrentIndex());
        HttpRequest.execute(RestClient.getCoolcarService().touristlist(params), new BaseSubscriber<BaseResult<BiddingEntity>>(mContext,true) {
            @Override
            public void onNext(BaseResult<BiddingEntity> biddingEntityBaseResult) {
                allNumber = biddingEntityBaseResult.getData().allNumber;
                if (!TextUtils.isEmpty(allNumber)) {
                    // The count message depends on the carType captured from the call: 1 gives 901
                    // and any other value gives 902.
                    if (carType == 1) {
                        mHandler.sendEmptyMessage(901);
                    } else {
                        mHandler.sendEmptyMessage(902);
                    }

                }
                if (biddingEntityBaseResult.getData().page.records != null) {
                    mBiddingList = biddingEntityBaseResult.getData().page.records;
                    if (getCurrentIndex() == 1 && mBiddingList.size() == 0) {
                        mHandler.sendEmptyMessage(908);
                    }else if (mBiddingList.size() < 10) {
                        mHandler.sendEmptyMessage(903);
                    }else {
                        // The counter is advanced before the message is posted, so the handler
                        // sees the next page number already in place.
                        setCurrentIndex();
                        mHandler.sendEmptyMessage(904);
                    }

                }
            }
        });
    }


    /**
     * Written only by touristlist in this class.
     */
    public String allNumber;
    /**
     * Total count from the last biddingList2 reply.
     */
    private String allNumber2;

    public String getAllNumber2() {
        return allNumber2;
    }

    /**
     * Calls the same endpoint as biddingList, but stores the count in allNumber2 and posts 902,
     * 906 and 907 instead of 901, 903 and 904. A handler can tell the two calls apart this way,
     * except for 908, which both share.
     */
    public void biddingList2(String phone, String token, int carType, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("telphone", phone);
        params.put("token", token);
        params.put("userId", phone);
        params.put("carType", carType);
        params.put("size", pageSize);
        params.put("current", getCurrentIndex());
        HttpRequest.execute(RestClient.getCoolcarService().biddingList(params), new BaseSubscriber<BaseResult<BiddingEntity>>(mContext,false) {
            @Override
            public void onNext(BaseResult<BiddingEntity> biddingEntityBaseResult) {
                allNumber2 = biddingEntityBaseResult.getData().allNumber;
                if (!TextUtils.isEmpty(allNumber2)) {
                    mHandler.sendEmptyMessage(902);
                }
                if (biddingEntityBaseResult.getData().page.records != null) {
                    mBiddingList = biddingEntityBaseResult.getData().page.records;
                    if (getCurrentIndex() == 1 && mBiddingList.size() == 0) {
                        mHandler.sendEmptyMessage(908);
                    } else if (mBiddingList.size() < pageSize) {
                        mHandler.sendEmptyMessage(906);
                    }else {
                        setCurrentIndex();
                        mHandler.sendEmptyMessage(907);
                    }
                }
            }
        });
    }


    /**
     * The map key is "biddingOrderId". The reply body is ignored, and success posts 909.
     */
    public void cancelBidding(String phone, String token, String biddingOrderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("telphone", phone);
        params.put("token", token);
        params.put("biddingOrderId", biddingOrderId);
        HttpRequest.execute(RestClient.getCoolcarService().cancleBidding(params), new BaseSubscriber<BaseResult>(mContext,true) {
            @Override
            public void onNext(BaseResult newCarEntityBaseResult) {
                mHandler.sendEmptyMessage(909);
            }
        });
    }

    /**
     * Raw text of the "data" field from the last isBiddding reply.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    /**
     * Reads a raw ResponseBody rather than a BaseResult, so this method parses the JSON itself.
     */
    public void isBiddding(String phone, String token) {
        Map<String, Object> param = new HashMap<>();
        param.put("telphone", phone);
        param.put("token", token);
        HttpRequest.execute(RestClient.getCoolcarService().isBiddding(param), new BaseSubscriber<ResponseBody>(mContext,true) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    // optString returns an empty string when "data" is missing, so status becomes
                    // "" rather than null in that case.
                    status = object.optString("data");
                    mHandler.sendEmptyMessage(905);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Count strings per quotation type. quotationList fills total1 for type 1 and total2 for other
     * types.
     */
    private String total1, total2, total3, total4;

    public String getTotal1() {
        return total1;
    }


    public String getTotal2() {
        return total2;
    }

    public String getTotal3() {
        return total3;
    }

    public String getTotal4() {
        return total4;
    }

    /**
     * Adds "size" and "current" to the caller's own map, so a reused map carries them into later
     * calls. The token goes as a separate argument rather than inside the map.
     */
    public void quotationList(Map<String, Object> params, String token, int type) {
        params.put("size", 10);
        params.put("current", getCurrentIndex());
        HttpRequest.execute(RestClient.getCoolcarService().getQuotedPriceList(token, params), new BaseSubscriber<BaseResult<PageEntity>>(mContext,true) {
            @Override
            public void onNext(BaseResult<PageEntity> offerEntityBaseResult) {
                // Example: type 1 with numbers "5" stores total1 and posts 801; type 2 stores
                // total2 and posts 802. An empty or null count posts nothing for this step.
                if (type == 1) {
                    total1 = offerEntityBaseResult.getData().numbers;
                    if (!TextUtils.isEmpty(total1)) {
                        mHandler.sendEmptyMessage(801);
                    }
                } else {
                    total2 = offerEntityBaseResult.getData().numbers;
                    if (!TextUtils.isEmpty(total2)) {
                        mHandler.sendEmptyMessage(802);
                    }
                }
                if (offerEntityBaseResult.getData().page.records != null) {
                    // The records go into the shared mBiddingList, with the same 908, 903 and 904
                    // rule and 10-item page as touristlist.
                    mBiddingList = offerEntityBaseResult.getData().page.records;
                    if (getCurrentIndex() == 1 && mBiddingList.size() == 0) {
                        mHandler.sendEmptyMessage(908);
                    }else if (mBiddingList.size() < 10) {
                        mHandler.sendEmptyMessage(903);
                    }else {
                        setCurrentIndex();
                        mHandler.sendEmptyMessage(904);
                    }

                }
            }
        });
    }

    public OfferDetail2.BiddingOrderVoBean getBean2() {
        return bean2;
    }

    /**
     * Creates an empty list on first use so an adapter can bind before any detail arrives.
     * offerDetail2 later replaces the field with the reply's list object, so the caller needs to
     * fetch again after 910.
     */
    public List<OfferDetail2.OfferCaroldListBean> getOfferCaroldList2() {
        if (mOfferCaroldList2 == null){
            mOfferCaroldList2 = new ArrayList<>();
        }
        return mOfferCaroldList2;
    }

    public List<McNewCarEntity> getOfferCaroldList3() {
        if (mOfferCaroldList3 == null){
            mOfferCaroldList3 = new ArrayList<>();
        }
        return mOfferCaroldList3;
    }

    public OfferDetail1 getBean1() {
        return mBean1;
    }

    /**
     * Returns an empty list in place of a null one left by planList1 or by a detail that has not
     * yet arrived.
     */
    public List<OfferDetail1.BiddingOfferAppointmentsBean> getOfferCaroldList1() {
        if (mOfferCaroldList1 == null){
            mOfferCaroldList1 = new ArrayList<>();
        }
        return mOfferCaroldList1;
    }

    /**
     * bean2 is always overwritten and may become null. The list is replaced only when the reply
     * has one, so a null list keeps the previous detail's entries.
     */
    public void offerDetail2(String token, Map<String, Object> offerId) {
        HttpRequest.execute(RestClient.getCoolcarService().secondOfferDetail(token,offerId), new BaseSubscriber<BaseResult<OfferDetail2>>(mContext,true) {
            @Override
            public void onNext(BaseResult<OfferDetail2> offerDetailBaseResult) {
                bean2 = offerDetailBaseResult.getData().biddingOrderVo;
                if (offerDetailBaseResult.getData().biddingOfferCaroldList != null){
                    mOfferCaroldList2 = offerDetailBaseResult.getData().biddingOfferCaroldList;
                }
                mHandler.sendEmptyMessage(910);
            }
        });
    }

    /**
     * Keeps the whole reply in mBean1 and also pulls out its appointment list. It posts 910, the
     * same code as offerDetail2 and planList1.
     */
    public void offerDetail1(Map<String, Object> offerId) {
        HttpRequest.execute(RestClient.getCoolcarService().newCarOfferDetail(offerId), new BaseSubscriber<BaseResult<OfferDetail1>>(mContext,true) {
            @Override
            public void onNext(BaseResult<OfferDetail1> offerDetailBaseResult) {
                mBean1 = offerDetailBaseResult.getData();
                if (offerDetailBaseResult.getData().biddingOfferAppointments != null){
                    mOfferCaroldList1 = offerDetailBaseResult.getData().biddingOfferAppointments;
                }
                mHandler.sendEmptyMessage(910);
            }
        });
    }

    /**
     * Assigns the reply list directly, even if it is null. getOfferCaroldList1 then turns null
     * into an empty list.
     */
    public void planList1(Map<String, Object> offerId) {
        HttpRequest.execute(RestClient.getCoolcarService().getAppointmentBySkuId1(offerId), new BaseSubscriber<BaseArrayData<OfferDetail1.BiddingOfferAppointmentsBean>>(mContext,true) {
            @Override
            public void onNext(BaseArrayData<OfferDetail1.BiddingOfferAppointmentsBean> offerDetailBaseResult) {
                mOfferCaroldList1 = offerDetailBaseResult.getData();
                mHandler.sendEmptyMessage(910);
            }
        });
    }

    /**
     * Adds "current" and "size" to the caller's map. A null records list becomes empty, so the
     * size checks below cannot fail on it.
     */
    public void planList2(String token, Map<String, Object> map) {
        map.put("current", getCurrentIndex());
        map.put("size", 10);
        HttpRequest.execute(RestClient.getCoolcarService().getAppointmentBySkuId2(token,map), new BaseSubscriber<BaseResult<RecordsResult<McNewCarEntity>>>(mContext,true) {
            @Override
            public void onNext(BaseResult<RecordsResult<McNewCarEntity>> offerDetailBaseResult) {
                mOfferCaroldList3 = offerDetailBaseResult.getData().records;
                if (mOfferCaroldList3 == null){
                    mOfferCaroldList3 = new ArrayList<>();
                }
                // Example: page 1 with 0 items gives 911; 6 items give 912; 10 items post 913
                // first and then advance the page. This is the reverse of the order used by the
                // other list methods.
                if (getCurrentIndex() == 1 && mOfferCaroldList3.size() == 0) {
                    mHandler.sendEmptyMessage(911);
                }else if (mOfferCaroldList3.size() < 10){
                    mHandler.sendEmptyMessage(912);
                }else {
                    mHandler.sendEmptyMessage(913);
                    setCurrentIndex();
                }
            }
        });
    }



    /**
     * Posts 916 on success. selectPlan1 posts 915 from its own endpoint, which takes no token.
     */
    public void selectPlan2(String token, Map<String, Object> map) {
        HttpRequest.execute(RestClient.getCoolcarService().selectPlan2(token,map), new BaseSubscriber<BaseResult>(mContext,true) {
            @Override
            public void onNext(BaseResult offerDetailBaseResult) {
                mHandler.sendEmptyMessage(916);
            }
        });
    }

    public void selectPlan1(Map<String, Object> map) {
        HttpRequest.execute(RestClient.getCoolcarService().selectPlan1(map), new BaseSubscriber<BaseResult>(mContext,true) {
            @Override
            public void onNext(BaseResult offerDetailBaseResult) {
                mHandler.sendEmptyMessage(915);
            }
        });
    }

    /**
     * Wraps the id as "offerId". Success posts 918, and delPlan1 below posts 917.
     */
    public void delPlan2(String token, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("offerId", id);
        HttpRequest.execute(RestClient.getCoolcarService().delPlan2(token,map), new BaseSubscriber<BaseResult>(mContext,true) {
            @Override
            public void onNext(BaseResult offerDetailBaseResult) {
                mHandler.sendEmptyMessage(918);
            }
        });
    }

    public void delPlan1(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("offerId", id);
        HttpRequest.execute(RestClient.getCoolcarService().delPlan1(map), new BaseSubscriber<BaseResult>(mContext,true) {
            @Override
            public void onNext(BaseResult offerDetailBaseResult) {
                mHandler.sendEmptyMessage(917);
            }
        });
    }

    /**
     * Posts 920 and then shows the toast. postOffer1 uses 921, which getMcOrderList also uses.
     */
    public void postOffer2(String token, Map<String, Object> map) {
        HttpRequest.execute(RestClient.getCoolcarService().postPlan2(token,map), new BaseSubscriber<BaseResult>(mContext,true) {
            @Override
            public void onNext(BaseResult offerDetailBaseResult) {
                mHandler.sendEmptyMessage(920);
                Toast.makeText(mContext, "报价发布成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void postOffer1(Map<String, Object> map) {
        HttpRequest.execute(RestClient.getCoolcarService().postPlan1(map), new BaseSubscriber<BaseResult>(mContext,true) {
            @Override
            public void onNext(BaseResult offerDetailBaseResult) {
                mHandler.sendEmptyMessage(921);
                Toast.makeText(mContext, "报价发布成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public CheckDetailEntity1 getCheckDetailEntity1() {
        return mCheckDetailEntity1;
    }

    /**
     * Sends the offer id as a plain argument rather than in a map. A reply with null data posts
     * nothing, and the earlier detail is kept.
     */
    public void checkDetail1(String offerId) {
        HttpRequest.execute(RestClient.getCoolcarService().checkDetail1(offerId), new BaseSubscriber<BaseResult<CheckDetailEntity1>>(mContext,true) {
            @Override
            public void onNext(BaseResult<CheckDetailEntity1> checkDetailEntity1BaseResult) {
                if (checkDetailEntity1BaseResult.getData() != null){
                    mCheckDetailEntity1 = checkDetailEntity1BaseResult.getData();
                    mHandler.sendEmptyMessage(203);
                }
            }
        });
    }

    /**
     * Posts the same 203 as checkDetail1 but stores nothing, so getCheckDetailEntity1 still
     * returns whatever checkDetail1 last loaded.
     */
    public void checkDetail2(String token, Map<String, Object> map) {
        HttpRequest.execute(RestClient.getCoolcarService().checkDetail2(token,map), new BaseSubscriber<BaseResult>(mContext,true) {
            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(203);
            }
        });
    }

    /**
     * Builds a signed request. The TreeMap iterates in key order, so the string buildSign makes
     * does not depend on the order of the puts below. Optional fields are added only when
     * non-empty, so a blank field appears neither in the request nor in the signature. periodsType
     * must not be null, because equals is called on it.
     */
    public void editPlan1(String telphone, String token, String businessId,
                          String timeStamp, String sku, String periodsType,
                          String downPayment, String monthPayment, String periods,
                          String warrantyPolicy, String insurance, String instalmentPeriods,
                          String instalmentPayment, String fullPayment, String fullPrice,
                          String note, String carLicenseState, String carLicenseType,
                          String warrantyPolicyState, String id, String storeIds,
                          String finalPaymentType) {
        TreeMap<String, Object> paramsOne = new TreeMap<>();
        // Required keys go in even when their value is null. Unlike a HashMap's null key, null
        // values are allowed in a TreeMap.
        paramsOne.put("telphone", telphone);
        paramsOne.put("token", token);
        paramsOne.put("offerId", id);
        paramsOne.put("businessId", businessId);
        paramsOne.put("storeIds", storeIds);
        if (!TextUtils.isEmpty(finalPaymentType)){
            paramsOne.put("finalPaymentType", finalPaymentType);
        }
        paramsOne.put("skuId", sku);
        if (!TextUtils.isEmpty(warrantyPolicyState)){
            paramsOne.put("warrantyPolicyState", warrantyPolicyState);
        }
        paramsOne.put("periodsType", periodsType);
        if (!TextUtils.isEmpty(warrantyPolicy)){
            paramsOne.put("warrantyPolicy", warrantyPolicy);
        }
        if (!TextUtils.isEmpty(insurance)){
            paramsOne.put("insurance", insurance);
        }
        if (!TextUtils.isEmpty(carLicenseType)){
            paramsOne.put("carLicenseType", carLicenseType);
        }
        if (!TextUtils.isEmpty(carLicenseState)){
            paramsOne.put("carLicenseState", carLicenseState);
        }
        // "1" adds the three installment amounts and "0" adds only fullPrice. Any other
        // periodsType adds neither, and the request is signed without price keys.
        if (periodsType.equals("1")){//分期付款
            paramsOne.put("downPayment", downPayment);
            paramsOne.put("monthPayment", monthPayment);
            paramsOne.put("periods", periods);
        }else if(periodsType.equals("0")){
            paramsOne.put("fullPrice", fullPrice);
        }
        if (!TextUtils.isEmpty(instalmentPeriods)) {
            paramsOne.put("instalmentPeriods", instalmentPeriods);
        }
        if (!TextUtils.isEmpty(instalmentPayment)) {
            paramsOne.put("instalmentPayment", instalmentPayment);
        }
        if (!TextUtils.isEmpty(fullPayment)) {
            paramsOne.put("fullPayment", fullPayment);
        }
        if (!TextUtils.isEmpty(note)) {
            paramsOne.put("note", note);
        }
        // The timestamp is appended after the signed parameter string. Example: if buildSign
        // returns S and timeStamp is T, the value passed on is S followed by T. The same timeStamp
        // is also passed to getCoolcarService, so both must come from the one call argument.
        String signOne = CommUtil.buildSign(paramsOne) + timeStamp;

        // Logs only the parameter part of the signature, recomputed a second time, without the
        // timestamp.
        MLog.e(CommUtil.buildSign(paramsOne));
        // The signed service instance is used only for this call. The other methods use the
        // unsigned getCoolcarService().
        HttpRequest.execute(RestClient.getCoolcarService(timeStamp,signOne).editPlan1(paramsOne), new BaseSubscriber<BaseResult>(mContext,true) {
            @Override
            public void onNext(BaseResult baseArrayData) {
                mHandler.sendEmptyMessage(201);
            }
        });
    }

    /**
     * Passes the caller's map unchanged, with no signature. Success posts 204.
     */
    public void addPlan1(Map<String, Object> params) {
        HttpRequest.execute(RestClient.getCoolcarService().addPlan1(params), new BaseSubscriber<BaseResult>(mContext,true) {
            @Override
            public void onNext(BaseResult baseArrayData) {
                mHandler.sendEmptyMessage(204);
            }
        });
    }

    public List<IdEntity> getIdEntityList() {
        return mIdEntityList;
    }

    /**
     * Uses a page size of 20, not 10. Both "size" and the full-page test use that 20, and the
     * caller's map is mutated with both paging keys.
     */
    public void getCarNameList(String token, Map<String, Object> map) {
        map.put("size", 20);
        map.put("current", getCurrentIndex());
        HttpRequest.execute(RestClient.getCoolcarService().customPlan2(token,map), new BaseSubscriber<BaseResult<RecordsResult<IdEntity>>>(mContext,true) {
            @Override
            public void onNext(BaseResult<RecordsResult<IdEntity>> recordsResultBaseResult) {
                if (recordsResultBaseResult.getData().records != null){
                    mIdEntityList = recordsResultBaseResult.getData().records;
                    // Example: page 1 with 0 items gives 922; 13 items give 923; 20 items advance
                    // the page and post 924. A null records list posts nothing.
                    if (getCurrentIndex() == 1 && mIdEntityList.size() == 0){
                        mHandler.sendEmptyMessage(922);
                    }else if (mIdEntityList.size() < 20) {
                        mHandler.sendEmptyMessage(923);
                    }else {
                        setCurrentIndex();
                        mHandler.sendEmptyMessage(924);
                    }
                }
            }
        });
    }

    public List<McOrderEntity> getMcOrderList() {
        return mMcOrderList;
    }

    /**
     * The userId argument is sent as "businessId", and paging uses the shared counter with a page
     * size of 10.
     */
    public void getMcOrderList(String userId, String selectStr) {
        Map<String,Object> map = new HashMap<>();
        map.put("current", getCurrentIndex());
        map.put("size", 10);
        map.put("businessId", userId);
        map.put("selectStr", selectStr);
        HttpRequest.execute(RestClient.getCoolcarService().getMcOrderList(map), new BaseSubscriber<BaseResult<RecordsResult<McOrderEntity>>>(mContext,true) {
            @Override
            public void onNext(BaseResult<RecordsResult<McOrderEntity>> data) {
                // A null records list posts 921, the same as an empty first page, so the handler
                // cannot tell the two apart. Codes 921 to 923 also come from other methods here.
                if (data.getData().records != null) {
                    mMcOrderList = data.getData().records;
                    if (getCurrentIndex() == 1 && mMcOrderList.size() == 0) {
                        mHandler.sendEmptyMessage(921);
                    } else if (mMcOrderList.size() < 10) {
                        mHandler.sendEmptyMessage(922);
                    }else {
                        setCurrentIndex();
                        mHandler.sendEmptyMessage(923);
                    }

                }else {
                    mHandler.sendEmptyMessage(921);
                }
            }
        });
    }

    public List<OfferEntity1> getOfferList1() {
        return mOfferList1;
    }

    /**
     * Stores the reply list as it is, null included, and always posts 901. There is no paging.
     */
    public void getOfferList1(Map<String, Object> params) {
        HttpRequest.execute(RestClient.getCoolcarService().getOfferList1(params), new BaseSubscriber<BaseArrayData<OfferEntity1>>(mContext,true) {
            @Override
            public void onNext(BaseArrayData<OfferEntity1> dataabc) {
                mOfferList1 = dataabc.getData();
                mHandler.sendEmptyMessage(901);
            }
        });
    }

    public List<OfferEntity2> getOfferList2() {
        return mOfferList2;
    }

    /**
     * Same pattern as getOfferList1, with its own endpoint and field. Both post 901, so only the
     * request the caller started tells them apart.
     */
    public void getOfferList2(Map<String, Object> params) {
        HttpRequest.execute(RestClient.getCoolcarService().getOfferList2(params), new BaseSubscriber<BaseArrayData<OfferEntity2>>(mContext,true) {
            @Override
            public void onNext(BaseArrayData<OfferEntity2> dataabc) {
                mOfferList2 = dataabc.getData();
                mHandler.sendEmptyMessage(901);
            }
        });
    }

    public OfferCarDetial1 getOfferCarDetial1() {
        return mOfferCarDetial1;
    }

    /**
     * Stores the detail without a null check and posts 901. The store list type used by
     * appointment comes from this detail class.
     */
    public void offerCarDetial(String phone, String token, String offerId, int carType) {
        Map<String, Object> params = new HashMap<>();
        params.put("telphone", phone);
        params.put("token", token);
        params.put("offerId", offerId);
        params.put("carType", carType);
        HttpRequest.execute(RestClient.getCoolcarService().offerDetial(params), new BaseSubscriber<BaseResult<OfferCarDetial1>>(mContext,true) {
            @Override
            public void onNext(BaseResult<OfferCarDetial1> offerCarDetial1BaseResult) {
                mOfferCarDetial1 = offerCarDetial1BaseResult.getData();
                mHandler.sendEmptyMessage(901);
            }
        });
    }

    public OfferCarDetial2 getOfferCarDetial2() {
        return mOfferCarDetial2;
    }

    /**
     * Mirror of offerCarDetial for the second detail endpoint and entity. It also posts 901.
     */
    public void offerCarDetia2(String phone, String token, String offerId, int carType) {
        Map<String, Object> params = new HashMap<>();
        params.put("telphone", phone);
        params.put("token", token);
        params.put("offerId", offerId);
        params.put("carType", carType);
        HttpRequest.execute(RestClient.getCoolcarService().offerDetia2(params), new BaseSubscriber<BaseResult<OfferCarDetial2>>(mContext,true) {
            @Override
            public void onNext(BaseResult<OfferCarDetial2> offerCarDetial1BaseResult) {
                mOfferCarDetial2 = offerCarDetial1BaseResult.getData();
                mHandler.sendEmptyMessage(901);
            }
        });
    }

    /**
     * Sends the caller's map unchanged. Success posts 902.
     */
    public void offerOrder(Map<String, Object> params) {
        HttpRequest.execute(RestClient.getCoolcarService().userofferaddorder(params), new BaseSubscriber<BaseResult>(mContext,true) {
            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(902);
            }
        });
    }

    public List<NewOrderEntity> getOrderList() {
        return orderList;
    }

    /**
     * This endpoint takes the page as "currentPage" and "pageSize" rather than "current" and
     * "size". The counter still comes from the shared currentIndex.
     */
    public void getOorderList(String token, String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("telphone", phone);
        params.put("token", token);
        params.put("currentPage", getCurrentIndex());
        params.put("pageSize", 10);
        HttpRequest.execute(RestClient.getCoolcarService().newOrderList(params), new BaseSubscriber<BaseArrayData<NewOrderEntity>>(mContext,true) {
            @Override
            public void onNext(BaseArrayData<NewOrderEntity> dataabc) {
                if (dataabc.getData() != null) {
                    orderList = dataabc.getData();
                    // Example: page 1 with 0 orders gives 901; 3 orders give 902; 10 orders
                    // advance the page and post 903. A null data list also posts 901.
                    if (getCurrentIndex() == 1 && orderList.size() == 0) {
                        mHandler.sendEmptyMessage(901);
                    } else if (orderList.size() < 10) {
                        mHandler.sendEmptyMessage(902);
                    } else {
                        setCurrentIndex();
                        mHandler.sendEmptyMessage(903);
                    }
                } else {
                    mHandler.sendEmptyMessage(901);
                }
            }
        });
    }

    public NewOrderEntity getNewOrderEntity() {
        return mNewOrderEntity;
    }

    public void orderDetail(String phone, String token, String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("telphone", phone);
        params.put("token", token);
        params.put("orderId", orderId);
        HttpRequest.execute(RestClient.getCoolcarService().newOrderDetail(params), new BaseSubscriber<BaseResult<NewOrderEntity>>(mContext,true) {
            @Override
            public void onNext(BaseResult<NewOrderEntity> newOrderEntityBaseResult) {
                // Stores the detail as returned, possibly null, and posts 901.
                mNewOrderEntity = newOrderEntityBaseResult.getData();
                mHandler.sendEmptyMessage(901);
            }
        });
    }

    public List<OfferCarDetial1.BusinessStoreInfoVoListBean> getStoreList() {
        return mStoreList;
    }

    /**
     * Loads the store list for an order and city, sent as "cityCode". A null list posts 904 and
     * leaves the previous mStoreList in place.
     */
    public void appointment(String phone, String token, String orderId,String city) {
        Map<String, Object> params = new HashMap<>();
        params.put("telphone", phone);
        params.put("token", token);
        params.put("orderId", orderId);
        params.put("cityCode", city);
        HttpRequest.execute(RestClient.getCoolcarService().orderStoreList(params), new BaseSubscriber<BaseArrayData<OfferCarDetial1.BusinessStoreInfoVoListBean>>(mContext,true) {
            @Override
            public void onNext(BaseArrayData<OfferCarDetial1.BusinessStoreInfoVoListBean> baseResult) {
                if (baseResult.getData() != null) {
                    mStoreList = baseResult.getData();

                    mHandler.sendEmptyMessage(903);
                } else {
                    mHandler.sendEmptyMessage(904);
                }
            }
        });
    }

    /**
     * Calls the same endpoint as appointment3, building the map from an order id. It posts 902
     * while appointment3 posts 905.
     */
    public void appointment2(String phone, String token, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("telphone", phone);
        params.put("token", token);
        params.put("orderId", id);
        HttpRequest.execute(RestClient.getCoolcarService().appointment(params), new BaseSubscriber<BaseResult>(mContext,true) {
            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(902);
            }
        });
    }

    /**
     * Sends the caller's map unchanged to the same appointment endpoint as appointment2.
     */
    public void appointment3(Map<String, Object> params) {
        HttpRequest.execute(RestClient.getCoolcarService().appointment(params), new BaseSubscriber<BaseResult>(mContext,true) {
            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(905);
            }
        });
    }

    public List<MyBiddingEntity.PageBean.RecordsBean> getMyBiddingList() {
        return mMyBiddingList;
    }

    /**
     * Adds paging keys to the caller's map from the field directly. Unlike most list methods here,
     * it never advances currentIndex on a full page, so loading the next page needs
     * setCurrentIndex() first.
     */
    public void myBiddingList(Map<String, Object> params) {
        params.put("current", currentIndex);
        params.put("size", 10);
        HttpRequest.execute(RestClient.getCoolcarService().myBiddingList(params), new BaseSubscriber<BaseResult<MyBiddingEntity>>(mContext,true) {
            @Override
            public void onNext(BaseResult<MyBiddingEntity> myBiddingEntityBaseResult) {
                // Reads the data and its page without null checks. A null records list posts 901,
                // the same as an empty first page.
                if (myBiddingEntityBaseResult.getData().page.records != null) {
                    mMyBiddingList = myBiddingEntityBaseResult.getData().page.records;
                    if (getCurrentIndex() == 1 && mMyBiddingList.size() == 0) {
                        mHandler.sendEmptyMessage(901);
                    } else if (mMyBiddingList.size() < 10) {
                        // Example: 4 records give 902 and 10 records give 903. In both cases the
                        // page number stays as it was.
                        mHandler.sendEmptyMessage(902);
                    } else {
                        mHandler.sendEmptyMessage(903);
                    }
                } else {
                    mHandler.sendEmptyMessage(901);
                }
            }
        });
    }


}
