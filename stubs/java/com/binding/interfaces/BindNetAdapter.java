/* Stub: small replacement for the com.binding list/refresh widgets (not served by any registry), written from the app's calls. */
package com.binding.interfaces;

/** Adapters of the bind list views: told when the list's data has changed. */
public interface BindNetAdapter {
    void notifyMetaDataChange();
}
