package com.calvoria.zbase.widget.expandablelistview;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of an expandable tree: its content and children, and whether it is expanded or locked.
 */
public class TreeNode<T extends LayoutItemType> {
    private final T mContent;
    private final List<TreeNode<T>> mChildList = new ArrayList<>();
    private boolean mExpand;
    private boolean mLocked;

    public TreeNode(T content) {
        mContent = content;
    }

    public T getContent() {
        return mContent;
    }

    public TreeNode<T> addChild(TreeNode<T> node) {
        mChildList.add(node);
        return this;
    }

    public boolean isLeaf() {
        return mChildList.isEmpty();
    }

    public boolean isExpand() {
        return mExpand;
    }

    /** Flips the expanded state and returns the new one. */
    public boolean toggle() {
        mExpand = !mExpand;
        return mExpand;
    }

    public boolean isLocked() {
        return mLocked;
    }

    public TreeNode<T> lock() {
        mLocked = true;
        return this;
    }
}
