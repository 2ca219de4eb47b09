/*
 * Shows Project_Introduce_ItemBean rows in one of two layouts chosen by each item's view type. The
 * constructor maps type 1 and type 2 to their layouts, and convert passes each holder to bindItem,
 * which branches on the same type.
 */
package com.melvavex.QingTianZhu.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.Bean.Project_Introduce_ItemBean;
import com.melvavex.QingTianZhu.R;

import java.util.List;

public class ProjectIntroAdapter extends BaseMultiItemQuickAdapter<Project_Introduce_ItemBean,BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder holder, Project_Introduce_ItemBean item) {
        bindItem(holder,item);
    }

    public ProjectIntroAdapter(List<Project_Introduce_ItemBean> data){
        super(data);

        // These keys must match the type values that bindItem's switch branches on.
        addItemType(1, R.layout.project_introduce_up_view01);
        addItemType(2, R.layout.project_introduce_up_view02);
    }

    protected void bindItem(BaseViewHolder holder, Project_Introduce_ItemBean bean) {
        switch (holder.getItemViewType()) {
            case 1:

                break;
            case 2:

                break;
            default:
                break;
        }
    }
}
