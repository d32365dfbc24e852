/*
 * Fetches the user's favourites page by page and deletes single favourites through the REST
 * service, reporting each outcome as an empty message on the Handler it was given. collectionList
 * sends indexPage with a page size of 8, keeps only the returned page in mList and then advances
 * indexPage. The receiver copies getList() into its own list. To reload from the top, callers call
 * setIndexPage(1) first.
 */
package com.galrivo.xc.ui.user.mycollection;

import android.os.Handler;

import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.retrofit.BaseResult;
import com.galrivo.xc.retrofit.BaseSubscriber;
import com.galrivo.xc.retrofit.HttpRequest;
import com.galrivo.xc.retrofit.RestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionController {

    /**
     * Holds only the most recent page; each successful response replaces it rather than appending
     * to it.
     */
    private List<CollectionEntity.RecordsBean> mList = new ArrayList<>();
    /**
     * 当前请求的页数
     */
    private int indexPage = 1;

    /**
     * Message codes posted to mHandler; the receiving handler switches on these values, so they
     * must stay distinct.
     */
    public static final int MSG_COLLECTION_LIST_SUCCESS = 1;        //收藏列表 成功
    public static final int MSG_COLLECTION_LIST_NO_MORE = 2;        //收藏列表 无更多数据
    public static final int MSG_ACOLLECTION_LIST_NULL = 3;        //收藏列表 为空
    public static final int MSG_DEL_COLLECTION_CAR = 4;        //取消收藏列表 成功

    private Handler mHandler;
    private BaseActivity mActivity;

    public CollectionController(Handler mCarTypeHandler,
                                BaseActivity mActivity) {
        this.mHandler = mCarTypeHandler;
        this.mActivity = mActivity;
    }

    public List<CollectionEntity.RecordsBean> getList() {
        return mList;
    }

    public void setList(List<CollectionEntity.RecordsBean> mList) {
        this.mList = mList;
    }

    public int getIndexPage() {
        return indexPage;
    }

    public void setIndexPage(int indexPage) {
        this.indexPage = indexPage;
    }

    /**
     * Moves to the next page; called after every response except an empty first page.
     */
    public void setIndexPage() {
        this.indexPage++;
    }


    /**
     * 收藏列表
     */
    public void collectionList(String telphone, String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("telphone", telphone);
        params.put("token", token);
        params.put("currentPage", indexPage);
        // The page size of 8 is also the test below: a page with fewer than 8 records is treated
        // as the last one.
        params.put("pageSize", 8);
        HttpRequest.execute(RestClient.getCoolcarService().collectionList(params), new BaseSubscriber<BaseResult<CollectionEntity>>(mActivity, true) {
            @Override
            public void onNext(BaseResult<CollectionEntity> purchInspectResultGroup) {
                if (purchInspectResultGroup.getData() != null) {
                    mList = purchInspectResultGroup.getData().getRecords();
                    // Traces: page 1 with 0 records posts the empty message and keeps indexPage at
                    // 1; page 1 with 8 records moves to page 2 and posts SUCCESS; page 2 with 3
                    // records moves to page 3 and posts NO_MORE.
                    if (getIndexPage() == 1 && mList.size() == 0) {
                        mHandler.sendEmptyMessage(MSG_ACOLLECTION_LIST_NULL);
                    } else {
                        setIndexPage();
                        if (mList.size() < 8) {
                            mHandler.sendEmptyMessage(MSG_COLLECTION_LIST_NO_MORE);
                        } else mHandler.sendEmptyMessage(MSG_COLLECTION_LIST_SUCCESS);
                    }
                } else {
                    // A missing data object is reported as empty, whatever page is current.
                    mHandler.sendEmptyMessage(MSG_ACOLLECTION_LIST_NULL);
                }
            }
        });
    }


    public void delCollcetionCar(String telphone, String token, String skuId) {
        Map<String, Object> params = new HashMap<>();
        params.put("telphone", telphone);
        params.put("token", token);
        params.put("skuId", skuId);
        HttpRequest.execute(RestClient.getCoolcarService().delCollectionCar(params), new BaseSubscriber<BaseResult>(mActivity, true) {
            @Override
            public void onNext(BaseResult purchInspectResultGroup) {
                // Posted for any delivered result; its content is not inspected here.
                mHandler.sendEmptyMessage(MSG_DEL_COLLECTION_CAR);
            }
        });
    }
}
