/* Stub: small replacement for the EaseUI chat kit of the Hyphenate IM SDK (not served by any registry), written from the app's calls. */
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;

/** Builds and fills the row for a text message; subclasses choose another row. */
public class EaseChatTextPresenter {
    public EaseChatRow createChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        EaseChatRow row = onCreateChatRow(cxt, message, position, adapter);
        row.setUpView(message, position);
        if (message.getDirection() == EMMessage.Direct.RECEIVE) {
            handleReceiveMessage(message);
        }
        return row;
    }

    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRowText(cxt, message, position, adapter);
    }

    /** A read receipt would go to the server here; the local IM stand-in has none. */
    protected void handleReceiveMessage(EMMessage message) {
    }
}
