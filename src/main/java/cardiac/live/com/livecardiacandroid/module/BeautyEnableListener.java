/*
 * Callback interface reporting whether a state is on; true means enabled.
 */
package cardiac.live.com.livecardiacandroid.module;

public interface BeautyEnableListener {

    /**
     * 状态是否是开启的
     * true----开启
     */
    boolean isEanbled();
}
