/* Stand-in: plain replacement for the AMap search service SDK, not rebuilt; lets the app's code run. */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers only from the places of the amap.places setting ({@link StandInPlaces}), on the main
 * looper with code 1000: the places whose name or address holds the keyword, within the bound when
 * one is set, one page (pages count from 1).
 */
public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String query;
        final String ctgr;
        final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;
        final boolean isDistanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.isDistanceSort = isDistanceSort;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The Context is ignored here, because this stub reads its places from a local file instead of
     * calling the AMap service.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final SearchBound b = bound;
        main.post(() -> {
            // This stub ignores the query's category and city, which the AMap service uses to
            // narrow a search; only the keyword and the optional bound choose which places are
            // returned.
            List<PoiItem> all = b == null ? StandInPlaces.search(query.query, null, 0)
                    : StandInPlaces.search(query.query, b.center, b.radius);
            if (b != null && b.isDistanceSort) all.sort((x, y) -> Integer.compare(x.getDistance(), y.getDistance()));
            int from = Math.max(query.getPageNum() - 1, 0) * query.getPageSize();
            ArrayList<PoiItem> page = new ArrayList<>(
                    all.subList(Math.min(from, all.size()), Math.min(from + query.getPageSize(), all.size())));
            if (listener != null) listener.onPoiSearched(new PoiResult(page), 1000);
        });
    }

    public void searchPOIIdAsyn(final String poiId) {
        main.post(() -> {
            if (listener != null) listener.onPoiItemSearched(StandInPlaces.byId(poiId), 1000);
        });
    }
}
