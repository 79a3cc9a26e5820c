/*
 * Wraps one beauty filter level bean for an update notification; the bean reference is stored as
 * passed and can be replaced later through the setter.
 */
package cardiac.live.com.livecardiacandroid.event;

import cardiac.live.com.livecardiacandroid.bean.BeautyFilterLevelBean;

public class NotifyUpdateBeautyParamsEvent {

    private BeautyFilterLevelBean filterLevelBean;

    public NotifyUpdateBeautyParamsEvent(BeautyFilterLevelBean bean) {
        this.filterLevelBean = bean;
    }

    public BeautyFilterLevelBean getFilterLevelBean() {
        return filterLevelBean;
    }

    public void setFilterLevelBean(BeautyFilterLevelBean filterLevelBean) {
        this.filterLevelBean = filterLevelBean;
    }
}
