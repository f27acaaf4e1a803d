// Stand-in for SectionEntity of BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad, not served by the registry),
// written from the app's callers: a list entry that is either a section header (isHeader, header) or a row
// wrapping its item (t).
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {

    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.t = t;
    }
}
