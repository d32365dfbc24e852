/*
 * Full-screen transparent share sheet with four targets whose taps are forwarded to an optional
 * onClickImg callback. The mask view given to the constructor controls two things: when it is null
 * the QQ and Qzone entries are hidden and all mask animation and hiding is skipped. Tapping the
 * rl_share background dismisses the sheet, and dismissal hides the mask when one exists. Call
 * setOnClickImg before showing; taps made with no callback set do nothing.
 */
package com.galrivo.xc.ui.car;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrivo.xc.R;

public class SharePop extends PopupWindow {

    private Context mContext;
    private LayoutInflater mInflater;
    private View mView;
    private TextView mTvQQ,mTvQzone,mTvWX,mTvWxPyq;
    onClickImg mOnClickImg;
    RelativeLayout mLayout;

    View mRlMask;

    public interface onClickImg{
        void QQ();
        void QZone();
        void WX();
        void WXPyq();
    }


    public void setOnClickImg(onClickImg onClickImg) {
        this.mOnClickImg = onClickImg;
    }

    /**
     * rlMask may be null; it is kept for both initView and the show and dismiss paths.
     */
    public SharePop(Context context, View  rlMask) {
        super(context);
        mContext=context;

        mRlMask = rlMask;

        mInflater= (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView=mInflater.inflate(R.layout.layout_share,null);
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // A background drawable is set so the window draws as transparent over the whole screen.
        this.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));

        // Not focusable, so touches outside are not captured by this window; closing relies on the
        // background tap or a dismiss call.
        this.setFocusable(false);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        this.setOnDismissListener(() -> {
            dismiss();
            if (null != mRlMask) {

                mRlMask.setVisibility(View.GONE);
            }
        });
        mLayout= (RelativeLayout) mView.findViewById(R.id.rl_share);
        mLayout.setOnClickListener(v -> dismiss());
        initView(mView);
    }

    private void initView(View view) {

        mTvQQ=(TextView)view.findViewById(R.id.tvQQShare);
        mTvQzone=(TextView)view.findViewById(R.id.tvQQKJShare);
        mTvWX=(TextView)view.findViewById(R.id.tvWXShare);
        mTvWxPyq=(TextView)view.findViewById(R.id.tvPYQShare);


        // Without a mask only the two WeChat targets remain visible.
        if (null == mRlMask) {

            mTvQQ.setVisibility(View.GONE);
            mTvQzone.setVisibility(View.GONE);
        }

        mTvQQ.setOnClickListener(v->{

            if (mOnClickImg != null) {
                mOnClickImg.QQ();
            }

        });

        mTvQzone.setOnClickListener(v-> {

            if (mOnClickImg != null) {
                mOnClickImg.QZone();
            }

        });

        mTvWX.setOnClickListener(v->{

            if (mOnClickImg != null) {
                mOnClickImg.WX();
            }

        });

        mTvWxPyq.setOnClickListener(v->{

            if (mOnClickImg != null) {
                mOnClickImg.WXPyq();
            }

        });


    }

    /**
     * Centres the sheet on v's window; a null v shows nothing.
     */
    public void showPopup(View v) {
        if (v != null) {
            showAtLocation(v, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * v must be non-null here, since setAlpha is called on it before showPopup's null check.
     */
    @SuppressLint("Range")
    public void showPopupWindow(View v){

        v.setAlpha(255);
        showPopup(v);
        Animation alphaAnimation= AnimationUtils.loadAnimation(mContext, R.anim.alpha_in_sku);

        if (null != mRlMask) {

            mRlMask.startAnimation(alphaAnimation);
            mRlMask.setVisibility(View.VISIBLE);
        }

    }


}
