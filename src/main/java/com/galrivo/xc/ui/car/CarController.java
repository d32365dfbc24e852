/*
 * Wraps the app's car-related HTTP calls: most request methods build a parameter map, run a
 * RestClient service call through HttpRequest.execute with a BaseSubscriber, store the parsed
 * reply in a field of this controller and then post an empty message to the Handler given at
 * construction. The screen that owns that Handler reads the stored data back through the getters
 * once it sees the message code, so each field is written before its message is sent. A later
 * reply of the same kind overwrites the earlier one. Two page counters, pageIndex and
 * pageIndexSearch, are shared by the paged list calls and advance only when a reply is accepted;
 * callers restart paging with the int setters.
 */
package com.galrivo.xc.ui.car;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.galrivo.xc.entity.CarDateilEntity;
import com.galrivo.xc.entity.CarListEntity;
import com.galrivo.xc.entity.CityEntity;
import com.galrivo.xc.entity.HomeBrandEntity;
import com.galrivo.xc.entity.HomePricesEntity;
import com.galrivo.xc.entity.OrderInfoEntity;
import com.galrivo.xc.retrofit.BaseArrayData;
import com.galrivo.xc.retrofit.BaseResult;
import com.galrivo.xc.retrofit.BaseSubscriber;
import com.galrivo.xc.retrofit.HttpRequest;
import com.galrivo.xc.retrofit.RestClient;
import com.galrivo.xc.ui.home.entity.CarBrandTypeEntity;
import com.galrivo.xc.ui.home.entity.CarDetialPirceEntity;
import com.galrivo.xc.ui.home.entity.LocationStoreEntity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.JSONUtils;
import com.galrivo.xc.util.MLog;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CarController {
    // 品牌接口
    public static final int CAR_BRADN_LIST_SUCCESS = 1;
    /**
     * The brand pair is reused beyond the brand calls: planCar and merchantsAuth also send
     * CAR_BRADN_LIST_SUCCESS, so the handler has to know which request it started to read the code
     * correctly.
     */
    public static final int CAR_BRADN_LIST_FAILE = 2;

    // 品牌车型接口
    public static final int CAR_CAR_LIST_SUCCESS = 9;
    /**
     * This success/fail pair is shared by getCarList, getCarListNew and getCarModelList, so a
     * screen that starts more than one of them cannot tell the replies apart by code alone.
     */
    public static final int CAR_CAR_LIST_FAILE = 16;
    public static final int CAR_CAR_LIST_NO_MORE = 17;
    /**
     * The variants ending in 1 are sent only by getSearchCarList, which keeps search pages apart
     * from the ordinary car list that uses 9, 16 and 17.
     */
    public static final int CAR_CAR_LIST_SUCCESS1 = 265;
    public static final int CAR_CAR_LIST_FAILE1 = 257;
    public static final int CAR_CAR_LIST_NO_MORE1 = 273;


    /**
     * Sent by both productDetial and productDetial2 after mCarDateilEntity has been replaced.
     */
    public static final int CAR_CAR_DETIAL_INFO = 18;
    public static final int CAR_LOCATION_STORE_LIST_SUCCESS = 19;
    // 获取某个门店下某个车型公布详情
    public static final int CAR_LOCATION_STORE_LIST_SUCCESS2 = 20;
    public static final int CAR_APPOINT_SUCCESS = 21;
    public static final int CAR_COLLECTION_SUCCESS = 22;
    public static final int CAR_COLLECTION_FAILE = 23;
    /**
     * Sent by collectionCarNums, by advisoryorder and by addAppointment when its code argument is
     * 102, so its meaning depends on which call was made.
     */
    public static final int CAR_COLLECTION_NUM = 24;
    public static final int CAR_IS_FAVORITE = 25;

    /**
     * Each of the three price requests has its own success and failure pair, so the three lists
     * can load at the same time without their messages being confused.
     */
    public static final int CAR_PRICE_LIST_SUCCESS1 = 3;
    public static final int CAR_PRICE_LIST_FAILE1 = 4;
    public static final int CAR_PRICE_LIST_SUCCESS2 = 5;
    public static final int CAR_PRICE_LIST_FAILE2 = 6;
    public static final int CAR_PRICE_LIST_SUCCESS3 = 7;
    public static final int CAR_PRICE_LIST_FAILE3 = 8;


    /**
     * Sent by getSecondCarListNew and getSecondList; an empty first page gives SECOND_CAR_NULL and
     * a short later page gives SECOND_CAR_NOMORE.
     */
    public static final int SECOND_CAR_SUCCESS = 32;
    public static final int SECOND_CAR_NULL = 34;
    public static final int SECOND_CAR_NOMORE = 37;

    /**
     * The list fields stay null until a request that fills them returns, and each reply replaces
     * the whole list rather than adding to it.
     */
    private List<HomeBrandEntity.DataBean> mBrandList;
    private List<HomePricesEntity.DataBean> mPriceList;
    private List<HomePricesEntity.DataBean> mShoufuList;
    private List<HomePricesEntity.DataBean> mYuegongList;
    /**
     * Written by getCarList, getCarListNew, getSecondCarListNew and getSecondList, so it holds
     * only the page from whichever of these answered last, not the pages loaded before it.
     */
    private List<CarListEntity.DataBean.RecordsBean> mCarList;
    private List<CarListEntity.DataBean.RecordsBean> mSearchCarList;
    private List<CityEntity> mCityEntityList;
    /**
     * Null until getCarModelList or setBrandTypeEntityList first runs; after that the setter keeps
     * it non-null.
     */
    List<CarBrandTypeEntity> mBrandTypeEntityList;
    List<CityEntity.CityListBean> mCityListBeans;

    /**
     * Raw response text from collectionCarNums, or null when reading that body failed.
     */
    private String collectionNum;

    public String getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    /**
     * Set by addAppointment, zycdownment and planCar from the returned OrderInfoEntity;
     * zycdownment and planCar clear it to null when the reply has no data.
     */
    String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    private LocationStoreEntity mLocationStoreEntity;

    public LocationStoreEntity getLocationStoreEntity() {
        return mLocationStoreEntity;
    }

    public void setLocationStoreEntity(LocationStoreEntity locationStoreEntity) {
        mLocationStoreEntity = locationStoreEntity;
    }

    private CarDetialPirceEntity mCarDetialPirceEntity;

    public CarDetialPirceEntity getCarDetialPirceEntity() {
        return mCarDetialPirceEntity;
    }

    public void setCarDetialPirceEntity(CarDetialPirceEntity carDetialPirceEntity) {
        mCarDetialPirceEntity = carDetialPirceEntity;
    }


    private Handler mHandler;
    private Context mContext;

    /**
     * The handler receives every result code this class posts, and the context is handed to each
     * BaseSubscriber it creates.
     */
    public CarController(Handler handler, Context context) {
        this.mHandler = handler;
        this.mContext = context;
    }

    private CarDateilEntity mCarDateilEntity;

    public CarDateilEntity getCarDateilEntity() {
        return mCarDateilEntity;
    }

    public void setCarDateilEntity(CarDateilEntity carDateilEntity) {
        mCarDateilEntity = carDateilEntity;
    }


    /**
     * One-based page for getSearchCarList, kept separate from pageIndex so paging through search
     * results does not move the ordinary list counter.
     */
    private int pageIndexSearch = 1;

    public int getPageIndexSearch() {
        return pageIndexSearch;
    }

    public void setPageIndexSearch(int pageIndexSearch) {
        this.pageIndexSearch = pageIndexSearch;
    }

    /**
     * Called by getSearchCarList each time a page is accepted, so the next call asks for the
     * following page.
     */
    public void setPageIndexSearch() {
        this.pageIndexSearch += 1;
    }

    /**
     * One-based page shared by the car-list and second-hand list methods; nothing in this class
     * resets it, so callers set it back to 1 before a fresh query.
     */
    private int pageIndex = 1;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Advances by one after each accepted list page, including a short final page.
     */
    public void setPageIndex() {
        this.pageIndex += 1;
    }

    public List<HomeBrandEntity.DataBean> getBrandList() {
        return mBrandList;
    }

    public List<HomePricesEntity.DataBean> getPriceList() {
        return mPriceList;
    }

    public List<HomePricesEntity.DataBean> getShoufuList() {
        return mShoufuList;
    }

    public List<HomePricesEntity.DataBean> getYuegongList() {
        return mYuegongList;
    }

    public List<CarListEntity.DataBean.RecordsBean> getCarList() {
        return mCarList;
    }

    public List<CarListEntity.DataBean.RecordsBean> getSearchCarList() {
        return mSearchCarList;
    }

    // 品牌列表
    public void getBrandInfos() {
        // An empty or missing data list leaves mBrandList unchanged and sends the failure code.
        // getBrandInfos1 and getBrandAll differ only in the endpoint, so whichever of the three
        // returns last decides mBrandList.
        HttpRequest.execute(RestClient.getCoolcarService().getBrandList(1, 0), new BaseSubscriber<HomeBrandEntity>(mContext,true) {
            @Override
            public void onNext(HomeBrandEntity homeBrandEntity) {
                if (homeBrandEntity.getData() != null && homeBrandEntity.getData().size() > 0) {
                    mBrandList = homeBrandEntity.getData();
                    mHandler.sendEmptyMessage(CAR_BRADN_LIST_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(CAR_BRADN_LIST_FAILE);
                }
            }
        });
    }

/**
 * 首页品牌接口
 * */
    public void getBrandInfos1() {
        // Same handling as getBrandInfos, with the field and messages shared, against the home
        // brand endpoint.
        HttpRequest.execute(RestClient.getCoolcarService().getBrandListHome(), new BaseSubscriber<HomeBrandEntity>(mContext,true) {
            @Override
            public void onNext(HomeBrandEntity homeBrandEntity) {
                if (homeBrandEntity.getData() != null && homeBrandEntity.getData().size() > 0) {
                    mBrandList = homeBrandEntity.getData();
                    mHandler.sendEmptyMessage(CAR_BRADN_LIST_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(CAR_BRADN_LIST_FAILE);
                }
            }
        });
    }
    public void getBrandAll() {
        // Same handling again against the full brand endpoint, which takes no arguments.
        HttpRequest.execute(RestClient.getCoolcarService().getBrandAll(), new BaseSubscriber<HomeBrandEntity>(mContext,true) {
            @Override
            public void onNext(HomeBrandEntity homeBrandEntity) {
                if (homeBrandEntity.getData() != null && homeBrandEntity.getData().size() > 0) {
                    mBrandList = homeBrandEntity.getData();
                    mHandler.sendEmptyMessage(CAR_BRADN_LIST_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(CAR_BRADN_LIST_FAILE);
                }
            }
        });
    }

    public List<CityEntity> getCityEntityList() {
        return mCityEntityList;
    }

    // 得到城市列表
    public void getAddress(int code) {
        Map<String, Object> params = new HashMap<>();
        params.put("provinceCode", code);
        // The reply is stored even when it is null or empty; the handler then gets 101 for a null
        // or empty list and 102 otherwise.
        HttpRequest.execute(RestClient.getCoolcarService().getAddressCity(params), new BaseSubscriber<BaseArrayData<CityEntity>>(mContext,true) {
            @Override
            public void onNext(BaseArrayData<CityEntity> baseResult) {
                mCityEntityList = baseResult.getData();
                if (mCityEntityList == null || mCityEntityList.size() == 0) {
                    mHandler.sendEmptyMessage(101);
                } else {
                    mHandler.sendEmptyMessage(102);
                }
            }
        });
    }

    public List<CityEntity.CityListBean> getCityListBeans() {
        return mCityListBeans;
    }

    // 得到城市列表
    public void getAddress(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("provinceCode", code);
        // This overload stores into mCityListBeans and uses its own codes: 104 for a null or empty
        // list, 103 otherwise.
        HttpRequest.execute(RestClient.getCoolcarService().getAddressCity1(params), new BaseSubscriber<BaseArrayData<CityEntity.CityListBean>>(mContext,true) {
            @Override
            public void onNext(BaseArrayData<CityEntity.CityListBean> baseResult) {
                mCityListBeans = baseResult.getData();
                if (mCityListBeans == null || mCityListBeans.size() == 0) {
                    mHandler.sendEmptyMessage(104);
                } else {
                    mHandler.sendEmptyMessage(103);
                }
            }
        });
    }

    public List<CarBrandTypeEntity> getBrandTypeEntityList() {
        return mBrandTypeEntityList;
    }

    public void setBrandTypeEntityList(List<CarBrandTypeEntity> brandTypeEntityList) {

        // Null input becomes a new empty list, so size() on the result is safe after any set.
        this.mBrandTypeEntityList = brandTypeEntityList == null ? new ArrayList<CarBrandTypeEntity>() : brandTypeEntityList;
    }

    // 根据品牌得到车型列表
    public void getCarModelList(String brandId) {
        Map<String, Object> params = new HashMap<>();
        params.put("brandId", brandId);
        HttpRequest.execute(RestClient.getCoolcarService().getByBrandId(params), new BaseSubscriber<BaseArrayData<CarBrandTypeEntity>>(mContext,true) {
            @Override
            public void onNext(BaseArrayData<CarBrandTypeEntity> baseResult) {
                // Going through the setter guarantees a non-null list for the size check below,
                // even when the reply carries no data.
                setBrandTypeEntityList(baseResult.getData());
                mHandler.sendEmptyMessage(CAR_CAR_LIST_SUCCESS);
                if (getBrandTypeEntityList().size() == 0) {
                    mHandler.sendEmptyMessage(CAR_CAR_LIST_FAILE);
                }
            }
        });
    }

    public void getPriceInfos() {
        // The argument 1 selects this price list; getPrepaid and getMonthPay pass 2 and 3 to the
        // same call and keep their results in separate fields.
        HttpRequest.execute(RestClient.getCoolcarService().getPriceList(1), new BaseSubscriber<HomePricesEntity>(mContext,true) {
            @Override
            public void onNext(HomePricesEntity homePricesEntity) {
                if (homePricesEntity.getData() != null && homePricesEntity.getData().size() > 0) {
                    mPriceList = homePricesEntity.getData();
                    // The first entry is marked chosen so the list starts with one selection; the
                    // size check above ensures index 0 exists.
                    mPriceList.get(0).setChoose(true);
                    mHandler.sendEmptyMessage(CAR_PRICE_LIST_SUCCESS1);
                } else {
                    mHandler.sendEmptyMessage(CAR_PRICE_LIST_FAILE1);
                }
            }
        });
    }

    public void getPrepaid() {
        HttpRequest.execute(RestClient.getCoolcarService().getPriceList(2), new BaseSubscriber<HomePricesEntity>(mContext,true) {
            @Override
            public void onNext(HomePricesEntity homePricesEntity) {
                if (homePricesEntity.getData() != null && homePricesEntity.getData().size() > 0) {
                    mShoufuList = homePricesEntity.getData();
                    // Same first-entry selection as in getPriceInfos, applied to the list fetched
                    // with argument 2.
                    mShoufuList.get(0).setChoose(true);
                    mHandler.sendEmptyMessage(CAR_PRICE_LIST_SUCCESS2);
                } else {
                    mHandler.sendEmptyMessage(CAR_PRICE_LIST_FAILE2);
                }
            }
        });
    }

    public void getMonthPay() {
        HttpRequest.execute(RestClient.getCoolcarService().getPriceList(3), new BaseSubscriber<HomePricesEntity>(mContext,true) {
            @Override
            public void onNext(HomePricesEntity homePricesEntity) {
                    if (homePricesEntity.getData() != null && homePricesEntity.getData().size() > 0) {
                        mYuegongList = homePricesEntity.getData();
                        // Same first-entry selection, applied to the list fetched with argument 3.
                        mYuegongList.get(0).setChoose(true);
                        mHandler.sendEmptyMessage(CAR_PRICE_LIST_SUCCESS3);
                    } else {
                        mHandler.sendEmptyMessage(CAR_PRICE_LIST_FAILE3);
                    }
            }
        });

    }


    /**
     *
     * @param cityCode
     * @param carBrandId
     * @param carLevelId
     */
    public void getCarList(String cityCode, String carBrandId, String carLevelId) {
        // The request carries only the three filters, yet each accepted reply still advances
        // pageIndex.
        HttpRequest.execute(RestClient.getCoolcarService().getCarList(cityCode, carBrandId, carLevelId),
                new BaseSubscriber<CarListEntity>(mContext,true) {
                    @Override
                    public void onNext(CarListEntity carListEntity) {
                        mCarList = carListEntity.getData().getRecords();
                        // An empty first page is reported as failure and pageIndex stays at 1.
                        // Otherwise the counter advances and a page under 8 records signals the
                        // end: 8 records on page 1 gives SUCCESS with pageIndex 2, while 5 records
                        // gives NO_MORE.
                        if (getPageIndex() == 1 && mCarList.size() == 0) {
                            mHandler.sendEmptyMessage(CAR_CAR_LIST_FAILE);
                        } else {
                            setPageIndex();
                            if (carListEntity.getData().getRecords().size() < 8) {
                                mHandler.sendEmptyMessage(CAR_CAR_LIST_NO_MORE);
                            } else {
                                mHandler.sendEmptyMessage(CAR_CAR_LIST_SUCCESS);
                            }
                        }
                    }
                });
    }

    /**
     * 新车列表
     * @param values
     * @param time
     */


    void getCarListNew(String values, final String time) {
        MLog.e(values);
        // values must split on the separator into at least six pieces in the order city, brand,
        // price, fist, month, level; with fewer pieces the get calls below throw.
        List<String> list = CommUtil.convertStrToList(values, "、");
        String cityCode = list.get(0);
        String brand = list.get(1);
        String price = list.get(2);
        String fist = list.get(3);
        String month = list.get(4);
        String level = list.get(5);
        Map<String, Object> params = new HashMap<>();
        // The page size of 10 sent here matches the under-10 test in the reply, so a full page
        // means more may follow.
        params.put("current", getPageIndex());
        params.put("size", 10);
        params.put("city", cityCode);
        params.put("brand", brand);
        params.put("price", price);
        params.put("fist", fist);
        params.put("month", month);
        params.put("level", level);
        // carType 1 is one of the fields that sets this query apart from getSecondCarListNew,
        // which sends 2 together with an optional sort key.
        params.put("carType", 1);

        Map<String, Object> par = new HashMap<>();
        // The filters travel as a single JSON string under "params". The same string, prefixed
        // with "params=" and followed by time, is passed with time to getCoolcarService.
        par.put("params", JSONUtils.getGsonString(params));
        String data =   "params=" + JSONUtils.getGsonString(params) + time;
        // The second BaseSubscriber argument is true only on the first page; later pages pass
        // false, unlike most other calls here, which always pass true.
        boolean contains = (getPageIndex() == 1) ? true : false;
        HttpRequest.execute(RestClient.getCoolcarService(time, data).getCarList(par),
                new BaseSubscriber<CarListEntity>(mContext, contains) {
                    @Override
                    public void onNext(CarListEntity carListEntity) {
                        mCarList = carListEntity.getData().getRecords();
                        // Same paging rule as getCarList but with a threshold of 10: page 1 with
                        // 10 records gives SUCCESS and pageIndex 2, page 2 with 4 records gives
                        // NO_MORE and pageIndex 3.
                        if (getPageIndex() == 1 && mCarList.size() == 0) {
                            mHandler.sendEmptyMessage(CAR_CAR_LIST_FAILE);
                        } else {
                            setPageIndex();
                            if (carListEntity.getData().getRecords().size() < 10) {
                                mHandler.sendEmptyMessage(CAR_CAR_LIST_NO_MORE);
                            } else {
                                mHandler.sendEmptyMessage(CAR_CAR_LIST_SUCCESS);
                            }
                        }
                    }
                });
    }






    /**
     * 二手车列表
     * @param values
     * @param time
     * @param sort
     */


    public void getSecondCarListNew(String values, final String time, int sort) {
        MLog.e(values);
        // Same six-piece split as getCarListNew, so values needs the same layout.
        List<String> list = CommUtil.convertStrToList(values, "、");
        String cityCode = list.get(0);
        String brand = list.get(1);
        String price = list.get(2);
        String fist = list.get(3);
        String month = list.get(4);
        String level = list.get(5);
        Map<String, Object> params = new HashMap<>();
        params.put("current", getPageIndex());
        params.put("size", 10);
        params.put("city", cityCode);
        params.put("brand", brand);
        params.put("price", price);
        params.put("fist", fist);
        params.put("month", month);
        params.put("level", level);
        // 商品类型
        params.put("carType", 2);

        // Sort 0 adds carAgeSortType 2, and sorts 1 to 4 add mileage, down-payment,
        // monthly-payment or full-price sort keys set to 1; any other value adds no sort key.
        switch (sort){
            //车龄
            case 0:
                params.put("carAgeSortType", 2);
                break;
            //里程
            case 1:
                params.put("mileageSortType", 1);
                break;
            //首付
            case 2:
                params.put("downPaymentSortType", 1);
                break;
            //月供
            case 3:
                params.put("monthPaymentSortType", 1);
                break;
            //全款
            case 4:
                params.put("fullPriceSortType", 1);
                break;
        }

        Map<String, Object> par = new HashMap<>();
        par.put("params", JSONUtils.getGsonString(params));
        String data =   "params=" + JSONUtils.getGsonString(params) + time;
        // The first-page-only flag works as in getCarListNew.
        boolean contains = (getPageIndex() == 1) ? true : false;
        HttpRequest.execute(RestClient.getCoolcarService(time, data).getCarList(par),
                new BaseSubscriber<CarListEntity>(mContext, contains) {
                    @Override
                    public void onNext(CarListEntity carListEntity) {
                        mCarList = carListEntity.getData().getRecords();
                        // Same paging rule as getCarListNew with second-hand codes: an empty first
                        // page gives SECOND_CAR_NULL, under 10 records gives SECOND_CAR_NOMORE,
                        // and a full page gives SECOND_CAR_SUCCESS.
                        if (getPageIndex() == 1 && mCarList.size() == 0) {
                            mHandler.sendEmptyMessage(SECOND_CAR_NULL);
                        } else {
                            setPageIndex();
                            if (carListEntity.getData().getRecords().size() < 10) {
                                mHandler.sendEmptyMessage(SECOND_CAR_NOMORE);
                            } else {
                                mHandler.sendEmptyMessage(SECOND_CAR_SUCCESS);
                            }
                        }
                    }
                });
    }


    /**
     * 二手车车系
     * @param id
     */
    public void getSecondList(String id) {
        // Uses skuId, currentPage and pageSize keys instead of the JSON params string, and reads
        // the list straight from BaseArrayData, but advances the same shared pageIndex.
        Map<String, Object> par = new HashMap<>();
        par.put("skuId", id);
        par.put("currentPage", getPageIndex());
        par.put("pageSize", 10);
        HttpRequest.execute(RestClient.getCoolcarService().secondList(par)
                , new BaseSubscriber<BaseArrayData<CarListEntity.DataBean.RecordsBean>>(mContext, true) {
                    @Override
                    public void onNext(BaseArrayData<CarListEntity.DataBean.RecordsBean> beanBaseArrayData) {
                        mCarList = beanBaseArrayData.getData();
                        if (getPageIndex() == 1 && mCarList.size() == 0) {
                            mHandler.sendEmptyMessage(SECOND_CAR_NULL);
                        } else {
                            setPageIndex();
                            // Paging outcome as in getSecondCarListNew: with pageIndex 1 and 10
                            // records the reply gives SECOND_CAR_SUCCESS, and the next call asks
                            // for currentPage 2.
                            if (mCarList.size() < 10) {
                                mHandler.sendEmptyMessage(SECOND_CAR_NOMORE);
                            } else {
                                mHandler.sendEmptyMessage(SECOND_CAR_SUCCESS);
                            }
                        }
                    }
                });
    }








    /**
     * Holds the value set by getCurrentTime or setTime for callers to read back.
     */
    String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    // 使用固定时间值并通知
    public void getCurrentTime(int type) {

        // A fixed string is stored instead of a fetched value. The caller's own type is then
        // posted as the message code, so it comes back to the handler it was sent from.
        setTime("11111");
        mHandler.sendEmptyMessage(type);
    }

    void getSearchCarList(String keyWord, String code, String carType) {
        // The first-page-only flag follows pageIndexSearch rather than pageIndex.
        boolean isHaveProgress = (getPageIndexSearch() == 1) ? true : false;
        HttpRequest.execute(RestClient.getCoolcarService().getSearchCarList(keyWord, code, carType, getPageIndexSearch()),
                new BaseSubscriber<CarListEntity>(mContext, isHaveProgress) {
                    @Override
                    public void onNext(CarListEntity baseResult) {
                        mSearchCarList = baseResult.getData().getRecords();
                        // An empty first search page sends CAR_CAR_LIST_FAILE1 and leaves
                        // pageIndexSearch at 1; otherwise the counter advances and fewer than 8
                        // records sends CAR_CAR_LIST_NO_MORE1.
                        if (getPageIndexSearch() == 1 && mSearchCarList.size() == 0) {
                            mHandler.sendEmptyMessage(CAR_CAR_LIST_FAILE1);
                        } else {
                            setPageIndexSearch();
                            if (baseResult.getData().getRecords().size() < 8) {
                                mHandler.sendEmptyMessage(CAR_CAR_LIST_NO_MORE1);
                            } else {
                                mHandler.sendEmptyMessage(CAR_CAR_LIST_SUCCESS1);
                            }
                        }
                    }
                });
    }

    /**
     * 新车详情
     * 根据车系ID及城市id查询车型相关信息
     *
     * @param carId
     * @param skuId
     * @param cityCode
     */
    public void productDetial(String carId, int skuId, String cityCode) {
        // The reply's data is stored even when it is null, and the detail message is sent
        // regardless, so readers of getCarDateilEntity must allow for null.
        HttpRequest.execute(RestClient.getCoolcarService().productDetial(carId, skuId, cityCode), new BaseSubscriber<BaseResult<CarDateilEntity>>(mContext,true) {
            @Override
            public void onNext(BaseResult<CarDateilEntity> carDateilEntityBaseResult) {
                mCarDateilEntity = carDateilEntityBaseResult.getData();
                mHandler.sendEmptyMessage(CAR_CAR_DETIAL_INFO);
            }
        });
    }


    /**
     * 二手车详情
     * @param carId
     * @param skuId
     * @param cityCode
     * @param bussinessId
     */
    public void productDetial2(String carId, int skuId, String cityCode,String  bussinessId) {
        // Unlike productDetial, bussinessId goes in a parameter map next to the path-style
        // arguments; the result lands in the same field under the same message code.
        Map<String, Object> params = new HashMap<>();
        params.put("bussinessId", bussinessId);
        HttpRequest.execute(RestClient.getCoolcarService().productDetial2(carId, skuId, cityCode, params),
                new BaseSubscriber<BaseResult<CarDateilEntity>>(mContext, true) {
                    @Override
                    public void onNext(BaseResult<CarDateilEntity> carDateilEntityBaseResult) {
                        mCarDateilEntity = carDateilEntityBaseResult.getData();
                        mHandler.sendEmptyMessage(CAR_CAR_DETIAL_INFO);
                    }
                });
    }


    // 根据城市得到门店list
    public void locationStorelist(String cityCode, String carSkuId, String telphone) {
        Map<String, Object> params = new HashMap<>();
        params.put("cityCode", cityCode);
        params.put("carId", carSkuId);
        params.put("telphone", telphone);

        HttpRequest.execute(RestClient.getCoolcarService().locationStorelist(params),
                new BaseSubscriber<BaseResult<LocationStoreEntity>>(mContext, true) {
                    @Override
                    public void onNext(BaseResult<LocationStoreEntity> baseResult) {
                        // A reply without data sends no message and keeps the previous store
                        // entity, so the screen hears nothing in that case.
                        if (baseResult.getData()!=null){
                            mLocationStoreEntity = baseResult.getData();
                            mHandler.sendEmptyMessage(CAR_LOCATION_STORE_LIST_SUCCESS);
                        }
                    }
                });
    }


    // 获取某个门店下某个车型公布详情
    public void carPriceInfo(String storeId, String carSkuId, String telphone) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", storeId);
        params.put("carId", carSkuId);
        params.put("telphone", telphone);
        HttpRequest.execute(RestClient.getCoolcarService().carPriceInfo(params), new BaseSubscriber<BaseResult<CarDetialPirceEntity>>(mContext,true) {
            @Override
            public void onNext(BaseResult<CarDetialPirceEntity> carDetialPirceEntityBaseResult) {
                // Stored without a null check, then CAR_LOCATION_STORE_LIST_SUCCESS2 is sent even
                // when the data is missing.
                mCarDetialPirceEntity = carDetialPirceEntityBaseResult.getData();
                mHandler.sendEmptyMessage(CAR_LOCATION_STORE_LIST_SUCCESS2);
            }
        });
    }


    // 预约
    public void appoint(String carId, String userName, String code, String phone) {
        Map<String, Object> params = new HashMap<>();
        // Only the phone goes in the map, under loginTelphone; car id, user name and code are
        // passed as separate arguments.
        params.put("loginTelphone", phone);
        HttpRequest.execute(RestClient.getCoolcarService().appoint(carId, userName, code, params),
                new BaseSubscriber<BaseResult>(mContext, true) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        mHandler.sendEmptyMessage(CAR_APPOINT_SUCCESS);
                    }
                });
    }

    // 收藏车
    public void collection(Map<String, Object> params) {

        // CAR_COLLECTION_SUCCESS is sent as soon as any BaseResult arrives; its contents are not
        // inspected.
        HttpRequest.execute(RestClient.getCoolcarService().collectionCar(params),
                new BaseSubscriber<BaseResult>(mContext, true) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        mHandler.sendEmptyMessage(CAR_COLLECTION_SUCCESS);
                    }
                });
    }

    // 删除收藏
    public void deletefavorite(Map<String, Object> params) {

        // Any reply sends CAR_COLLECTION_FAILE; the BaseResult contents are not checked here
        // either.
        HttpRequest.execute(RestClient.getCoolcarService().deletefavorite(params),
                new BaseSubscriber<BaseResult>(mContext, true) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        mHandler.sendEmptyMessage(CAR_COLLECTION_FAILE);
                    }
                });
    }

    /**
     * Written only by isFavorite's reply or setFavouite; it keeps its old value until a new reply
     * parses.
     */
    private boolean isFavouite;

    public boolean isFavouite() {
        return isFavouite;
    }

    public void setFavouite(boolean favouite) {
        isFavouite = favouite;
    }

    // 判断是否添加收藏
    public void isFavorite(String phone, String skuId) {

        Map<String, Object> params = new HashMap<>();
        params.put("telphone", phone);
        params.put("favorite_skuId", skuId);
        HttpRequest.execute(RestClient.getCoolcarService().isFavorite(params),
                new BaseSubscriber<ResponseBody>(mContext, false) {
                    @Override
                    public void onNext(ResponseBody baseResult) {
                        try {
                            // Only an exact match of msg with the not-collected text gives false.
                            // A reply with no msg field makes optString return an empty string,
                            // which does not match, so isFavouite becomes true.
                            if (new JSONObject(baseResult.string()).optString("msg").equals("此商品没有收藏")) {
                                isFavouite = false;
                            } else {
                                isFavouite = true;
                            }

                        } catch (JSONException e) {
                            // After a parse or read error isFavouite keeps its previous value, but
                            // CAR_IS_FAVORITE is still sent below.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mHandler.sendEmptyMessage(CAR_IS_FAVORITE);
                    }
                });
    }

    // 获取商品收藏数
    public void collectionCarNums(String favorite_skuId) {
        Map<String, Object> params = new HashMap<>();
        params.put("favorite_skuId", favorite_skuId);
        HttpRequest.execute(RestClient.getCoolcarService().collcetionCarNums(params),
                new BaseSubscriber<ResponseBody>(mContext, false) {
                    @Override
                    public void onNext(ResponseBody body) {
                        String num = null;
                        try {
                            // The whole body is taken as the count text; if reading fails num
                            // stays null, and null is stored and announced.
                            num = body.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        MLog.e(num);
                        setCollectionNum(num);
                        mHandler.sendEmptyMessage(CAR_COLLECTION_NUM);
                    }
                });
    }


    // 提交咨询下单接口
    public void advisoryorder(Map<String, Object> param) {
        // Any reply sends CAR_COLLECTION_NUM, the same code collectionCarNums uses, without
        // touching collectionNum.
        HttpRequest.execute(RestClient.getCoolcarService().advisoryorder(param),
                new BaseSubscriber<BaseResult>(mContext, true) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        mHandler.sendEmptyMessage(CAR_COLLECTION_NUM);
                    }
                });
    }

    // 用户点保存提交数据接口，传输和后台保存用户填写的信息
    // 新车预约
    public void addOrderAppoment(String userPhone, String appoinmentPhone, String appointment_method_id, String appointment_sku_id) {
        Map<String, Object> params = new HashMap<>();
        // The userId key carries the userPhone argument; the map is logged as JSON before the
        // request.
        params.put("userId", userPhone);
        params.put("appointmentTelephone", appoinmentPhone);
        params.put("appointmentMethodId", appointment_method_id);
        params.put("appointmentSkuId", appointment_sku_id);
        MLog.e(new Gson().toJson(params));
        HttpRequest.execute(RestClient.getCoolcarService().addOrder(params),
                new BaseSubscriber<BaseResult>(mContext, true) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        mHandler.sendEmptyMessage(CAR_APPOINT_SUCCESS);
                    }
                });
    }



    // 下单请求
    public void addAppointment(Map<String,Object> params,final  int code) {

        HttpRequest.execute(RestClient.getCoolcarService().addAppointMent(params),
                new BaseSubscriber<BaseResult<OrderInfoEntity>>(mContext, true) {
                    @Override
                    public void onNext(BaseResult<OrderInfoEntity> result) {
                        // The created order's id and time are kept for the screens that go on
                        // to payment or the success page.
                        if (result.getData() != null) {
                            setOrderId(result.getData().orderId);
                            setCreateTime(result.getData().createTime);
                        }
                        // A code of 102 is turned into CAR_COLLECTION_NUM (24); any other code is
                        // posted unchanged, so passing 5 posts 5. The message goes out even when
                        // the reply has no data.
                        if (code == 102){
                            mHandler.sendEmptyMessage(CAR_COLLECTION_NUM);
                        }else {
                            mHandler.sendEmptyMessage(code);
                        }
                    }
                });
    }


    public void zycdownment(Map<String,Object> params,final  int code) {

        HttpRequest.execute(RestClient.getCoolcarService().zycdownment(params),
                new BaseSubscriber<BaseResult<OrderInfoEntity>>(mContext, true) {
                    @Override
                    public void onNext(BaseResult<OrderInfoEntity> result) {
                        OrderInfoEntity data = result.getData();
                        // A reply without data clears both order fields, and the create time comes
                        // from the entity's time field rather than createTime.
                        setOrderId(data != null ? data.orderId : null);
                        setCreateTime(data != null ? data.time : null);
                        // The caller's code is posted only when an order id came back; otherwise
                        // the handler receives nothing.
                        if (!TextUtils.isEmpty(getOrderId())) {
                            mHandler.sendEmptyMessage(code);
                        }
                    }
                });
    }

    /**
     * Separate from orderId: none of the request methods write it, only its own setter.
     */
    String orderid;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void planCar(Map<String, Object> params) {
        HttpRequest.execute(RestClient.getCoolcarService().buyCarPlan(params),
                new BaseSubscriber<BaseResult<OrderInfoEntity>>(mContext, true) {
                    @Override
                    public void onNext(BaseResult<OrderInfoEntity> body) {
                        OrderInfoEntity data = body.getData();
                        setOrderId(data != null ? data.orderId : null);

                        setCreateTime(data != null ? data.createTime : null);

                        // The fields just written are read directly, and both must be non-empty
                        // before CAR_BRADN_LIST_SUCCESS is sent; a missing value means no message
                        // at all.
                        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(createTime)) {
                            mHandler.sendEmptyMessage(CAR_BRADN_LIST_SUCCESS);
                        }
                    }
                });
    }

    //商家认证信息
    public void merchantsAuth(Map<String, Object> params) {
        HttpRequest.execute(RestClient.getCoolcarService().merchantsAuth(params),
                new BaseSubscriber<BaseResult>(mContext, true) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Any reply sends CAR_BRADN_LIST_SUCCESS, the same code the brand and plan
                        // calls use, without storing anything.
                        mHandler.sendEmptyMessage(CAR_BRADN_LIST_SUCCESS);
                    }
                });
    }




}
