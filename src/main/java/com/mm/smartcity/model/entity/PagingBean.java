package com.mm.smartcity.model.entity;

/**
 * Paging state: pageIndex is the next page to ask for (from 1), currentCount the size of the last
 * page received.
 */
public class PagingBean {
    private int pageIndex = 1;
    private int pageSize = 10;
    private int currentCount;
    private int total;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void addIndex() {
        pageIndex++;
    }
}
