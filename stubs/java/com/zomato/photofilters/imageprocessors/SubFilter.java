// Stands in for the photo filters library's SubFilter: one step of a Filter.
package com.zomato.photofilters.imageprocessors;

public interface SubFilter {
    /** Changes the ARGB pixels in place. */
    void process(int[] pixels);
}
