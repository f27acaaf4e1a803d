/*
 * Models one configurable page row as public mutable fields; the constructor sets eight of them,
 * leaving column, belowLimit and overLimit at their defaults.
 */
package com.velvania.model;

import java.util.ArrayList;

/**
 * One row of a configurable page (the basket page's list): its type picks the row's view, header
 * is shown when is_header_visible, options are what the row lists (showcases, cart products…),
 * so the list is left untyped.
 */
@SuppressWarnings({"rawtypes"})
public class CommonPageItem {
    public Translation<String> header;
    public String type;
    public int sort_order;
    public boolean is_header_visible;
    // Starts at 1.0 only for objects not built through the constructor, which always overwrites it
    // with its argument.
    public double ratio = 1.0;
    /** How many cells a row of this page row shows side by side (0 when the answer gives none). */
    public int column;
    // Starts as an empty list, but the constructor stores whatever list it is given, including
    // null, so readers of a constructed item cannot assume non-null.
    public ArrayList options = new ArrayList();
    public Translation<String> footer;
    public Translation<String> description;
    /** The "cargo_free_info" row's free-shipping texts: below and over the limit. */
    public Translation<String> belowLimit;
    public Translation<String> overLimit;

    public CommonPageItem(Translation<String> header, String type, int sort_order, boolean is_header_visible,
                          double ratio, ArrayList options, Translation<String> footer, Translation<String> description) {
        this.header = header;
        this.type = type;
        this.sort_order = sort_order;
        this.is_header_visible = is_header_visible;
        this.ratio = ratio;
        this.options = options;
        this.footer = footer;
        this.description = description;
    }
}
