// Stand-in for cptr's load-more listener (com.chanven.lib.cptr.loadmore).
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}
