package cardiac.live.firstpage.interfaces;

/**
 * One callback for both pull directions; isUp tells which one fired.
 */
public interface RefreshListInterface {
    /**
     * 上拉或者下拉刷新
     *
     * @param isUp true-是上拉，false-是下拉
     */
    void onRefresh(boolean isUp);
}
