// Stand-in for Hyphenate EaseUI: argument keys of the chat screen.
package com.hyphenate.easeui;

public class EaseConstant {
    /** The user (conversation id) to chat with, a String argument of EaseChatFragment. */
    public static final String EXTRA_USER_ID = "userId";
}
