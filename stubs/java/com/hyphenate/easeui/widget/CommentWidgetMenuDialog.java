/* Stub: small replacement for the EaseUI chat kit of the Hyphenate IM SDK (not served by any registry), written from the app's calls. */
package com.hyphenate.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** Bottom input box: an EditText and a send button that hands the text to the ChangeListener. */
public class CommentWidgetMenuDialog extends Dialog {
    private final EditText input;
    private ChangeListener changeListener;

    public CommentWidgetMenuDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(context);
        root.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                if (changeListener != null) {
                    changeListener.onSend(text);
                }
                input.setText("");
                dismiss();
            }
        });
        root.addView(send);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setChatContent(String content) {
        input.setText(content);
        input.setSelection(input.getText().length());
    }

    /**
     * receive is the single abstract method, so Kotlin lambdas work; onSend (what the dialog calls)
     * passes the text on to it unless an implementer overrides it.
     */
    public interface ChangeListener {
        void receive(String content);

        default void onSend(CharSequence content) {
            receive(content.toString());
        }
    }
}
