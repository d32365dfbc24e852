/*
 * Loads the home screen's data over the network: banners, brands, a week of rental prices,
 * activities, paged hot cars, and the owner business list. Each request runs through
 * HttpRequest.execute with a BaseSubscriber. Its onNext stores the parsed list in a field and
 * posts an empty message to the Handler given to the constructor. The UI then reads the stored
 * list through the matching getter. Two banner requests write the same mBannarList field, so the
 * message code, not the field, tells which request filled it. indexPage holds the paging state for
 * getHotCarType and moves forward only after a full page arrives.
 */
package com.galrivo.xc.ui.home;

import android.content.Context;
import android.os.Handler;

import com.galrivo.xc.entity.HomeActivityEntity;
import com.galrivo.xc.entity.HomeBannerEntity;
import com.galrivo.xc.entity.HomeBrandEntity;
import com.galrivo.xc.entity.HomeCarEntity;
import com.galrivo.xc.entity.HomePricesEntity;
import com.galrivo.xc.retrofit.BaseArrayData;
import com.galrivo.xc.retrofit.BaseResult;
import com.galrivo.xc.retrofit.BaseSubscriber;
import com.galrivo.xc.retrofit.HttpRequest;
import com.galrivo.xc.retrofit.RestClient;
import com.galrivo.xc.ui.home.entity.OwnerEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeController {

    /**
     * Page number sent by getHotCarType. It starts at 1. The no-argument setIndexPage() advances
     * it after a page of 8 or more records, and setIndexPage(int) can put it back, for example to
     * 1.
     */
    int indexPage = 1;
    private Handler mHandler;
    private Context mContext;

    /**
     * Message codes posted to mHandler, one success and one failure code per request. The values
     * are not consecutive (CAR_FALSE is 16, the owner code is 290), so the handler has to match
     * these exact constants. IndexController.getActivities also posts the three MSG_INDEX_CAR
     * codes.
     */
    public static final int MSG_INDEX_BANNAR_SUCCESS = 1;
    public static final int MSG_INDEX_BANNAR_FALSE = 2;
    public static final int MSG_INDEX_PRICE_SUCCESS = 3;
    public static final int MSG_INDEX_PRICE_FALSE = 4;
    public static final int MSG_INDEX_BRAND_SUCCESS = 5;
    public static final int MSG_INDEX_BRAND_FALSE = 6;
    public static final int MSG_INDEX_AC_SUCCESS = 7;
    public static final int MSG_INDEX_AC_FALSE = 8;
    public static final int MSG_INDEX_CAR_SUCCESS = 9;
    public static final int MSG_INDEX_CAR_FALSE = 16;
    public static final int MSG_INDEX_PHONE_FALSE = 17;
    public static final int MSG_INDEX_CAR_NO_MORE = 18;
    public static final int MSG_CAR_BANNAR_FALSE = 33;
    public static final int MSG_CAR_BANNAR_SUCCESS = 49;
    public static final int MSG_INDEX_OWER_DATAS = 290;


    /**
     * 轮播数据
     */
    private List<HomeBannerEntity> mBannarList;
    /**
     * 品牌数据
     */
    private List<HomeBrandEntity.DataBean> mBrandList;
    /**
     * 一个星期汽车租赁价格
     */
    private List<HomePricesEntity.DataBean> mPriceList;
    /**
     * 活动数据
     */
    private List<HomeActivityEntity.DataBean> mHotAcList;
    /**
     * 热销车型
     */
    private List<HomeCarEntity.RecordsBean> mHotCarList;
    /**
     * Written only through setOwnerEntityList from ownerList's onNext.
     */
    private List<OwnerEntity> mOwnerEntityList;

    public List<OwnerEntity> getOwnerEntityList() {
        return mOwnerEntityList;
    }

    public void setOwnerEntityList(List<OwnerEntity> ownerEntityList) {
        mOwnerEntityList = ownerEntityList;
    }

    /**
     * The context is passed to every BaseSubscriber. The handler receives every result message,
     * all of them posted from onNext callbacks.
     */
    public HomeController(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    public List<HomePricesEntity.DataBean> getPriceList() {
        return mPriceList;
    }

    public List<HomeBannerEntity> getBannarList() {
        return mBannarList;
    }

    public List<HomeBrandEntity.DataBean> getBrandList() {
        return mBrandList;
    }

    public List<HomeActivityEntity.DataBean> getHotAcList() {
        return mHotAcList;
    }

    public List<HomeCarEntity.RecordsBean> getHotCarList() {
        return mHotCarList;
    }

    public void getIndexBannar(String cicyCode) {
        // Requests banners for the given city code with the fixed arguments 3 and 0, and stores
        // them in mBannarList. getCarBannar writes the same field.
        HttpRequest.execute(RestClient.getCoolcarService().getHomeBannar(cicyCode, 3, 0), new BaseSubscriber<BaseArrayData<HomeBannerEntity>>(mContext, false) {
            @Override
            public void onNext(BaseArrayData<HomeBannerEntity> baseArrayData) {
                mBannarList = baseArrayData.getData();
                // A null list and an empty list both count as failure. In either case
                // getBannarList then returns that null or empty value.
                if (mBannarList != null && mBannarList.size() > 0) {
                    mHandler.sendEmptyMessage(MSG_INDEX_BANNAR_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(MSG_INDEX_BANNAR_FALSE);
                }
            }
        });
    }

    /**
     * 返回车型列表页转播图
     */
    public void getCarBannar() {
        // Uses "all" in place of a city code, with the arguments 10 and 0. Its own message codes
        // let the handler tell this result from getIndexBannar's, because both overwrite
        // mBannarList.
        HttpRequest.execute(RestClient.getCoolcarService().getHomeBannar("all", 10, 0), new BaseSubscriber<BaseArrayData<HomeBannerEntity>>(mContext, true) {
            @Override
            public void onNext(BaseArrayData<HomeBannerEntity> baseArrayData) {
                mBannarList = baseArrayData.getData();
                if (mBannarList != null && mBannarList.size() > 0) {
                    mHandler.sendEmptyMessage(MSG_CAR_BANNAR_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(MSG_CAR_BANNAR_FALSE);
                }
            }
        });
    }

    public void getIndexBrandList() {
        // Sends the fixed arguments 1 and 8. A null or empty result posts MSG_INDEX_BRAND_FALSE.
        HttpRequest.execute(RestClient.getCoolcarService().getBrandList(1, 8), new BaseSubscriber<HomeBrandEntity>(mContext, false) {
            @Override
            public void onNext(HomeBrandEntity homeBrandEntity) {
                mBrandList = homeBrandEntity.getData();
                if (mBrandList != null && mBrandList.size() > 0) {
                    mHandler.sendEmptyMessage(MSG_INDEX_BRAND_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(MSG_INDEX_BRAND_FALSE);
                }
            }
        });
    }

    public void getPriceLists() {
        // Sends the fixed argument 1 and replaces mPriceList with whatever list the response
        // holds.
        HttpRequest.execute(RestClient.getCoolcarService().getPriceList(1), new BaseSubscriber<HomePricesEntity>(mContext, true) {
            @Override
            public void onNext(HomePricesEntity homePricesEntity) {
                mPriceList = homePricesEntity.getData();
                if (mPriceList != null && mPriceList.size() > 0) {
                    mHandler.sendEmptyMessage(MSG_INDEX_PRICE_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(MSG_INDEX_PRICE_FALSE);
                }
            }
        });
    }

    public void getHotActivity(String cityCode) {
        // Sends the city code with 4 and 0. Success requires a non-null, non-empty list.
        HttpRequest.execute(RestClient.getCoolcarService().getHotBannerlist(cityCode, 4, 0), new BaseSubscriber<HomeActivityEntity>(mContext, false) {
            @Override
            public void onNext(HomeActivityEntity homeActivityEntity) {
                mHotAcList = homeActivityEntity.getData();
                if (mHotAcList != null && mHotAcList.size() > 0) {
                    mHandler.sendEmptyMessage(MSG_INDEX_AC_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(MSG_INDEX_AC_FALSE);
                }
            }
        });

    }


    public int getIndexPage() {
        return indexPage;
    }

    public void setIndexPage(int indexPage) {
        this.indexPage = indexPage;
    }

    /**
     * Called by getHotCarType after a full page, so the next call asks for the following page.
     */
    public void setIndexPage() {
        ++indexPage;
    }

    public void getHotCarType() {
        // Reads indexPage when the request is built. Changing it before the response arrives does
        // not alter the page already requested.
        HttpRequest.execute(RestClient.getCoolcarService().getHotCarList(getIndexPage()), new BaseSubscriber<BaseResult<HomeCarEntity>>(mContext, true) {
            @Override
            public void onNext(BaseResult<HomeCarEntity> homeCarEntity) {
                HomeCarEntity data = homeCarEntity.getData();
                // A null body or null records becomes an empty list, so the size checks below
                // cannot throw. mHotCarList holds only the latest page and is not an accumulated
                // list.
                mHotCarList = data != null && data.records != null ? data.records : new ArrayList<>();
                //加载首页没数据
                if (getIndexPage() == 1 && mHotCarList.size() == 0) {
                    mHandler.sendEmptyMessage(MSG_INDEX_CAR_FALSE);
                } else if (mHotCarList.size() < 8) {
//封装空view显示
                    mHandler.sendEmptyMessage(MSG_INDEX_CAR_NO_MORE);
                } else {
                    // The page advances before the success message, so a handler that requests
                    // again gets the next page. Examples: page 1 with 0 records sends
                    // MSG_INDEX_CAR_FALSE, page 1 with 5 records sends NO_MORE and the page stays
                    // 1, and page 2 with 8 records moves to 3 and sends SUCCESS. A later page with
                    // 0 records falls into the NO_MORE branch.
                    setIndexPage();
                    mHandler.sendEmptyMessage(MSG_INDEX_CAR_SUCCESS);
                }

            }
        });
    }

    public void orderCar(String phone, String loginTelphone) {
        // phone goes to orderCar as its own argument, and loginTelphone goes in the parameter map.
        Map<String, Object> params = new HashMap<>();
        params.put("loginTelphone", loginTelphone);
        HttpRequest.execute(RestClient.getCoolcarService().orderCar(phone, params), new BaseSubscriber<BaseResult>(mContext, false) {
            @Override
            public void onNext(BaseResult baseResult) {
                // The response body is not inspected. Any response that reaches onNext posts
                // MSG_INDEX_PHONE_FALSE.
                mHandler.sendEmptyMessage(MSG_INDEX_PHONE_FALSE);
            }
        });
    }

    /**
     * 主营业务
     */
    public void ownerList() {
        HttpRequest.execute(RestClient.getCoolcarService().getOwnerList(), new BaseSubscriber<BaseArrayData<OwnerEntity>>(mContext, false) {
            @Override
            public void onNext(BaseArrayData<OwnerEntity> ownerEntityBaseArrayData) {
                setOwnerEntityList(ownerEntityBaseArrayData.getData());
                // An empty or null list posts no message, so the handler hears nothing in that
                // case.
                if (getOwnerEntityList() != null && getOwnerEntityList().size() > 0) {
                    mHandler.sendEmptyMessage(MSG_INDEX_OWER_DATAS);
                }
            }
        });
    }

}
