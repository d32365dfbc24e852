/*
 * Sends coupon-related network requests and reports each result to the supplied Handler as an
 * empty message. The message code tells the screen which state to show, and the fetched lists,
 * counts and server time are kept in fields for the screen to read back. Signed calls need a
 * server timestamp first: getCurrentTime stores it in time and echoes the caller's code, and the
 * handler then passes getTime() into the list, receive or count request. Two page counters advance
 * independently, pageIndex for couponsCenterList and pageIndex1 for couponLists and userCoupons,
 * each only in the branch that reports a further page.
 */
package com.galrivo.xc.ui.home;

import android.os.Handler;
import android.text.TextUtils;

import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.base.BaseFragment;
import com.galrivo.xc.retrofit.BaseArrayData;
import com.galrivo.xc.retrofit.BaseResult;
import com.galrivo.xc.retrofit.BaseSubscriber;
import com.galrivo.xc.retrofit.HttpRequest;
import com.galrivo.xc.retrofit.RestClient;
import com.galrivo.xc.ui.home.entity.CouponsEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponsController {
    BaseActivity mActivity;
    Handler mHandler;

    /**
     * Codes for the list paged by pageIndex; availableCoupon also sends MSG_COUPONS_SUCCESS when
     * it finishes.
     */
    public static final int MSG_COUPONS_SUCCESS = 257;
    public static final int MSG_COUPONS_NULL_DATA = 258;//初始化界面显示空数据
    public static final int MSG_COUPONS_NO_MORE = 259;

    /**
     * The same three states for the list paged by pageIndex1, which couponLists and userCoupons
     * share.
     */
    public static final int MSG_COUPONS_SUCCESS1 = 260;
    public static final int MSG_COUPONS_NULL_DATA1 = 261;//初始化界面显示空数据
    public static final int MSG_COUPONS_NO_MORE1 = 262;

    /**
     * Sent once couponsReceive gets a successful response.
     */
    public static final int MSG_COUPONS_RECEIVRE_SUCCESS = 263;

    /**
     * Page number used by couponLists and userCoupons; it starts at 1 and is set back to 1 by the
     * fragment's pull-to-refresh.
     */
    int pageIndex1 = 1;

    /**
     * Returns the timestamp last stored by getCurrentTime, or null before the first successful
     * fetch.
     */
    public String getTime() {
        return time;
    }

    /**
     * Filled by couponsSize for the codes 802, 803 and 804 respectively; each stays 0 until its
     * response arrives.
     */
    private int couponsSize1;
    private int couponsSize2;
    private int couponsSize3;

    /**
     * Number of entries in selectCoupons, set to 0 when the response carried no list.
     */
    private int sizeCoupon;

    /**
     * Holds only the most recent page, not the accumulated list, so callers append it to their own
     * list.
     */
    List<CouponsEntity> mCouponsEntityList;
    List<CouponsEntity> mCouponsEntityListNoLogin;
    String time;

    public List<CouponsEntity> getCouponsEntityListNoLogin() {
        return mCouponsEntityListNoLogin;
    }

    /**
     * A null page is replaced with an empty list, so the size checks in the callbacks never see
     * null.
     */
    public void setCouponsEntityListNoLogin(List<CouponsEntity> couponsEntityList) {
        if (couponsEntityList != null) {
            mCouponsEntityListNoLogin = couponsEntityList;
        } else {
            mCouponsEntityListNoLogin = new ArrayList<>();
        }
    }
    
    public List<CouponsEntity> getCouponsEntityList() {
        return mCouponsEntityList;
    }

    public void setCouponsEntityList(List<CouponsEntity> couponsEntityList) {
        if (couponsEntityList != null) {
            mCouponsEntityList = couponsEntityList;
        } else {
            mCouponsEntityList = new ArrayList<>();
        }
    }

    /**
     * Page number used by couponsCenterList.
     */
    int pageIndex = 1;

    public CouponsController(BaseActivity activity, Handler handler) {
        mActivity = activity;
        mHandler = handler;
    }

    public CouponsController(BaseFragment fragment, Handler handler) {
        mActivity = fragment.getBaseActivity();
        mHandler = handler;
    }


    public void setPageIndex1(int pageIndex1) {
        this.pageIndex1 = pageIndex1;
    }

    /**
     * Advances by one; the callbacks call this only after a page that signals more data.
     */
    public void setPageIndex1() {
        this.pageIndex1++;
    }

    public int getPageIndex1() {
        return pageIndex1;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageIndex() {
        this.pageIndex++;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void couponsCenterList(String telphone, String time, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("telphone", telphone);
        map.put("token", token);
        // The data string repeats the map's values in a fixed order with the timestamp appended,
        // and it is handed to getCoolcarService together with time.
        String data = "telphone=" + telphone + "&" + "token=" + token + time;
        HttpRequest.execute(RestClient.getCoolcarService(time, data).couponsCenterList(pageIndex, map), new BaseSubscriber<BaseArrayData<CouponsEntity>>(mActivity, true) {
            @Override
            public void onNext(BaseArrayData<CouponsEntity> baseResult) {
                setCouponsEntityList(baseResult.getData());
                // A page with fewer than 8 entries counts as the last one: page 1 with 8 entries
                // sends SUCCESS and moves to page 2; page 2 with 3 entries sends NO_MORE and
                // pageIndex stays 2; an empty first page sends NULL_DATA instead.
                if (getPageIndex() == 1 && getCouponsEntityList().size() == 0) {
                    mHandler.sendEmptyMessage(MSG_COUPONS_NULL_DATA);
                } else if (getCouponsEntityList().size() < 8) {
                    mHandler.sendEmptyMessage(MSG_COUPONS_NO_MORE);
                } else {
                    mHandler.sendEmptyMessage(MSG_COUPONS_SUCCESS);
                    setPageIndex();
                }
            }
        });
    }

    public void couponLists(String time) {
        Map<String, Object> map = new HashMap<>();
        // endTime is fixed at -1 in both the map and the data string.
        map.put("endTime", -1);
        String data = "endTime=-1" + time;
        HttpRequest.execute(RestClient.getCoolcarService(time, data).couponsList(pageIndex1, map), new BaseSubscriber<BaseArrayData<CouponsEntity>>(mActivity, true) {
            @Override
            public void onNext(BaseArrayData<CouponsEntity> baseResult) {
                setCouponsEntityListNoLogin(baseResult.getData());
                if (getPageIndex1() == 1 && getCouponsEntityListNoLogin().size() == 0) {
                    mHandler.sendEmptyMessage(MSG_COUPONS_NULL_DATA1);
                } else if (getCouponsEntityListNoLogin().size() < 8) {
                    mHandler.sendEmptyMessage(MSG_COUPONS_NO_MORE1);
                } else {
                    mHandler.sendEmptyMessage(MSG_COUPONS_SUCCESS1);
                    setPageIndex1();
                }
            }
        });
    }


    /**
     * The type code is sent back only after a non-empty timestamp is stored; an empty value or a
     * read or parse error sends nothing, so the caller's follow-up request never starts.
     */
    public void getCurrentTime(final int type) {
        HttpRequest.execute(RestClient.getCoolcarService().getservertimestamp(), new BaseSubscriber<ResponseBody>(mActivity, false) {
            @Override
            public void onNext(ResponseBody resp) {
                try {
                    JSONObject jsonObject = new JSONObject(resp.string());
                    // optString yields an empty string when the key is missing, so the isEmpty
                    // check also covers a response without data.
                    time = jsonObject.optString("data");
                    if (!TextUtils.isEmpty(time))
                        mHandler.sendEmptyMessage(type);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取用户优惠券列表
     *
     * @param telphone
     * @param token
     * @param type
     * @param time
     */
    public void userCoupons(String telphone, String token, int type, String time) {
        Map<String, Object> map = new HashMap<>();
        map.put("telphone", telphone);
        map.put("token", token);
        String data = "telphone=" + telphone + "&" + "token=" + token + time;
        HttpRequest.execute(RestClient.getCoolcarService(time, data).userCouponsList(type, pageIndex1, map), new BaseSubscriber<BaseArrayData<CouponsEntity>>(mActivity, true) {
            @Override
            public void onNext(BaseArrayData<CouponsEntity> baseResult) {
                setCouponsEntityListNoLogin(baseResult.getData());
                // Unlike the other paged lists, only an empty page ends paging here: a page of 3
                // entries still sends SUCCESS1 and advances pageIndex1, and the next, empty page
                // sends NO_MORE1.
                if (getPageIndex1() == 1 && getCouponsEntityListNoLogin().size() == 0) {
                    mHandler.sendEmptyMessage(MSG_COUPONS_NULL_DATA1);
                } else if (getCouponsEntityListNoLogin().size() == 0) {
                    mHandler.sendEmptyMessage(MSG_COUPONS_NO_MORE1);
                } else {
                    mHandler.sendEmptyMessage(MSG_COUPONS_SUCCESS1);
                    setPageIndex1();
                }
            }
        });
    }

    /**
     * 领取优惠券
     * @param couponIds
     * @param telphone
     * @param time
     * @param token
     */
    public void couponsReceive(String couponIds, String telphone, String time, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("couponIds", couponIds);
        map.put("telphone", telphone);
        map.put("token", token);
        String data = "couponIds=" + couponIds + "&telphone=" + telphone + "&token=" + token + time;

        // On success the handler is notified before the toast is shown; no list is reloaded here.
        HttpRequest.execute(RestClient.getCoolcarService(time, data).couponsReceive(map), new BaseSubscriber<BaseResult>(mActivity, true) {
            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(MSG_COUPONS_RECEIVRE_SUCCESS);
                mActivity.showToast("优惠券领取成功");
            }
        });
    }

    public int getSizeCoupon() {
        return sizeCoupon;
    }

    private List<CouponsEntity> selectCoupons;

    public List<CouponsEntity> getSelectCoupons() {
        return selectCoupons;
    }

    public void setSelectCoupons(List<CouponsEntity> selectCoupons) {
        this.selectCoupons = selectCoupons;
    }


    /**
     * Fetches the coupons usable for the given sku and down payment in one unpaged call; the
     * result replaces selectCoupons.
     */
    public void availableCoupon(String telphone, String time, String token, String skuId, String downPayment) {
        Map<String, Object> map = new HashMap<>();
        map.put("telphone", telphone);
        map.put("token", token);
        map.put("skuId", skuId);
        map.put("downPayment", downPayment);

        String data = "downPayment=" + downPayment + "&skuId=" + skuId + "&telphone=" + telphone + "&" + "token=" + token + time;
        HttpRequest.execute(RestClient.getCoolcarService(time, data).availableCouponList(map), new BaseSubscriber<BaseArrayData<CouponsEntity>>(mActivity, true) {
            @Override
            public void onNext(BaseArrayData<CouponsEntity> baseResult) {
                selectCoupons = baseResult.getData();
                // Guards against a response without a list so that getSizeCoupon returns 0 rather
                // than failing.
                sizeCoupon = selectCoupons == null ? 0 : selectCoupons.size();
                mHandler.sendEmptyMessage(MSG_COUPONS_SUCCESS);
            }
        });
    }

    public int getCouponsSize1() {
        return couponsSize1;
    }

    public int getCouponsSize2() {
        return couponsSize2;
    }

    public int getCouponsSize3() {
        return couponsSize3;
    }

    /**
     * 不同优惠券的数量
     *
     * @param telphone
     * @param token
     * @param type
     * @param time
     */
    public void couponsSize(String telphone, String token, int type, String time,final int type1) {
        Map<String, Object> map = new HashMap<>();
        map.put("telphone", telphone);
        map.put("token", token);
        String data = "telphone=" + telphone + "&" + "token=" + token + time;
        // type selects which count the server returns, while type1 selects the field that stores
        // it and is also the message code sent back.
        HttpRequest.execute(RestClient.getCoolcarService(time,data).userCouponListSize(type,map), new BaseSubscriber<ResponseBody>(mActivity, false) {
            @Override
            public void onNext(ResponseBody resp) {
                try {
                    JSONObject jsonObject = new JSONObject(resp.string());
                    switch (type1) {
                        case 802:
                            couponsSize1 = jsonObject.optInt("data");
                            break;
                        case 803:
                            couponsSize2 = jsonObject.optInt("data");
                            break;
                        case 804:
                            couponsSize3 = jsonObject.optInt("data");
                            break;
                    }
                    // Sent even when type1 matches none of the cases, in which case no count field
                    // changes.
                    mHandler.sendEmptyMessage(type1);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
