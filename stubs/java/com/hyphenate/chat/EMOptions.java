/* Stand-in: plain replacement for the Hyphenate (easemob) IM service SDK, not rebuilt; lets the app's code run. */
package com.hyphenate.chat;

/** Options for {@link EMClient#init}; the in-memory stand-in has none to honour. */
public class EMOptions {
}
