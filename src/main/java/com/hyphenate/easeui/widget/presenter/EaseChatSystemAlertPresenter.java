/*
 * Presenter that creates EaseChatSystemAlertExpression rows for its messages and keeps the rest of
 * the text presenter's behavior.
 */
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatSystemAlertExpression;

public class EaseChatSystemAlertPresenter extends EaseChatTextPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatSystemAlertExpression(cxt, message, position, adapter);
    }

    /**
     * Empty override, so received alert messages get no receive handling from this presenter.
     */
    @Override
    protected void handleReceiveMessage(EMMessage message) {
    }
}
