/*
 * Holds one page of query results together with the page size, current page number, total row
 * count and the page count derived from them.
 */
package pers.dzk.jdk.entity;

import java.util.List;

public class PageBean<T> {

    private int AllPageCount = 0;

    private int pageSize = 5;

    private int AllCount;

    private int currPageNo = 1;

    private List<T> list;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setAllCount(int allCount) {
        if (allCount > 0) {
            this.AllCount = allCount;
        }
        // Rounds up, so 12 rows at size 5 give 3 pages; pageSize must be set first and must be
        // nonzero, and a non-positive count leaves the earlier AllCount in place.
        AllPageCount = this.AllCount % this.pageSize == 0 ? this.AllCount / this.pageSize
                : (this.AllCount / this.pageSize + 1);
    }

    public void setCurrPageNo(int currPageNo) {
        this.currPageNo = currPageNo;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getAllPageCount() {
        return AllPageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getAllCount() {
        return AllCount;
    }

    public int getCurrPageNo() {
        return currPageNo;
    }

    public List<T> getList() {
        return list;
    }

}
