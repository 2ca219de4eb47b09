/*
 * Part of the replacement of BaseRecyclerViewAdapterHelper 2.x (no registry serves it).
 */
package com.chad.library.adapter.base.entity;

/** An item of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}, with its row type. */
public interface MultiItemEntity {
    int getItemType();
}
