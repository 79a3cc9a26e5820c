/*
 * Marker interface with no methods, implemented by BasePresenter.
 */
package cardiac.live.com.livecardiacandroid.presenter;

public interface IPresenter {
}
