/* Stub: small replacement for SmartRefreshLayout 1.1.x (not served by any registry), written from the app's calls. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** false: the content stays in place while the header is pulled down over it. */
    RefreshLayout setEnableHeaderTranslationContent(boolean enabled);
}
