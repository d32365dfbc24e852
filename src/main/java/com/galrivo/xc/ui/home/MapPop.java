package com.galrivo.xc.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.ScreenUtils;

import java.net.URISyntaxException;

public class MapPop extends PopupWindow{
    private final LayoutInflater mInflater;
    private final View mView;
    /**
     * The coordinates stay strings and go into the URIs without encoding, while name and address
     * go through Uri.encode.
     */
    public String mlat;
    public String mlng;
    private BaseActivity mActivity;

    /**
     * Only showPopupWindow assigns this, and the dismiss listener reads it to hide it.
     */
    private View rlMask;
    private String name;
    private String address;
    public TextView mTvBaidu;
    public TextView mTvGaode;
    public TextView mTvCancal;

    public MapPop(BaseActivity mActivity, String lat, String lng,String name,String address) {
        super();
        this.mActivity = mActivity;
        this.mlat=lat;
        this.mlng=lng;
        this.name=name;
        this.address=address;
        mInflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
        mView = mInflater.inflate(R.layout.layout_pupop_map, null);
        setContentView(mView);
        // The width is the screen width less 100 pixels, so a 1080 px screen gives 980 px, which
        // leaves a margin on each side when centred horizontally.
        setWidth(ScreenUtils.getScreenWidth(mActivity) - 100);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup window takes input focus from the activity while it shows.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Every dismissal hides the mask, whether it comes from the cancel button or any other
        // path.
        setOnDismissListener(() -> rlMask.setVisibility(View.GONE));
        initView(mView);
    }

    private void initView(View view) {
        mTvBaidu = (TextView) view.findViewById(R.id.tv_baidu);
        mTvGaode = (TextView) view.findViewById(R.id.tv_gaode);
        mTvCancal = (TextView) view.findViewById(R.id.tv_cancel);
        mTvCancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTvBaidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at click time, so a change made to the public mlat or mlng
                // after construction is used here.
                setBaiduMap(mlat,mlng,name,address);

            }
        });

        mTvGaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUpGaodeAppByMine(mlat,mlng,address);
            }
        });

    }

    /**
     * Anchors at the bottom centre of the window that holds the given view, with zero offsets.
     */
    public void showPopup(View mFrameLayout) {
        showAtLocation(mFrameLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);     //展示显示在mFramelayout
    }

    @SuppressLint("Range")
    public void showPopupWindow(View llMain, View rlMask) {
        this.rlMask=rlMask;
        llMain.setAlpha(255);
        showPopup(llMain);
        // The mask starts its fade-in and becomes visible after the popup is shown.
        Animation animation = AnimationUtils.loadAnimation(mActivity,R.anim.alpha_in_sku);
        rlMask.startAnimation(animation);
        rlMask.setVisibility(View.VISIBLE);

    }
    /**
     * 跳转百度地图
     */
    void setBaiduMap(String lat,String lng,String name ,String address){
        // 判断是否安装百度地图
        if (CommUtil.isAvilible(mActivity, "com.baidu.BaiduMap")) {
            Intent intent = new Intent();
            // The marker is placed at lat,lng with name as title and address as content, and the
            // traffic layer on. Title and content are URI-encoded.
            intent.setData(Uri
                    .parse("baidumap://map/marker?location="+lat+","+lng+"&title="+Uri.encode(name)+"&content="+Uri.encode(address)+"&traffic=on"));
            // With lat 31.2 and lng 121.5, the location parameter reads 31.2,121.5, latitude
            // first.
            mActivity.startActivity(intent);
        } else {
            Toast.makeText(mActivity, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id="
                    + "com.baidu.BaiduMap");
            Intent intent = new Intent(
                    Intent.ACTION_VIEW, uri);
            mActivity.startActivity(intent);
        }
    }

    /**
     * 使用高德地图导航 从我的位置到目的地
     */
    void setUpGaodeAppByMine(String dlat,String dlon,String address){
        try {
            // The URI is parsed before the install check, so a URISyntaxException skips both the
            // launch and the store fallback and is only printed. The address becomes dname through
            // Uri.encode, and dlat 31.2 with dlon 121.5 gives dlat=31.2&dlon=121.5.
            Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname&sname=我的位置&dlat="+dlat+"&dlon="+dlon+"&dname="+Uri.encode(address)+"&dev=0&m=0&t=1");
            if(CommUtil.isAvilible(mActivity, "com.autonavi.minimap")){
                mActivity.startActivity(intent);
            }else{
                Toast.makeText(mActivity,"您尚未安装高德地图",Toast.LENGTH_LONG).show();
                Uri uri = Uri.parse("market://details?id=" + "com.autonavi.minimap");
                Intent uriIntent = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(uriIntent);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

}
