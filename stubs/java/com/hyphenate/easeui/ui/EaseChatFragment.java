// Stand-in for Hyphenate EaseUI: a chat screen with one user (argument EaseConstant.EXTRA_USER_ID);
// shows the in-memory messages and stores typed text (no server delivers it).
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;

public class EaseChatFragment extends Fragment {
    private ArrayAdapter<String> adapter;
    private String toUser;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        toUser = getArguments() == null ? null : getArguments().getString(EaseConstant.EXTRA_USER_ID);

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setText(toUser);
        title.setTextSize(18);
        root.addView(title);
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputRow = new LinearLayout(inflater.getContext());
        EditText input = new EditText(inflater.getContext());
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        inputRow.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        inputRow.addView(send);
        root.addView(inputRow);
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (TextUtils.isEmpty(text) || TextUtils.isEmpty(toUser)) return;
            // In this stub the message is only appended to the local conversation. The real SDK
            // also sends it through the chat server to the receiver.
            EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, toUser));
            input.setText("");
            showMessages();
        });
        showMessages();
        return root;
    }

    private void showMessages() {
        adapter.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toUser, false);
        if (conversation == null) return;
        conversation.markAllMessagesAsRead();
        String me = EMClient.getInstance().getCurrentUser();
        for (EMMessage m : conversation.getAllMessages()) {
            adapter.add((m.getFrom() == null || m.getFrom().equals(me) ? "我" : m.getFrom()) + ": " + m.getText());
        }
    }
}
