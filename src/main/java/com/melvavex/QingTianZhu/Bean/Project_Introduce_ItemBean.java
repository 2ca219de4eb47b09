/*
 * A list entry that carries only a view type, for an adapter that picks a layout per item via
 * MultiItemEntity. The two constants name the types 1 and 2, but the constructor accepts any int
 * unchecked.
 */
package com.melvavex.QingTianZhu.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Project_Introduce_ItemBean implements MultiItemEntity
{
	private int itemType;

	public static final int Project_Introduce_VIEW_01 = 1;
	public static final int Project_Introduce_VIEW_02 = 2;

	public Project_Introduce_ItemBean(int itemType)
	{
		this.itemType = itemType;
	}
	
	
	@Override
	public int getItemType()
	{
		return itemType;
	}
}
