/* Stub: small replacement for the com.ui_componet views (not served by any registry), written from the app's calls. */
package com.ui_componet.search_editext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * A one-line search box. Every text change is reported, the keyboard's search (or enter) key
 * submits, and a tap on the end drawable (the clear icon, if the layout gives one) clears the text.
 */
public class CustomSearchEdit extends EditText {

    public interface TextChangeListener {
        default void clearText() {
        }

        void onSearch(String text);

        void onTextChange(String text);
    }

    private TextChangeListener changeListener;

    public CustomSearchEdit(Context context) {
        this(context, null);
    }

    public CustomSearchEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (changeListener != null) changeListener.onTextChange(s.toString());
            }
        });
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) return false;
                if (changeListener != null) changeListener.onSearch(getText().toString());
                return true;
            }
        });
    }

    public void setChangeListener(TextChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawables()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            setText("");
            if (changeListener != null) changeListener.clearText();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
