/* Stub: small replacement for the EaseUI chat kit of the Hyphenate IM SDK (not served by any registry), written from the app's calls. */
package com.hyphenate.easeui.widget.chatrow;

/** The app only names this type (its helpers return null); no member is called. */
public interface EaseCustomChatRowProvider {
}
