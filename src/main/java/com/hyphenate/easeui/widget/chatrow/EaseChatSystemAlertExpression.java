/*
 * Chat row for system alert messages. It inflates its own layout, binds its views and, when the
 * message carries a true "system_alert_1" attribute, shows a fixed warning text in the alert view.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.exceptions.HyphenateException;

public class EaseChatSystemAlertExpression extends EaseChatRowText {

    private TextView tvSystemAlertContent;
    private ImageView imageView;

    public EaseChatSystemAlertExpression(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_system_alert, this);
    }

    @Override
    protected void onFindViewById() {
        tvSystemAlertContent = ((TextView) findViewById(R.id.tv_system_alert_content));
        // Bound here because this override does not call the parent's, so the inherited field is
        // taken from this layout only.
        percentageView = ((TextView) findViewById(R.id.percentage));
        imageView = findViewById(R.id.image);
    }

    @Override
    public void onSetUpView() {
        try {
            // If the attribute cannot be read, the exception is caught below and the view keeps
            // its layout text; a false value also leaves the text unchanged.
            boolean isAlert = message.getBooleanAttribute("system_alert_1");
            if (isAlert) {
                tvSystemAlertContent.setText("要求加QQ、微信为诈骗行为，都会叫你发红包后拉黑你，被骗后平台概不负责！");
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }
}
