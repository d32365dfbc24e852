/*
 * Opens a one-to-one chat. It reads the conversation's user id from the intent, shows it as the
 * page title and hands it to an EaseChatFragment placed in chat_container. getExtra has to run
 * before findView and init, because both read mUserId.
 */
package com.galrivo.xc.ui.home.activity;

import android.os.Bundle;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * Chat with one user: extra "userId" (EaseConstant.EXTRA_USER_ID), the conversation id, is handed
 * to the chat fragment as its argument.
 */
public class ChatActivity extends BaseActivity {
    private String mUserId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void getExtra() {
        mUserId = getIntent().getStringExtra(EaseConstant.EXTRA_USER_ID);
    }

    @Override
    public void findView() {
        mPageHead = getPageHead(this, null);
        mPageHead.setTitleText(mUserId);
    }

    @Override
    public void init() {
        // If the FragmentManager has restored a chat fragment after the activity was recreated,
        // this check keeps a second one from being stacked on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.chat_container) == null) {
            EaseChatFragment chatFragment = new EaseChatFragment();
            Bundle args = new Bundle();
            args.putString(EaseConstant.EXTRA_USER_ID, mUserId);
            chatFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.chat_container, chatFragment).commit();
        }
    }

    @Override
    public void setListener() {

    }
}
