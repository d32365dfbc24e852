/*
 * Binds appointment detail rows that show a car's picture, title, payment terms and an optional
 * store, each with a dial button and a map button. Tapping the map button records the row's store
 * name and address on the adapter and geocodes the address over HTTP on a new thread. The parsed
 * coordinates go into the public mlat and mlng fields. Message 900 is then sent through the
 * handler the fragment passed in, and the fragment reads these fields to open the map popup.
 */
package com.galrivo.xc.ui.user.appointment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.home.MapPop;
import com.galrivo.xc.util.Constants;
import com.galrivo.xc.util.GlideUtils;
import com.galrivo.xc.util.MLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;

public class DetialAppointAdapter extends BaseQuickAdapter<DetialAppointEntity.RecordsBean, BaseViewHolder> {

    private MapPop mMapPop;
    private View mView;
    public String mlng;
    public String mlat;
    private Handler mHandler;
    public String name;
    public String address;
    public DetialAppointAdapter(@Nullable List<DetialAppointEntity.RecordsBean> data, final MapPop mapPop, View view, final Handler handler) {
        super(R.layout.layout_detial_appoint, data);
        mMapPop = mapPop;
        mView = view;
        mHandler = handler;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DetialAppointEntity.RecordsBean item) {
        // The store name decides the layout: when present, the address and phone rows show; when
        // empty or null, they hide and the rl_apply_ziyuanche block shows instead.
        String name = item.getStoreName();
        if (!TextUtils.isEmpty(name)) {
            helper.getView(R.id.ll_appoint_addr_info).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_appoint_phone_info).setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_apply_ziyuanche).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_appoint_addr_info).setVisibility(View.GONE);
            helper.getView(R.id.ll_appoint_phone_info).setVisibility(View.GONE);
            helper.getView(R.id.rl_apply_ziyuanche).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_oder_address, item.getStoreName());
        helper.setText(R.id.tv_address_detial, item.getStoreAddress());

        GlideUtils.imageloadCircleCrop8(mContext, item.getImgPath(), (ImageView) helper.getView(R.id.iv_order_img));
        helper.setText(R.id.tv_order_carName, item.title);
        // Values are concatenated as they are; for example, a down payment of 3.5 reads 首付：3.5万
        // and 36 periods reads 36期.
        helper.setText(R.id.tv_order_shoufu_price, "首付：" + item.getDownPayment() + "万");
        helper.setText(R.id.tv_order_yuegong_price, "月供：" + item.getMonthPayment() + "元");
        helper.setText(R.id.tv_order_count, item.getPeriods() + "期");
        helper.setText(R.id.tv_vendor_price, "厂商指导价:" + item.vendorPrice +"万");

        helper.getView(R.id.tv_icon_phone).setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:4000000000"));
            // Starts the dialer only if some activity handles ACTION_DIAL, since startActivity
            // would otherwise throw ActivityNotFoundException.
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.tv_icon_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(item.getStoreAddress())) {
                    // The fragment's map popup reads the tapped row's store from these fields.
                    DetialAppointAdapter.this.name = item.getStoreName();
                    DetialAppointAdapter.this.address = item.getStoreAddress();
                    // The lookup does network I/O, so it runs off the main thread; its result
                    // reaches the fragment only through mHandler.
                    new Thread(() -> {
                        getLatAndLngByAddress(item.getStoreAddress());
                    }).start();
                } else {
                    Toast.makeText(mContext, "暂无门店地址信息，请联系客服", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs on the worker thread. It reads only the first line of the reply and cuts values out by
     * text position instead of parsing JSON. Example: a line beginning
     * {"status":0,"result":{"location":{"lng":116.3,"lat":39.9},"precise":1 gives status 0, mlng
     * 116.3 and mlat 39.9.
     */
    public void getLatAndLngByAddress(String str) {
        //将汉字转换成经纬度
        String address = "";
        try {
            // If UTF-8 encoding throws, address stays empty and the request goes out with no
            // address value.
            address = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = String.format(Constants.geocoderUrl + "?ak=YOUR_BAIDU_AK&mcode=YOUR_BAIDU_MCODE&output=json&address=%s", address);
        URL myURL = null;
        URLConnection httpsConn = null;
        InputStreamReader insr = null;
        try {
            myURL = new URL(url);
        } catch (MalformedURLException e) {
        }
        try {
            httpsConn = (URLConnection) myURL.openConnection();
            if (httpsConn != null) {
                insr = new InputStreamReader(
                        httpsConn.getInputStream(), "UTF-8");
                BufferedReader br = new BufferedReader(insr);
                String data = null;
                // When the reply has no first line, mlat and mlng keep the values of any earlier
                // lookup, and the check at the end uses those.
                if ((data = br.readLine()) != null) {
                    MLog.e("msg", "这是获取到的地理信息" + data);
                    // Status is the text between "status": and the first occurrence of ," in the
                    // line.
                    String substring = data.substring(data.indexOf("\"status\":") + "\"status\":".length(), data.indexOf(",\""));
                    if (substring.equals("0")) {
                        mlat = data.substring(data.indexOf("\"lat\":") + "\"lat\":".length(), data.indexOf("},\"precise\""));
                        mlng = data.substring(data.indexOf("\"lng\":") + "\"lng\":".length(), data.indexOf(",\"lat\""));
                    } else {
                        // A non-zero status stores "0" for both coordinates; these are non-empty,
                        // so message 900 is still sent.
                        mlat = "0";
                        mlng = "0";
                    }
                }
                insr.close();
            }
        } catch (IOException e) {
            mlat = null;
            mlng = null;
        } finally {
            // Closes the reader also when reading threw.
            if (insr != null) {
                try {
                    insr.close();
                } catch (IOException e) {
                }
            }
        }
        // An IOException clears mlat and mlng, so a failed lookup sends no message.
        if (!TextUtils.isEmpty(mlat) && !TextUtils.isEmpty(mlng)) {
            mHandler.sendEmptyMessage(900);
        }
    }
}
