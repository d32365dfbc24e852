/*
 * A bottom popup that lets the user pick a paper or electronic contract for an order and starts
 * the matching screen. The type given to the constructor picks the buttons: 1 shows only paper, 2
 * shows only electronic, any other value shows both with a divider. Each choice starts an activity
 * and dismisses the popup, and dismissal hides the host activity's rlMask view.
 */
package com.galrivo.xc.ui.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.ui.user.apply.CheckContractActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.ScreenUtils;

public class ContracePop extends PopupWindow  {

    private BaseActivity mActivity;
    private LayoutInflater mInflater;
    private View mView,mViewLine;
    private TextView tv_gaode,tv_baidu,tv_cancel;
    String orderId;
int type;
String electronicId;
    String title;
    /**
     * eid is used only for the electronic-only choice; in the two-button case the electronic
     * screen gets orderId instead.
     */
    public ContracePop(BaseActivity activity,String orderId,String eid,int type,String title){
        this.mActivity=activity;
        mInflater = (LayoutInflater)MyApplication.getApplication()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with a null parent because the popup window itself becomes the content's
        // container.
        mView=mInflater.inflate(R.layout.layout_pupop_map,null);
        this.title=title;
        this.orderId=orderId;
        this.type=type;//1纸质， 2电子， 其他都有
        this.electronicId=eid;
        this.setContentView(mView);
        // Leaves 100 px of screen width unused, for example 980 px on a 1080 px wide screen.
        this.setWidth(ScreenUtils.getScreenWidth(mActivity) - 100);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The host activity's layout must contain rlMask, or getViewInstance has no view to hide
        // here.
        this.setOnDismissListener(() ->
                mActivity.getViewInstance(R.id.rlMask).setVisibility(View.GONE)
        );
        initView();
    }

    private void initView() {
        tv_gaode=(TextView) mView.findViewById(R.id.tv_gaode);
        tv_baidu=(TextView) mView.findViewById(R.id.tv_baidu);
        tv_cancel=(TextView) mView.findViewById(R.id.tv_cancel);
        mViewLine=mView.findViewById(R.id.view_line);
        if (type==1){
            tv_gaode.setVisibility(View.VISIBLE);
            tv_baidu.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            tv_gaode.setOnClickListener(v-> {
                        //查看纸质合同
                        Intent intent = new Intent(mActivity, PointContraceActivity.class);
                        intent.putExtra("orderid", orderId);
                        intent.putExtra("title", title);
                        CommUtil.startActivity(mActivity, intent);
                        dismiss();
                }
            );
        }else if (type==2){
            tv_gaode.setVisibility(View.GONE);
            tv_baidu.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.GONE);
            tv_baidu.setOnClickListener(v->
            {
                //查看电子合同
                Intent intent = new Intent(mActivity, CheckResultActivity.class);
                intent.putExtra("PointContraceActivity", 0);
                intent.putExtra("orderid", orderId);
                intent.putExtra("electronicId",electronicId);
                CommUtil.startActivity(mActivity, intent);
                dismiss();
            });
        }else {
            mViewLine.setVisibility(View.VISIBLE);
            tv_gaode.setVisibility(View.VISIBLE);
            tv_baidu.setVisibility(View.VISIBLE);
            tv_gaode.setOnClickListener(v->
                            {
                                //查看纸质合同
                                Intent intent = new Intent(mActivity, CheckContractActivity.class);
                                intent.putExtra("title",title);
                                intent.putExtra("orderid", orderId);
                                CommUtil.startActivity(mActivity, intent);
                                dismiss();
                            }
                    );
            tv_baidu.setOnClickListener(v->
            {
                        //查看电子合同
                        Intent intent = new Intent(mActivity, ElectronicContractActivity.class);
                        intent.putExtra("orderid", orderId);
                        CommUtil.startActivity(mActivity, intent);
                        dismiss();
                    });
            }
        // Labels are set after the branches, so the two buttons read the same for every type.
        tv_gaode.setText("纸质合同");
        tv_baidu.setText("电子合同");
        tv_cancel.setOnClickListener(v->dismiss());
        }


    public void showPopup(View view) {
        this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Range is suppressed for the setAlpha call below, whose value lint checks against the float
     * alpha range.
     */
    @SuppressLint("Range")
    public void showPopupWindow(View anchor,View parent) {
        Animation animation;
        anchor.setAlpha(0xFF);
        // Shows the popup at the bottom of the anchor's window, then fades in and reveals parent;
        // the dismiss listener later hides rlMask.
        showPopup(anchor);
        animation= AnimationUtils.loadAnimation(mActivity, R.anim.alpha_in_sku);
        parent.startAnimation(animation);
        parent.setVisibility(View.VISIBLE);
    }
    }
