package com.calvoria.zbase.itemdecoration;

/**
 * Grid spacing with the names of the list's other spacing helpers: paddingEdgeSide is the space at
 * the left and right edges, paddingStart the space above the first row. Both are on by default;
 * the last row gets no space below.
 */
public class GridItemDecoration extends GridSpaceItemDecoration {

    public GridItemDecoration(int space) {
        super(space);
        setPaddingEnd(false);
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        setPaddingLeftAndRight(paddingEdgeSide);
    }
}
