/* Stub: small replacement for the com.binding list/refresh widgets (not served by any registry), written from the app's calls. */
package com.binding.interfaces;

/** What a bind list view lets the user do: pull down to refresh and pull up to load more. */
public enum BindNetMode {
    /** refresh and load more (the default) */
    BOTH,
    /** pull-down refresh only */
    ONLY_REFREESH,
    /** neither */
    DISABLED
}
