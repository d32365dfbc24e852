/*
 * Loads two appointment lists for a phone number and token, and reports each outcome to the
 * caller's Handler as an empty message. The data is left in fields that the caller reads
 * afterwards. appointmontOrderList fills mList and checks indexPage, while appointmontList fetches
 * page indexPage1 and fills mRecordsBeanList. Each response replaces the stored list rather than
 * appending to it, so the Handler side must copy or append results before the next request. The
 * two loads use separate message codes, so one Handler can tell them apart.
 */
package com.galrivo.xc.ui.user.appointment;

import android.os.Handler;

import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.AppointEntity;
import com.galrivo.xc.retrofit.BaseArrayData;
import com.galrivo.xc.retrofit.BaseResult;
import com.galrivo.xc.retrofit.BaseSubscriber;
import com.galrivo.xc.retrofit.HttpRequest;
import com.galrivo.xc.retrofit.RestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppointmentController {
    private BaseActivity mActivity;
    private Handler mHandler;
    /**
     * Both counters start at 1. The no-argument setters advance them after each result that is not
     * an empty first page; the int overloads set them directly, e.g. back to 1 for a reload.
     */
    private int indexPage = 1;
    private int indexPage1 = 1;
    private List<AppointEntity> mList = new ArrayList<>();
    private List<DetialAppointEntity.RecordsBean> mRecordsBeanList = new ArrayList<>();

    /**
     * Codes 1 to 3 belong to the order list and 4 to 6 to the paged list; each onNext sends one of
     * its three codes.
     */
    public final static int MSG_APPOINT_LIST_SUCCESS = 1;

    public final static int MSG_APPOINT_LIST_SUCCESS1 = 4;

    public final static int MSG_APPOINT_LIST_NULL = 3;

    public final static int MSG_APPOINT_LIST_NULL3 = 6;

    public final static int MSG_APPOINT_LIST_NO_MORE = 2; // 最后一页

    public final static int MSG_APPOINT_LIST_NO_MORE2 = 5; // 最后一页

    public AppointmentController(Handler handler, BaseActivity activity) {
        mHandler = handler;
        mActivity = activity;
    }

    public List<DetialAppointEntity.RecordsBean> getRecordsBeanList() {
        return mRecordsBeanList;
    }

    public int getIndexPage() {
        return indexPage;
    }

    public void setIndexPage(int indexPage) {
        this.indexPage = indexPage;
    }

    public void setIndexPage() {
        this.indexPage++;
    }

    public int getIndexPage1() {
        return indexPage1;
    }

    public void setIndexPage1(int indexPage) {
        this.indexPage1 = indexPage;
    }

    public void setIndexPage1() {
        this.indexPage1++;
    }

    public List<AppointEntity> getList() {
        return mList;
    }

    public void setList(List<AppointEntity> list) {
        this.mList = list;
    }


    public void appointmontOrderList(String telphone, String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("telphone", telphone);
        params.put("token", token);
        HttpRequest.execute(RestClient.getCoolcarService().appointmentOrderList(params), new BaseSubscriber<BaseArrayData<AppointEntity>>(mActivity, true) {
            @Override
            public void onNext(BaseArrayData<AppointEntity> baseAppointEntityBaseResult) {
                // Null data counts as empty and sends NULL on any page.
                if (baseAppointEntityBaseResult.getData() != null) {
                    mList = baseAppointEntityBaseResult.getData();
                    // Only an empty first page reports NULL. An empty later page goes through the
                    // branch below and reports NO_MORE, since 0 < 10.
                    if (getIndexPage() == 1 && mList.size() == 0) { // 全部列表1页并为空
                        mHandler.sendEmptyMessage(AppointmentController.MSG_APPOINT_LIST_NULL);
                    } else {
                        setIndexPage();
                        // Trace: with indexPage 1 and 10 items, indexPage becomes 2 and SUCCESS is
                        // sent. If 4 items come next, indexPage becomes 3 and NO_MORE is sent.
                        if (mList.size() < 10) {
                            mHandler.sendEmptyMessage(AppointmentController.MSG_APPOINT_LIST_NO_MORE);// 全部列表最后1页
                        } else {
                            mHandler.sendEmptyMessage(AppointmentController.MSG_APPOINT_LIST_SUCCESS);// 全部列表成功
                        }
                    }
                } else {
                    mHandler.sendEmptyMessage(AppointmentController.MSG_APPOINT_LIST_NULL); // 请求成功 但数据为Null
                }
            }
        });
    }


    public void appointmontList(String telphone, String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("telphone", telphone);
        params.put("token", token);
        // The counter moves only after a response arrives, so two calls made before a reply ask
        // for the same page.
        HttpRequest.execute(RestClient.getCoolcarService().appointmentList(indexPage1, params), new BaseSubscriber<BaseResult<DetialAppointEntity>>(mActivity, true) {
            @Override
            public void onNext(BaseResult<DetialAppointEntity> baseAppointEntityBaseResult) {
                if (baseAppointEntityBaseResult.getData() != null) {
                    mRecordsBeanList = baseAppointEntityBaseResult.getData().getRecords();
                    // An empty page 1 gives NULL3, fewer than 8 records (the page size in the
                    // path) gives NO_MORE2, otherwise SUCCESS1.
                    if (getIndexPage1() == 1 && mRecordsBeanList.size() == 0) { // 全部列表1页并为空
                        mHandler.sendEmptyMessage(AppointmentController.MSG_APPOINT_LIST_NULL3);
                    } else {
                        // Example: page 1 with 8 records makes indexPage1 2 and sends SUCCESS1;
                        // page 2 with 3 records makes it 3 and sends NO_MORE2.
                        setIndexPage1();
                        if (mRecordsBeanList.size() < 8) {
                            mHandler.sendEmptyMessage(AppointmentController.MSG_APPOINT_LIST_NO_MORE2);// 全部列表最后1页
                        } else {
                            mHandler.sendEmptyMessage(AppointmentController.MSG_APPOINT_LIST_SUCCESS1);// 全部列表成功
                        }
                    }
                } else {
                    // Null data sends NULL3 on any page, and the counter stays where it was.
                    mHandler.sendEmptyMessage(AppointmentController.MSG_APPOINT_LIST_NULL3); // 请求成功 但数据为Null
                }
            }
        });
    }
}
