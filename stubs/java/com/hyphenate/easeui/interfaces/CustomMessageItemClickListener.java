/* Stub: small replacement for the EaseUI chat kit of the Hyphenate IM SDK (not served by any registry), written from the app's calls. */
package com.hyphenate.easeui.interfaces;

import com.hyphenate.chat.EMMessage;

public interface CustomMessageItemClickListener {
    void avatarClick(EMMessage message);
}
