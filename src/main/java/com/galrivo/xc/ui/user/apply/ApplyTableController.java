/*
 * Wraps the server calls behind the loan-application screens. Each public method sends one request
 * through HttpRequest and RestClient, with a BaseSubscriber bound to the activity. On success it
 * usually stores the decoded result in a field and then posts an integer code to the Handler given
 * at construction. The activity's handler reacts to that code and reads the stored data back
 * through the getters. Messages are posted only from onNext, and a field keeps its last value
 * until a later successful response overwrites it.
 */
package com.galrivo.xc.ui.user.apply;

import android.os.Handler;

import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.AllApplyTableEntity;
import com.galrivo.xc.retrofit.BaseResult;
import com.galrivo.xc.retrofit.BaseSubscriber;
import com.galrivo.xc.retrofit.HttpRequest;
import com.galrivo.xc.retrofit.RestClient;
import com.galrivo.xc.ui.user.apply.data.BankEntity;
import com.galrivo.xc.ui.user.apply.data.CarBrandEntity;
import com.galrivo.xc.ui.user.apply.data.CarTypeEntity;
import com.galrivo.xc.ui.user.apply.data.ContractEntity;
import com.galrivo.xc.ui.user.apply.data.FillUserEntity;
import com.galrivo.xc.ui.user.apply.data.PakeageEntity;
import com.galrivo.xc.ui.user.apply.data.PlateEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyTableController {


    /**
     * Both are set once in the constructor and never reassigned in this class. Every
     * BaseSubscriber gets the activity, and every result code goes to the handler.
     */
    private BaseActivity mActivity;
    private Handler mHandler;
    //下列数据用于页面数据交换  方便
    List<BankEntity.DataBean> mBankEntityList;
    /**
     * Filled only by getFLDictionaryList when type is 3; every other type writes mBankEntityList
     * instead.
     */
    List<BankEntity.DataBean> mBankEntityList3;
    List<PlateEntity.DataBean> mPlateList;
    List<PakeageEntity.DataBean> mPakeageList;
    List<CarBrandEntity.DataBean> mCarBrandList;
    List<CarTypeEntity.DataBean> mCarTypeList;
    FillUserEntity mFillUserEntity;
    AllApplyTableEntity mAllApplyTableEntity;
    /**
     * Set by getCarInfo and null until its first successful reply. The package-price strings below
     * start as "", so their getters never return null.
     */
    String license_plate_area;
    String car_color_name;
    String vehicle_emissions;
    /**
     * All four are written together by getPakeagePrice from one reply's data object. optString
     * turns a missing key into "".
     */
    String pakeageTypeId = "";
    String threeyear_down_payment = "";
    String earnest_money = "";
    String threeyear_monthmoney = "";
    //合同附件列表
    List<String> mListcontanct = new ArrayList<>();
    //代购车资料列表
    List<String> mListDaigou = new ArrayList<>();
    //贷款资料列表
    List<String> mListJieKuan = new ArrayList<>();

    public String getPakeageTypeId() {
        return pakeageTypeId;
    }

    public String getThreeyear_down_payment() {
        return threeyear_down_payment;
    }

    public String getEarnest_money() {
        return earnest_money;
    }

    public String getThreeyear_monthmoney() {
        return threeyear_monthmoney;
    }

    public String getLicense_plate_area() {
        return license_plate_area;
    }

    public String getCar_color_name() {
        return car_color_name;
    }

    public String getVehicle_emissions() {
        return vehicle_emissions;
    }

    /**
     * These are the what values posted to mHandler. getFLDictionaryList posts its type argument
     * directly, so dictionary results share this number space.
     */
    public static final int MSG_CODE_1 = 1;
    public static final int MSG_CODE_2 = 2;
    public static final int MSG_CODE_3 = 3;
    public static final int MSG_CODE_4 = 4;
    public static final int MSG_CODE_5 = 5;
    public static final int MSG_CODE_6 = 6;
    public static final int MSG_CODE_7 = 7;
    public static final int MSG_CODE_8 = 8;
    public static final int MSG_CODE_9 = 9;
    /**
     * From here the suffix and the value differ (MSG_CODE_10 is 16). Handlers must compare against
     * the constant, not its suffix.
     */
    public static final int MSG_CODE_10 = 16;
    public static final int MSG_CODE_11 = 17;
    public static final int MSG_CODE_12 = 18;
    public static final int MSG_CODE_13 = 19;
    public static final int MSG_CODE_14 = 20;
    public static final int MSG_CODE_15 = 21;
    public static final int MSG_CODE_16 = 22;
    public static final int MSG_CODE_17 = 23;
    public static final int MSG_CODE_18 = 24;
    public static final int MSG_CODE_19 = 25;
    public static final int MSG_CODE_20 = 32;
    public static final int MSG_CODE_21 = 33;
    public static final int MSG_CODE_22 = 34;

    public List<String> getListDaigou() {
        return mListDaigou;
    }

    /**
     * Replacing a list makes getContractDetail clear and fill the new one. A reference taken
     * earlier from the getter then stops seeing updates.
     */
    public void setListDaigou(List<String> mListDaigou) {
        this.mListDaigou = mListDaigou;
    }

    public List<String> getListJieKuan() {
        return mListJieKuan;
    }

    public void setListJieKuan(List<String> mListJieKuan) {
        this.mListJieKuan = mListJieKuan;
    }

    public List<String> getListcontanct() {
        return mListcontanct;
    }

    public void setListcontanct(List<String> mListcontanct) {
        this.mListcontanct = mListcontanct;
    }

    public List<PakeageEntity.DataBean> getPakeageList() {
        return mPakeageList;
    }


    public AllApplyTableEntity getAllApplyTableEntity() {
        return mAllApplyTableEntity;
    }

    public void setAllApplyTableEntity(AllApplyTableEntity mAllApplyTableEntity) {
        this.mAllApplyTableEntity = mAllApplyTableEntity;
    }

    public List<BankEntity.DataBean> getBankEntityList() {
        return mBankEntityList;
    }

    public List<BankEntity.DataBean> getBankEntityList3() {
        return mBankEntityList3;
    }

    public List<PlateEntity.DataBean> getPlateList() {
        return mPlateList;
    }

    public List<CarBrandEntity.DataBean> getCarBrandList() {
        return mCarBrandList;
    }

    public List<CarTypeEntity.DataBean> getCarTypeList() {
        return mCarTypeList;
    }

    public FillUserEntity getFillUserEntity() {
        return mFillUserEntity;
    }

    /**
     * Nothing is requested here. Each request method can be called repeatedly, and each success
     * overwrites its related field.
     */
    public ApplyTableController(BaseActivity activity, Handler handler) {
        this.mActivity = activity;
        this.mHandler = handler;
    }

    public void checkStoreName(Map<String, Object> params) {
        // Posts MSG_CODE_1 without inspecting the result. The other check and submit methods
        // follow the same pattern, each with its own code.
        HttpRequest.execute(RestClient.getCoolcarService().checkStoreName(params), new BaseSubscriber<BaseResult>(mActivity, true) {

            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(MSG_CODE_1);

            }

        });
    }

    public void checkUserEntryBase(Map<String, Object> params) {

        HttpRequest.execute(RestClient.getCoolcarService().checkUserEntryBase(params), new BaseSubscriber<BaseResult>(mActivity, true) {
            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(MSG_CODE_2);
            }

        });
    }

    public void checkUserEntryDetail(Map<String, Object> params) {
        HttpRequest.execute(RestClient.getCoolcarService().checkUserEntryDetail(params), new BaseSubscriber<BaseResult>(mActivity, true) {

            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(MSG_CODE_3);
            }


        });
    }

    public void checkUserEntryCar(Map<String, Object> params) {
        HttpRequest.execute(RestClient.getCoolcarService().checkUserEntryCar(params), new BaseSubscriber<BaseResult>(mActivity, true) {
            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(MSG_CODE_4);
            }

        });
    }

    public void getBrandList() {
        HttpRequest.execute(RestClient.getCoolcarService().getBrandList(), new BaseSubscriber<CarBrandEntity>(mActivity, true) {
            @Override
            public void onNext(CarBrandEntity carBrandEntity) {
                // The list is stored even when null or empty, but the handler is told only when
                // there is at least one brand. An empty reply posts nothing.
                mCarBrandList = carBrandEntity.getData();
                if (mCarBrandList != null && mCarBrandList.size() > 0) {
                    mHandler.sendEmptyMessage(MSG_CODE_5);
                }
            }

        });
    }

    public void getCarModelList(String brandid) {
        HttpRequest.execute(RestClient.getCoolcarService().getCarModelList(brandid), new BaseSubscriber<CarTypeEntity>(mActivity, true) {
            @Override
            public void onNext(CarTypeEntity carTypeEntity) {
                // Unlike the brand list, an empty reply still notifies: one or more models posts
                // MSG_CODE_6, otherwise MSG_CODE_10. After MSG_CODE_10, getCarTypeList returns the
                // empty or null data.
                mCarTypeList = carTypeEntity.getData();
                if (mCarTypeList != null && mCarTypeList.size() > 0) {
                    mHandler.sendEmptyMessage(MSG_CODE_6);
                } else {
                    mHandler.sendEmptyMessage(MSG_CODE_10);
                }
            }

        });

    }

    public void getCarplate(String areaCode, String carTypeCode) {
        // The second BaseSubscriber argument is false here, unlike every other request in this
        // class.
        HttpRequest.execute(RestClient.getCoolcarService().getCarplate(areaCode, carTypeCode), new BaseSubscriber<PlateEntity>(mActivity, false) {

            @Override
            public void onNext(PlateEntity plateEntity) {
                mPlateList = plateEntity.getData();
                // An empty but non-null list still posts MSG_CODE_15; only null data posts
                // nothing.
                if (mPlateList != null) {
                    mHandler.sendEmptyMessage(MSG_CODE_15);
                }
            }
        });
    }


    public void getCarInfo(String carid) {
        HttpRequest.execute(RestClient.getCoolcarService().getCarInfo(carid), new BaseSubscriber<ResponseBody>(mActivity, true) {

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body, and the three fields come from the nested
                    // data object. A read or parse failure is thrown before any field is written,
                    // so the old values stay and no message is posted.
                    JSONObject object = new JSONObject(responseBody.string());
                    JSONObject data = object.optJSONObject("data");
                    license_plate_area = data.optString("license_plate_area");
                    car_color_name = data.optString("car_color_name");
                    vehicle_emissions = data.optString("vehicle_emissions");
                    mHandler.sendEmptyMessage(MSG_CODE_16);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        });
    }

    public void getCarPageage(String carid) {
        HttpRequest.execute(RestClient.getCoolcarService().getCarPakeage(carid), new BaseSubscriber<PakeageEntity>(mActivity, true) {

            @Override
            public void onNext(PakeageEntity pakeageEntity) {
                mPakeageList = pakeageEntity.getData();
                if (mPakeageList != null) {
                    mHandler.sendEmptyMessage(MSG_CODE_17);
                }

            }

        });
    }

    public void getPakeagePrice(String carid, String carpackageid) {
        HttpRequest.execute(RestClient.getCoolcarService().getPakeagePrice(carid, carpackageid), new BaseSubscriber<ResponseBody>(mActivity, true) {

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Parses like getCarInfo. All four fields are written before MSG_CODE_18 is
                    // posted, so the handler reads one consistent set.
                    JSONObject object = new JSONObject(responseBody.string());
                    JSONObject data = object.optJSONObject("data");
                    pakeageTypeId = data.optString("id");
                    threeyear_down_payment = data.optString("threeyear_down_payment");
                    earnest_money = data.optString("earnest_money");
                    threeyear_monthmoney = data.optString("threeyear_monthmoney");
                    mHandler.sendEmptyMessage(MSG_CODE_18);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getUserEntry(Map<String, Object> params) {
        HttpRequest.execute(RestClient.getCoolcarService().getUserEntry(params), new BaseSubscriber<BaseResult<FillUserEntity>>(mActivity, true) {
            @Override
            public void onNext(BaseResult<FillUserEntity> baseResult) {
                // The field is overwritten even with null. After a null reply getFillUserEntity
                // returns null and no message follows.
                mFillUserEntity = baseResult.getData();
                if (mFillUserEntity != null) {
                    mHandler.sendEmptyMessage(MSG_CODE_7);
                }

            }

        });

    }

    public void checkUserEntryEnclosure(Map<String, Object> params) {
        HttpRequest.execute(RestClient.getCoolcarService().checkUserEntryEnclosure(params), new BaseSubscriber<BaseResult>(mActivity, true) {
            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(MSG_CODE_8);
            }

        });
    }

    public void submitUserLoans(Map<String, Object> params) {
        HttpRequest.execute(RestClient.getCoolcarService().submitUserLoans(params), new BaseSubscriber<BaseResult>(mActivity, true) {
            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(MSG_CODE_9);
            }

        });
    }

    /**
     * 提交电子申请单
     *
     * @param url
     * @param params
     */
    public void submitElectroicContract(String url, Map<String, Object> params) {
        HttpRequest.execute(RestClient.getCoolcarService().uploadEleUsreEntryContract(url, params), new BaseSubscriber<BaseResult>(mActivity, true) {
            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(MSG_CODE_11);
            }

        });

    }

    /**
     * 上传合同附件
     *
     * @param params
     */
    public void submitUserEntryContract(Map<String, Object> params) {
        HttpRequest.execute(RestClient.getCoolcarService().submitUserEntryContract(params), new BaseSubscriber<BaseResult>(mActivity, true) {
            @Override
            public void onNext(BaseResult baseResult) {
                mHandler.sendEmptyMessage(MSG_CODE_12);
            }


        });

    }

    /**
     * Posts type itself as the what value. For example, type 3 fills mBankEntityList3 and posts 3,
     * the same number checkUserEntryDetail posts as MSG_CODE_3. The list is stored and the message
     * sent even when the data is null or empty.
     */
    public void getFLDictionaryList(final int type) {
        HttpRequest.execute(RestClient.getCoolcarService().getFLDictionaryList(type), new BaseSubscriber<BankEntity>(mActivity, true) {
            @Override
            public void onNext(BankEntity bankEntity) {
                if (type == 3) {
                    mBankEntityList3 = bankEntity.getData();
                } else {
                    mBankEntityList = bankEntity.getData();
                }
                mHandler.sendEmptyMessage(type);
            }


        });
    }

    /**
     * 合同附件进行一个获取：一次返回合同附件、贷款资料、代购车资料三组图片
     *
     * @param orderId 订单号
     * @param params
     */
    public void getContractDetail(String orderId, Map<String, Object> params) {
        HttpRequest.execute(RestClient.getCoolcarService().getContractDetail(orderId, params), new BaseSubscriber<BaseResult<ContractEntity>>(mActivity, true) {

            @Override
            public void onNext(BaseResult<ContractEntity> contractEntityBaseResult) {
                // The three lists are cleared and refilled in place rather than reassigned, so
                // references from the getters stay current. Clearing first keeps a repeated call
                // from doubling the entries.
                if (mListcontanct.size() > 0) {
                    mListcontanct.clear();
                }
                if (mListDaigou.size() > 0) {
                    mListDaigou.clear();
                }
                if (mListJieKuan.size() > 0) {
                    mListJieKuan.clear();
                }
                // getImagePathList feeds mListcontanct, getImagePathList1 feeds mListJieKuan and
                // getImagePathList2 feeds mListDaigou. A null group leaves its list empty.
                if (contractEntityBaseResult.getData().getImagePathList() != null) {
                    mListcontanct.addAll(contractEntityBaseResult.getData().getImagePathList());
                }
                if (contractEntityBaseResult.getData().getImagePathList1() != null) {
                    mListJieKuan.addAll(contractEntityBaseResult.getData().getImagePathList1());
                }
                if (contractEntityBaseResult.getData().getImagePathList2() != null) {
                    mListDaigou.addAll(contractEntityBaseResult.getData().getImagePathList2());
                }

                // Each non-empty group posts its own code, so one reply posts zero to three
                // messages. MSG_CODE_21 is also posted by getUserEntryDetailById.
                if (mListcontanct.size() > 0) {
                    mHandler.sendEmptyMessage(MSG_CODE_19);//1
                }
                if (mListJieKuan.size() > 0) {
                    mHandler.sendEmptyMessage(MSG_CODE_20);//2

                }
                if (mListDaigou.size() > 0) {
                    mHandler.sendEmptyMessage(MSG_CODE_21);//3
                }

            }

        });

    }


    public void getApplyTable1(Map<String, Object> parms) {
        HttpRequest.execute(RestClient.getCoolcarService().getApplyTable1(parms), new BaseSubscriber<BaseResult>(mActivity, true) {
            @Override
            public void onNext(BaseResult baseResult) {

            }
        });

    }

    public void getApplyTable2(Map<String, Object> parms) {
        HttpRequest.execute(RestClient.getCoolcarService().getApplyTable2(parms), new BaseSubscriber<BaseResult>(mActivity, true) {
            @Override
            public void onNext(BaseResult baseResult) {

            }
        });

    }

    public void getApplyTable3(Map<String, Object> parms) {
        HttpRequest.execute(RestClient.getCoolcarService().getApplyTable3(parms), new BaseSubscriber<BaseResult>(mActivity, true) {
            @Override
            public void onNext(BaseResult baseResult) {

            }
        });

    }

    public void getApplyTable4(Map<String, Object> parms) {
        HttpRequest.execute(RestClient.getCoolcarService().getApplyTable4(parms), new BaseSubscriber<BaseResult>(mActivity, true) {
            @Override
            public void onNext(BaseResult baseResult) {

            }

        });
    }

    public void getUserEntryDetailById(Map<String, Object> entryId) {
        HttpRequest.execute(RestClient.getCoolcarService().getUserEntryDetailById(entryId), new BaseSubscriber<BaseResult<AllApplyTableEntity>>(mActivity, true) {
            @Override
            public void onNext(BaseResult<AllApplyTableEntity> allApplyTableEntityBaseResult) {
                // Stores through the setter, then tests the field. A null reply clears
                // mAllApplyTableEntity without notifying; a non-null one posts MSG_CODE_21.
                setAllApplyTableEntity(allApplyTableEntityBaseResult.getData());
                if (mAllApplyTableEntity != null) {
                    mHandler.sendEmptyMessage(MSG_CODE_21);
                }
            }


        });

    }
}
