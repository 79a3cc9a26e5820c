/* Stub: small replacement for AndroidPicker 1.5.x (cn.qqtheme.framework, not served by any registry), written from the app's calls. */
package cn.qqtheme.framework.entity;

/** An item of a WheelView, shown by its name. */
public interface WheelItem {
    String getName();
}
