/*
 * Drives the second home screen controller: store list, city id lookup, QR-code login, update
 * check, car lists by type, paged activities, share-gift data, server time, guide items, and two
 * statistics reports. Each request runs asynchronously through HttpRequest.execute, stores its
 * result in a field, and posts a message to the Handler. Several requests post the same code
 * (MSG_STORE_LIST_SUCCESS comes from storeList, getCarTypeDatas and shareActivities), so the
 * handler must know which request is pending. The guide and statistics requests take a time string
 * from the caller. They pass it, along with a query-style string of the same parameters, to
 * RestClient.getCoolcarService(time, httpType).
 */
package com.galrivo.xc.ui.home;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.galrivo.xc.entity.HomeCarEntity;
import com.galrivo.xc.entity.HotActivityEntity;
import com.galrivo.xc.entity.IndexTwoPointEntity;
import com.galrivo.xc.retrofit.BaseArrayData;
import com.galrivo.xc.retrofit.BaseResult;
import com.galrivo.xc.retrofit.BaseSubscriber;
import com.galrivo.xc.retrofit.HttpRequest;
import com.galrivo.xc.retrofit.RestClient;
import com.galrivo.xc.ui.home.entity.LocationEntity;
import com.galrivo.xc.ui.home.entity.StroesEntity;
import com.galrivo.xc.ui.home.entity.UpdateBean;
import com.galrivo.xc.util.CommUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexController {

    private List<StroesEntity> mStoreList;
    /**
     * Count of stores from the last non-empty storeList result. An empty result leaves the
     * previous count.
     */
    private int totlaNum = 0;
    /**
     * Page for getActivities. Unlike HomeController.getHotCarType, it advances on any response
     * except an empty first page.
     */
    private int indexPage = 1;
    private Context mContext;
    private Handler mHandler;
    private UpdateBean mUpdateBean;
    /**
     * Package-private. setHotActivityList turns null into an empty list, but before the first
     * response this field is still null.
     */
    List<HotActivityEntity.RecordsBean> mHotActivityList;

    public static final int MSG_STORE_LIST_FAILUE = 1;
    public static final int MSG_STORE_LIST_NO_MORE = 2;
    /**
     * Posted by storeList, getCarTypeDatas and shareActivities. The handler has to know which of
     * these is outstanding.
     */
    public static final int MSG_STORE_LIST_SUCCESS = 275;
    private List<HomeCarEntity.RecordsBean> mHotCarList;
    /**
     * Empty string until getCityCode(String) receives a non-empty id.
     */
    private String CityCode = "";
    public static final int MSG_LOCATION_SUCCESS = 3;
    public static final int MSG_SCANLOGIN_SUCCESS = 4;//二维码
    public static final int MSG_UPDATE_APP_SUCCESS = 4;
    /**
     * Per-type car lists filled by getCarTypeDatas: type 10 goes to list 1, 9 to list 2, 2 to list
     * 3, and 22 to mHotCarList4.
     */
    private List<HomeCarEntity.RecordsBean> mHotCarList1;
    private List<HomeCarEntity.RecordsBean> mHotCarList2;
    private List<HomeCarEntity.RecordsBean> mHotCarList3;
    /**
     * download and code come from the share response. time holds the server timestamp text from
     * getCurrentTime.
     */
    String download;
    String code;
    String time;

    public List<HomeCarEntity.RecordsBean> getHotCarList4() {
        return mHotCarList4;
    }

    public void setHotCarList4(List<HomeCarEntity.RecordsBean> hotCarList4) {
        mHotCarList4 = hotCarList4;
    }

    private List<HomeCarEntity.RecordsBean> mHotCarList4;


    public IndexController(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    public UpdateBean getUpdateBean() {
        return mUpdateBean;
    }

    public void setUpdateBean(UpdateBean updateBean) {
        mUpdateBean = updateBean;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public List<StroesEntity> getStoreList() {
        return mStoreList;
    }

    public void setStoreList(List<StroesEntity> storeList) {
        mStoreList = storeList;
    }

    public int getTotlaNum() {
        return totlaNum;
    }

    public void setTotlaNum(int totlaNum) {
        this.totlaNum = totlaNum;
    }

    public int getIndexPage() {
        return indexPage;
    }

    public void setIndexPage(int indexPage) {
        this.indexPage = indexPage;
    }

    public void setIndexPage() {
        ++indexPage;
    }

    public List<HomeCarEntity.RecordsBean> getHotCarList1() {
        return mHotCarList1;
    }

    public void setHotCarList1(List<HomeCarEntity.RecordsBean> hotCarList1) {
        mHotCarList1 = hotCarList1;
    }

    public List<HomeCarEntity.RecordsBean> getHotCarList2() {
        return mHotCarList2;
    }

    public void setHotCarList2(List<HomeCarEntity.RecordsBean> hotCarList2) {
        mHotCarList2 = hotCarList2;
    }

    public List<HomeCarEntity.RecordsBean> getHotCarList3() {
        return mHotCarList3;
    }

    public void setHotCarList3(List<HomeCarEntity.RecordsBean> hotCarList3) {
        mHotCarList3 = hotCarList3;
    }

    public List<HomeCarEntity.RecordsBean> getHotCarList() {
        // Lazily creates and keeps an empty list, so this getter never returns null, and later
        // calls return the same instance until the setter replaces it.
        return mHotCarList == null ? mHotCarList = new ArrayList<>() : mHotCarList;
    }

    public void setHotCarList(List<HomeCarEntity.RecordsBean> hotCarList) {
        mHotCarList = hotCarList;
    }

    public void storeList(String cityCode) {
        HttpRequest.execute(RestClient.getCoolcarService().businessstore(cityCode), new BaseSubscriber<BaseArrayData<StroesEntity>>(mContext, true) {
            @Override
            public void onNext(BaseArrayData<StroesEntity> entityBaseResult) {
                mStoreList = entityBaseResult.getData();
                if (mStoreList != null && mStoreList.size() > 0) {
                    // Matches the size of the list just stored.
                    totlaNum = entityBaseResult.getData().size();
                    mHandler.sendEmptyMessage(MSG_STORE_LIST_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(MSG_STORE_LIST_FAILUE);
                }
            }
        });
    }

    /**
     * 定位过来更新城市id
     *
     * @param id
     */
    public void getCityCode(String id) {
        // Overloads the getter's name. It sends the located city code and, on success, replaces
        // CityCode with the returned id. If data is null or the id is empty, no message is sent
        // and CityCode keeps its old value.
        Map<String, Object> params = new HashMap<>();
        params.put("cityCode", id);
        HttpRequest.execute(RestClient.getCoolcarService().cityCode(params), new BaseSubscriber<BaseResult<LocationEntity>>(mContext, false) {
            @Override
            public void onNext(BaseResult<LocationEntity> o) {
                if (o.getData() != null && !TextUtils.isEmpty(o.getData().getId())) {
                    setCityCode(o.getData().getId());
                    mHandler.sendEmptyMessage(MSG_LOCATION_SUCCESS);
                }
            }
        });
    }

    /**
     * 扫码登录
     *
     * @param token
     * @param phone
     */
    public void qcLogin(String token, String phone, String id) {
        // Passes id, phone, token in that order, which differs from the parameter order. Any
        // response reaching onNext posts MSG_SCANLOGIN_SUCCESS.
        HttpRequest.execute(RestClient.getCoolcarService().qrcode(id, phone, token), new BaseSubscriber<BaseResult>(mContext, true) {
            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(MSG_SCANLOGIN_SUCCESS);
            }
        });
    }

    /**
     * 检查更新
     */
    public void updateApp() {
        // Sends the fixed argument "1". Only a non-null data object posts a message. Otherwise
        // mUpdateBean becomes null and nothing is sent.
        HttpRequest.execute(RestClient.getCoolcarService().UpdateApp("1"), new BaseSubscriber<BaseResult<UpdateBean>>(mContext, false) {
            @Override
            public void onNext(BaseResult<UpdateBean> baseResult) {
                mUpdateBean = baseResult.getData();
                if (mUpdateBean != null) {
                    mHandler.sendEmptyMessage(MSG_UPDATE_APP_SUCCESS);
                }
            }
        });
    }

    /**
     * @param type     车辆类型
     * @param cityCode
     * @param current
     * @param size
     */
    public void getCarTypeDatas(int type, String cityCode, int current, int size) {
        // Loads one page of cars of the given type. The empty and non-empty branches below choose
        // the handler messages by type.
        HttpRequest.execute(RestClient.getCoolcarService().getCarDatas(type, cityCode, current, size), new BaseSubscriber<BaseArrayData<HomeCarEntity.RecordsBean>>(mContext, false) {
            @Override
            public void onNext(BaseArrayData<HomeCarEntity.RecordsBean> baseResult) {
                if (baseResult.getData().size() == 0) {
                    // 无数据时按类型发送 type + 300
                    switch (type) {
                        case 2://试驾新车
                            mHandler.sendEmptyMessage(302);
                            break;
                        case 9://最新上架
                            mHandler.sendEmptyMessage(309);
                            break;
                        case 10: //新车推荐
                            mHandler.sendEmptyMessage(310);
                            break;
                        case 22:
                            mHandler.sendEmptyMessage(322);
                            break;
                        default:
                            // Types other than 2, 9, 10 and 22 post MSG_STORE_LIST_FAILUE (1) when
                            // empty. Example: type 9 with no cars posts 309.
                            mHandler.sendEmptyMessage(MSG_STORE_LIST_FAILUE);
                            break;
                    }

                } else {
                    // Every non-empty result replaces the shared list first, whatever the type.
                    // The per-type list for a known type then holds the same list object.
                    setHotCarList(baseResult.getData());
                    switch (type) {
                        case 10:
                            setHotCarList1(baseResult.getData());
                            break;
                        case 9:
                            setHotCarList2(baseResult.getData());
                            break;
                        case 2:
                            setHotCarList3(baseResult.getData());
                            break;
                        case 22:
                            setHotCarList4(baseResult.getData());
                            break;

                    }
                    switch (type) {
                        case 2:
                        case 9:
                        case 10:
                        case 22:
                            mHandler.sendEmptyMessage(MSG_STORE_LIST_SUCCESS);
                            // Known types post two messages: 275, then type + 200. Type 9 posts
                            // 275 then 209, and type 22 posts 275 then 222.
                            mHandler.sendEmptyMessage(type + 200);
                            break;
                        default:
                            mHandler.sendEmptyMessage(MSG_STORE_LIST_SUCCESS);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 首页活动
     *
     * @return
     */
    public List<HotActivityEntity.RecordsBean> getHotActivityList() {
        return mHotActivityList;
    }

    public void setHotActivityList(List<HotActivityEntity.RecordsBean> hotActivityList) {
        mHotActivityList = hotActivityList == null ? new ArrayList<>() : hotActivityList;
    }

    public void getActivities() {
        // Requests the page currently held in indexPage.
        HttpRequest.execute(RestClient.getCoolcarService().getActivitis(getIndexPage()), new BaseSubscriber<BaseResult<HotActivityEntity>>(mContext, true) {
            @Override
            public void onNext(BaseResult<HotActivityEntity> hotActivityEntityBaseResult) {
                // Null data passes null, which the setter turns into an empty list, so the size
                // checks below cannot throw.
                setHotActivityList(hotActivityEntityBaseResult.getData() != null ? hotActivityEntityBaseResult.getData().records : null);
                //加载首页没数据
                if (getIndexPage() == 1 && getHotActivityList().size() == 0) {
                    mHandler.sendEmptyMessage(HomeController.MSG_INDEX_CAR_FALSE);
                } else {
                    // The page advances before the size check, so a short page still moves it.
                    // Examples: page 1 with 5 records becomes page 2 and sends NO_MORE, page 2
                    // with 8 records becomes 3 and sends SUCCESS, and page 1 with 0 records stays
                    // 1 and sends CAR_FALSE.
                    setIndexPage();
                    if (getHotActivityList().size() < 8) {
//封装空view显示
                        mHandler.sendEmptyMessage(HomeController.MSG_INDEX_CAR_NO_MORE);
                    } else {
                        mHandler.sendEmptyMessage(HomeController.MSG_INDEX_CAR_SUCCESS);
                    }
                }
            }
        });
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 分享有礼接口
     *
     * @param token
     * @param phone
     */
    public void shareActivities(String token, String phone) {
        // Sends the token and phone under the keys "token" and "telphone". The raw ResponseBody is
        // parsed by hand below.
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("telphone", phone);
        HttpRequest.execute(RestClient.getCoolcarService().activitiesShare(params), new BaseSubscriber<ResponseBody>(mContext, true) {
            @Override
            public void onNext(ResponseBody baseResult) {
                try {
                    // ResponseBody.string() reads and consumes the body, so it is read once into a
                    // local.
                    String string = baseResult.string();
                    JSONObject jsonObject = new JSONObject(string);
                    // getJSONObject throws JSONException if "data" is missing or not an object.
                    // The exception is caught below, and no message is sent. optString then yields
                    // "" for missing keys.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    setDownload(jsonObject1.optString("download"));
                    setCode(jsonObject1.optString("code"));
                    // Posts only if at least one of code or download is non-empty.
                    if (!TextUtils.isEmpty(getCode()) || !TextUtils.isEmpty(getDownload()))
                        mHandler.sendEmptyMessage(MSG_STORE_LIST_SUCCESS);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * 获取服务器时间戳
     *
     * @param type
     */
    public void getCurrentTime(int type) {

        // The caller's type becomes the message code, so each caller chooses how the handler
        // recognises the result.
        HttpRequest.execute(RestClient.getCoolcarService().getservertimestamp(), new BaseSubscriber<ResponseBody>(mContext, false) {
            @Override
            public void onNext(ResponseBody baseResult) {
                try {
                    JSONObject jsonObject = new JSONObject(baseResult.string());
                    // optString gives "" when "data" is absent. In that case no message is posted,
                    // though time is still overwritten.
                    time = jsonObject.optString("data");
                    setTime(time);
                    if (!TextUtils.isEmpty(getTime()))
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
     * 主页找车引导选择型号
     */
    public static final int MSG_INDEX_TWO_POINT = 22;
    /**
     * Guide items filled by getIndexTwoPoint. The setter stores null or an empty list too.
     */
    List<IndexTwoPointEntity> mPointList;

    public List<IndexTwoPointEntity> getPointList() {
        return mPointList;
    }

    public void setPointList(List<IndexTwoPointEntity> pointList) {
        mPointList = pointList;
    }

    public void getIndexTwoPoint(String time) {
        Map<String, Object> params = new HashMap<>();
        params.put("buriedPointId", "-1");//页面埋点id
        // The int -1 is concatenated as text, and time is appended with no separator. For time
        // "1700000000" the string is "buriedPointId=-11700000000".
        String httpType = "buriedPointId=" + -1 + time;
        // Posts MSG_INDEX_TWO_POINT only for a non-empty list, but the list is stored either way.
        HttpRequest.execute(RestClient.getCoolcarService(time, httpType).indexTwoPoint(params), new BaseSubscriber<BaseArrayData<IndexTwoPointEntity>>(mContext, true) {
            @Override
            public void onNext(BaseArrayData<IndexTwoPointEntity> baseResult) {
                setPointList(baseResult.getData());
                if (baseResult.getData() != null && baseResult.getData().size() > 0) {
                    mHandler.sendEmptyMessage(MSG_INDEX_TWO_POINT);
                }
            }
        });
    }

    /**
     * 统计
     *
     * @param userId 用户ID
     * @param time
     */
    public void statistical(String userId, String time) {

        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("facNo", CommUtil.getUniquePsuedoID());//设备序列号
        params.put("appSourceType", CommUtil.getAppMetaData(mContext));
        // Lists the keys in alphabetical order with time appended at the end. The id and metadata
        // helpers run again here, so the string matches the map only if they return the same value
        // each time.
        String httpType = "appSourceType=" + CommUtil.getAppMetaData(mContext) + "&facNo=" + CommUtil.getUniquePsuedoID() + "&userId=" + userId + time;
        // The response is ignored, and no message is posted.
        HttpRequest.execute(RestClient.getCoolcarService(time, httpType).statisticalMain(params), new BaseSubscriber<BaseResult>(mContext, false) {
            @Override
            public void onNext(BaseResult baseResult) {

            }
        });
    }

    /**
     * 统计
     *
     * @param userId
     * @param buriedPointId 埋点页面id
     */
    public void statisticalApp(String userId, String buriedPointId, String time) {

        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("facNo", CommUtil.getUniquePsuedoID());//设备序列号
        params.put("buriedPointId", buriedPointId);
        // Builds the keys in alphabetical order (buriedPointId, facNo, userId), then appends time
        // directly.
        String httpType = "buriedPointId=" + buriedPointId + "&facNo=" + CommUtil.getUniquePsuedoID() + "&userId=" + userId + time;
        // As in statistical, nothing is done with the response.
        HttpRequest.execute(RestClient.getCoolcarService(time, httpType).statisticalApp(params), new BaseSubscriber<BaseResult>(mContext, false) {
            @Override
            public void onNext(BaseResult baseResult) {

            }
        });
    }
}
