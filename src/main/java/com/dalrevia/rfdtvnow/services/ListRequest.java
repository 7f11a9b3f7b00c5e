package com.dalrevia.rfdtvnow.services;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Paging, sorting and filter settings for a list query, rendered as URL parameters.
 */
public class ListRequest {

    // SORT_DESC: String constant used to specify descending order sorting
    public static final String SORT_DESC = "desc";
    // SORT_ASC: String constant used to specify ascending order sorting
    public static final String SORT_ASC  = "asc";

    // page: Integer value specifying the page of results to return
    public int page = 1;
    // perPage: Integer value specifying the maximum number of results to return per page
    public int perPage = 50;
    // sort: String representing the column to sort results by
    public String sort = null;
    // sortDirection: String representing the sort direction (ascending/descending) to use
    public String sortDirection = null;
    // filter: Index specifying a query filter type to use
    public int filter = 0;
    // filterParameter: String value representing a value to use to filter the result query
    public String filterParameter = null;
    // resultCount: Last-known possible results returned from the query
    public int resultCount = 0;

    /**
     * Page count rounded up: 101 results at 50 per page gives 2 full pages plus 1, so 3. Zero
     * results give 0; perPage must be above zero once resultCount is positive.
     */
    public int pages () {
        int value = 0;
        if (this.resultCount > 0) {
            value = resultCount / perPage;
            if (resultCount % perPage > 0) {
                value++;
            }
        }

        return value;
    }

    /**
     * page, perPage and filter are always sent; the others only when set. Only filterParameter is
     * URL-encoded, and it is sent as filterString.
     */
    public String toQueryString() {
        ArrayList<String> params = new ArrayList<String>();
        params.add("page=" + String.valueOf(this.page));
        params.add("perPage=" + String.valueOf(this.perPage));
        params.add("filter=" + String.valueOf(this.filter));
        if (this.sort != null)
            params.add("sort=" + this.sort);
        if (this.sortDirection != null)
            params.add("sortDirection=" + this.sortDirection);
        if (this.filterParameter != null)
            params.add("filterString=" + Uri.encode(this.filterParameter));

        String paramString = TextUtils.join("&", params);
        return paramString;
    }

}
