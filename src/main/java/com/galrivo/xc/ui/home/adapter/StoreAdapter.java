/*
 * Lists stores with name, address, phone, image and, when the store has coordinates, its distance
 * from the position given at construction. The row's navigation button and getLatAndLngByAddress
 * hand a target to the owner the same way: they write the public mlat and mlng fields, which the
 * button also pairs with name and address, and then send message 900 to the Handler. The handler
 * therefore has to read those fields when the message arrives. getLatAndLngByAddress requests
 * coordinates for an address over HTTP from Constants.geocoderUrl and reads the reply in the
 * calling thread.
 */
package com.galrivo.xc.ui.home.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.home.entity.StroesEntity;
import com.galrivo.xc.util.Constants;
import com.galrivo.xc.util.GlideUtils;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.MapDistance;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;

public class StoreAdapter extends BaseQuickAdapter<StroesEntity, BaseViewHolder> {
    /**
     * The user's position; 0.0 in either coordinate is treated as unknown and produces an empty
     * distance text.
     */
    double latitude;
    double longitude;
    /**
     * Shared with the handler of message 900; each write replaces the previous target.
     */
    public String mlat;
    public String mlng;
    public String name;
    public String address;
    private Handler mHandler;

    public StoreAdapter(@Nullable List<StroesEntity> data, Handler mHandler, double latitude, double longitude) {
        super(R.layout.layout_store_item, data);
        this.mHandler = mHandler;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected void convert(BaseViewHolder helper, StroesEntity item) {
        helper.setText(R.id.tv_store_name, item.storeName);
        helper.setText(R.id.tv_store_location, item.detailAddress);
        helper.setText(R.id.tv_store_phone, item.telphone);
        GlideUtils.imageloadCircleCrop8(mContext, item.imagePath, (ImageView) helper.getView(R.id.car_store_img));
        if (TextUtils.isEmpty(item.storeLat) || TextUtils.isEmpty(item.storeLng)) {
            helper.setGone(R.id.tv_store_distance, false);
        } else {
            helper.setGone(R.id.tv_store_distance, true);
            // Example: a latitude of 0.0 gives an empty distance even when longitude is set. Store
            // coordinates are parsed as doubles, so non-numeric text throws NumberFormatException.
            if (!(longitude == 0.0 || latitude == 0.0)) {
                // Both points are passed longitude first, then latitude.
                String distance = MapDistance.getInstance().getLongDistance(longitude, latitude, Double.parseDouble(item.storeLng), Double.parseDouble(item.storeLat));
                helper.setText(R.id.tv_store_distance, distance);
            } else {
                helper.setText(R.id.tv_store_distance, "");
            }
        }
        // The listener is set again on each bind, so it captures the current item rather than the
        // one a recycled row last showed.
        helper.getView(R.id.tv_store_phone1).setOnClickListener(view -> {
            Intent dialIntent = new Intent();
            dialIntent.setAction(Intent.ACTION_DIAL);
            dialIntent.setData(Uri.parse("tel:" + item.telphone));
            // The dialer is started only if some activity can handle ACTION_DIAL; otherwise the
            // tap does nothing.
            if (dialIntent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(dialIntent);

            }

        });
        helper.getView(R.id.tv_store_navigation).setOnClickListener(view -> {
            // Tapping navigation on a store without coordinates does nothing.
            if (!TextUtils.isEmpty(item.storeLat) && !TextUtils.isEmpty(item.storeLng)) {
                mlng = item.storeLng;
                mlat = item.storeLat;
                name = item.storeName;
                address = item.detailAddress;
                mHandler.sendEmptyMessage(900);
            }
        });

    }

    public void getLatAndLngByAddress(String addr) {
        String address = "";
        try {
            // Encoding makes the address usable as a query value in the URL.
            address = URLEncoder.encode(addr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = String.format(Constants.geocoderUrl + "?ak=YOUR_BAIDU_AK&mcode=YOUR_BAIDU_MCODE&output=json&address=%s", address);
        URL myURL = null;
        URLConnection httpsConn;
        try {
            myURL = new URL(url);
        } catch (MalformedURLException e) {
        }
        try {
            httpsConn = (URLConnection) myURL.openConnection();
            if (httpsConn != null) {
                InputStreamReader insr = new InputStreamReader(httpsConn.getInputStream(), "UTF-8");
                try {
                    BufferedReader br = new BufferedReader(insr);
                    String data = null;
                    if ((data = br.readLine()) != null) {
                        MLog.e("msg","这是获取到的地理信息"+data);
                        // Only the first line of the reply is parsed, by hand: status is the text
                        // between "status": and the first ," in that line, e.g.
                        // {"status":0,"result":... gives 0.
                        String status = data.substring(data.indexOf("\"status\":") + "\"status\":".length(), data.indexOf(",\""));
                        if (status.equals("0")) {
                            // lat runs up to },"precise" and lng runs up to ,"lat", so parsing
                            // relies on lng coming before lat in the reply. Example:
                            // "lng":116.3,"lat":39.9},"precise" gives mlng 116.3 and mlat 39.9.
                            mlat = data.substring(data.indexOf("\"lat\":") + "\"lat\":".length(), data.indexOf("},\"precise\""));
                            mlng = data.substring(data.indexOf("\"lng\":") + "\"lng\":".length(), data.indexOf(",\"lat\""));
                        } else {
                            // A non-zero status yields the strings "0", which are non-empty, so
                            // message 900 is still sent with them.
                            mlat = "0";
                            mlng = "0";
                        }
                    }
                } finally {
                    insr.close();
                }
            }
        } catch (IOException e) {
            // On a read failure the method returns without sending any message.
            e.printStackTrace();
            return;
        }
        // If nothing was read, mlat and mlng keep whatever they held before.
        if(!TextUtils.isEmpty(mlat)&&!TextUtils.isEmpty(mlng)){
            mHandler.sendEmptyMessage(900);
        }
    }

}
