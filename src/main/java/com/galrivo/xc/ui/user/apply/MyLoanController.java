/*
 * Loads the user's entry orders eight per page and tells the screen, through its Handler, whether
 * the page had data, was the last one, or there was nothing. indexPage is the next page to
 * request. A response with data advances it, unless it is an empty first page. The latest page's
 * records stay in mRecordsBeanList for the screen to read once the message arrives.
 */
package com.galrivo.xc.ui.user.apply;

import android.os.Handler;

import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.retrofit.BaseResult;
import com.galrivo.xc.retrofit.BaseSubscriber;
import com.galrivo.xc.retrofit.HttpRequest;
import com.galrivo.xc.retrofit.RestClient;
import com.galrivo.xc.ui.user.apply.data.MyLoanEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLoanController {

    BaseActivity mActivity ;
    Handler mHandler;

    /**
     * Message codes sent on the handler: a full page that may be followed by more, a short last
     * page, or no data at all.
     */
    public final static int MSG_SUCCESS = 1;
    public final static int MSG_NO_MORE = 2;
    public final static int MSG_NULL = 3;


    int indexPage = 1;
    MyLoanEntity mMyLoanEntity;

    public int getIndexPage() {
        return indexPage;
    }

    public void setIndexPage(int indexPage) {
        this.indexPage = indexPage;
    }

    /**
     * Increments rather than sets; called after each page that counts as loaded.
     */
    public void setIndexPage() {
        this.indexPage++;
    }


    public MyLoanController(BaseActivity activity, Handler handler) {
        mActivity = activity;
        mHandler = handler;
    }



    /**
     * Replaced, not appended, on each response, so it holds only the latest page.
     */
    List<MyLoanEntity.RecordsBean> mRecordsBeanList;

    public List<MyLoanEntity.RecordsBean> getRecordsBeanList() {
        return mRecordsBeanList;
    }

    public void selectUserEntryOrderList(String token,String telPhone) {
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", indexPage);
        map.put("pageSize", 8);
        map.put("token", token);
        map.put("loginName", telPhone);
        HttpRequest.execute(RestClient.getCoolcarService().selectUserEntryOrderList(map),
                new BaseSubscriber<BaseResult<MyLoanEntity>>(mActivity,true) {
                    @Override
                    public void onNext(BaseResult<MyLoanEntity> myLoanEntityBaseResult) {
                        mMyLoanEntity = myLoanEntityBaseResult.getData();
                        if (mMyLoanEntity != null) {
                            mRecordsBeanList = mMyLoanEntity.getRecords();
                            // Page 1 with 8 records sends MSG_SUCCESS and moves to page 2. Page 2
                            // with 5 records sends MSG_NO_MORE and moves to page 3. A later empty
                            // page also advances and sends MSG_NO_MORE. An empty page 1, or
                            // missing data on any page, sends MSG_NULL without advancing.
                            if (getIndexPage() == 1 && mRecordsBeanList.size() == 0) {
                                mHandler.sendEmptyMessage(MSG_NULL);
                            } else {
                                setIndexPage();
                                if (mMyLoanEntity.getRecords().size() < 8) {
                                    mHandler.sendEmptyMessage(MSG_NO_MORE);
                                } else {
                                    mHandler.sendEmptyMessage(MSG_SUCCESS);
                                }
                            }
                        } else {
                            mHandler.sendEmptyMessage(MSG_NULL);
                        }
                    }
                });
    }

}
