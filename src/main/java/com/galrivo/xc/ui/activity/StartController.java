/*
 * Fetches the start-screen advertising banner over the network and reports back to a screen
 * through the given Handler. getAdvBannar sends the request with "-1". On success it fills the
 * image list, link URL and title, then posts MSG_ADV_BANNER_SUCCESS only when at least one image
 * path arrived. The receiving screen should read getList, getImgURL and getUrlTitle after that
 * message, because these fields are only filled inside the callback.
 */
package com.galrivo.xc.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.galrivo.xc.entity.AdvBannerEntity;
import com.galrivo.xc.retrofit.BaseResult;
import com.galrivo.xc.retrofit.BaseSubscriber;
import com.galrivo.xc.retrofit.HttpRequest;
import com.galrivo.xc.retrofit.RestClient;
import com.galrivo.xc.util.CommUtil;

import java.util.ArrayList;
import java.util.List;

public class StartController {

    private Context mContext;
    private Handler mHandler;
    /**
     * When the response has image paths this field is replaced with a new list rather than
     * refilled, so a reference taken from getList before the request stays empty.
     */
    private List<String> mList = new ArrayList<>();
    private AdvBannerEntity mAdvBannerEntity;
    private String urlTitle;
    private String imgURL;
    public static final int MSG_ADV_BANNER_SUCCESS = 1;

    public StartController(Handler handler, Context context) {
        mHandler = handler;
        mContext = context;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    public void setUrlTitle(String urlTitle) {
        this.urlTitle = urlTitle;
    }

    public List<String> getList() {
        return mList;
    }

    public void setList(List<String> list) {
        mList = list;
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public void getAdvBannar() {

        HttpRequest.execute(RestClient.getCoolcarService().getAdvBannar("-1"), new BaseSubscriber<BaseResult<AdvBannerEntity>>(mContext, false) {
            @Override
            public void onNext(BaseResult<AdvBannerEntity> baseResult) {

                // Cleared first so that an empty imagePath1 leaves no images from an earlier call;
                // in that case the list stays empty and no message is sent.
                mList.clear();
                if (!TextUtils.isEmpty(baseResult.getData().imagePath1)) {
                    mList = CommUtil.convertStrToList(baseResult.getData().imagePath1, ",");
                }

                // An empty URL or banner name leaves the earlier value in place rather than
                // clearing it.
                if (!TextUtils.isEmpty(baseResult.getData().urlPath)) {
                    setImgURL(baseResult.getData().urlPath);
                }

                if (!TextUtils.isEmpty(baseResult.getData().bannerName)) {
                    setUrlTitle(baseResult.getData().bannerName);
                }

                if (mList.size() > 0) {
                    mHandler.sendEmptyMessage(MSG_ADV_BANNER_SUCCESS);
                }
            }

        });
    }

}
