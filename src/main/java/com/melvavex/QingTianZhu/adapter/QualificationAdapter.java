/*
 * Binds each String key in the list to an icon in img_Qualifications and a caption in
 * tv_Qualifications inside a RecyclerView row. BaseQuickAdapter calls convert for every row it
 * binds, and convert hands the holder and key to bindItem. bindItem picks one of several
 * key-to-resource tables using the two fields mode and variant. Those fields are shared by all
 * rows and change only through setMode and setVariant, so callers set them before the list is
 * shown or rebind afterwards. Keys are matched case-sensitively, and the same key can produce a
 * different icon and caption in each table.
 */
package com.melvavex.QingTianZhu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.R;

import java.util.List;

/**
 * 资格审核
 *
 */

public class QualificationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Selects the lookup table: null falls back to variant, "1", "2" and "3" pick the matching
     * table, and any other value makes bindItem bind nothing.
     */
    private String mode;
    /**
     * Read only while mode is null; then null chooses the same table as mode "1", and any non-null
     * value, whatever its content, chooses the same table as mode "2".
     */
    private String variant;

    /**
     * Passes the row layout and the backing list straight to BaseQuickAdapter; the layout must
     * contain views with ids img_Qualifications and tv_Qualifications for bindItem to have
     * anything to fill.
     */
    public QualificationAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Called by BaseQuickAdapter once per bound row with that row's key; it adds nothing and
     * forwards to bindItem, which does all the work.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }

    /**
     * Chooses a table by mode first and variant second, then switches on the key. A key absent
     * from the chosen table, or a mode outside null, "1", "2" and "3", sets neither view, so a
     * recycled holder keeps the icon and caption from its previous binding. A null key throws
     * NullPointerException because a switch on a String dereferences it. Example: mode null,
     * variant "x" and key "household" take the second inner switch and show farenshengfenzheng
     * with 法人身份证.
     */
    protected void bindItem(BaseViewHolder holder, String item) {
        // mode is checked before variant, so once mode is non-null variant has no effect at all.
        if (mode == null) {
            if (variant == null) {
                // Ten keys, identical entry for entry to the mode "1" table below.
                switch (item) {
                    case "idCard":
                        holder.setImageResource(R.id.img_Qualifications, R.mipmap.project_icon1);
                        holder.setText(R.id.tv_Qualifications, "身份证");
                        break;
                    case "cardDriving":
                        holder.setImageResource(R.id.img_Qualifications, R.mipmap.project_icon6);
                        holder.setText(R.id.tv_Qualifications, "车辆行驶证");
                        break;
                    case "household":
                        holder.setImageResource(R.id.img_Qualifications, R.mipmap.project_icon2);
                        holder.setText(R.id.tv_Qualifications, "户口本");
                        break;
                    case "gouZhi":
                        holder.setImageResource(R.id.img_Qualifications, R.mipmap.gouzhishui_shui);
                        holder.setText(R.id.tv_Qualifications, "置税凭证");
                        break;
                    case "income":
                        holder.setImageResource(R.id.img_Qualifications, R.mipmap.project_icon4);
                        holder.setText(R.id.tv_Qualifications, "收入证明");
                        break;
                    case "guJia":
                        holder.setImageResource(R.id.img_Qualifications, R.mipmap.project_icon7);
                        holder.setText(R.id.tv_Qualifications, "车辆评估报告");
                        break;
                    case "anCase":
                        holder.setImageResource(R.id.img_Qualifications, R.mipmap.project_icon5);
                        holder.setText(R.id.tv_Qualifications, "在执行案件");
                        break;
                    case "zhengXin":
                        holder.setImageResource(R.id.img_Qualifications, R.mipmap.project_icon3);
                        holder.setText(R.id.tv_Qualifications, "征信报告");
                        break;
                    case "gcfp":
                        holder.setImageResource(R.id.img_Qualifications, R.mipmap.project_icon8);
                        holder.setText(R.id.tv_Qualifications, "购车发票");
                        break;
                    case "jdczs":
                        holder.setImageResource(R.id.img_Qualifications, R.mipmap.project_icon9);
                        holder.setText(R.id.tv_Qualifications, "机动车登记证");
                        break;
                }
            } else {
                // Eight keys, identical to the mode "2" table; gcfp and jdczs have no case here
                // and leave the row unchanged.
                switch (item) {
                    case "idCard":
                        holder.setImageResource(R.id.img_Qualifications, R.mipmap.yingyezhizhao);
                        holder.setText(R.id.tv_Qualifications, "营业执照");
                        break;
                    case "household":
                        holder.setImageResource(R.id.img_Qualifications, R.mipmap.farenshengfenzheng);
                        holder.setText(R.id.tv_Qualifications, "法人身份证");
                        break;
                    case "zhengXin":
                        holder.setImageResource(R.id.img_Qualifications, R.mipmap.ruiwudengjizheng);
                        holder.setText(R.id.tv_Qualifications, "税务登记证");
                        break;
                    case "income":
                        holder.setImageResource(R.id.img_Qualifications, R.mipmap.zuzhijigoudaima);
                        holder.setText(R.id.tv_Qualifications, "组织机构代码证");
                        break;
                    case "anCase":
                        holder.setImageResource(R.id.img_Qualifications, R.mipmap.shengchanjingying);
                        holder.setText(R.id.tv_Qualifications, "生产经营状态");
                        break;
                    case "cardDriving":
                        holder.setImageResource(R.id.img_Qualifications, R.mipmap.caiwubaobiao);
                        holder.setText(R.id.tv_Qualifications, "近三年财务报表");
                        break;
                    case "gouZhi":
                        holder.setImageResource(R.id.img_Qualifications, R.mipmap.qiyexingyongshengcha);
                        holder.setText(R.id.tv_Qualifications, "企业信用审核");
                        break;
                    // guJia reuses the qiyexingyongshengcha icon already used for gouZhi, so these
                    // two rows differ only in caption.
                    case "guJia":
                        holder.setImageResource(R.id.img_Qualifications, R.mipmap.qiyexingyongshengcha);
                        holder.setText(R.id.tv_Qualifications, "个人信用审核");
                        break;
                }
            }
        } else if (mode.equals("1")) {
            // Same ten-key table as the null-mode, null-variant branch; an edit to one must be
            // copied to the other or the two paths will show different labels for the same key.
            switch (item) {
                case "idCard":
                    holder.setImageResource(R.id.img_Qualifications, R.mipmap.project_icon1);
                    holder.setText(R.id.tv_Qualifications, "身份证");
                    break;
                case "cardDriving":
                    holder.setImageResource(R.id.img_Qualifications, R.mipmap.project_icon6);
                    holder.setText(R.id.tv_Qualifications, "车辆行驶证");
                    break;
                case "household":
                    holder.setImageResource(R.id.img_Qualifications, R.mipmap.project_icon2);
                    holder.setText(R.id.tv_Qualifications, "户口本");
                    break;
                case "gouZhi":
                    holder.setImageResource(R.id.img_Qualifications, R.mipmap.gouzhishui_shui);
                    holder.setText(R.id.tv_Qualifications, "置税凭证");
                    break;
                case "income":
                    holder.setImageResource(R.id.img_Qualifications, R.mipmap.project_icon4);
                    holder.setText(R.id.tv_Qualifications, "收入证明");
                    break;
                case "guJia":
                    holder.setImageResource(R.id.img_Qualifications, R.mipmap.project_icon7);
                    holder.setText(R.id.tv_Qualifications, "车辆评估报告");
                    break;
                case "anCase":
                    holder.setImageResource(R.id.img_Qualifications, R.mipmap.project_icon5);
                    holder.setText(R.id.tv_Qualifications, "在执行案件");
                    break;
                case "zhengXin":
                    holder.setImageResource(R.id.img_Qualifications, R.mipmap.project_icon3);
                    holder.setText(R.id.tv_Qualifications, "征信报告");
                    break;
                case "gcfp":
                    holder.setImageResource(R.id.img_Qualifications, R.mipmap.project_icon8);
                    holder.setText(R.id.tv_Qualifications, "购车发票");
                    break;
                case "jdczs":
                    holder.setImageResource(R.id.img_Qualifications, R.mipmap.project_icon9);
                    holder.setText(R.id.tv_Qualifications, "机动车登记证");
                    break;
            }
        } else if (mode.equals("2")) {
            // Same eight-key table as the non-null-variant branch, with the same shared icon for
            // gouZhi and guJia.
            switch (item) {
                case "idCard":
                    holder.setImageResource(R.id.img_Qualifications, R.mipmap.yingyezhizhao);
                    holder.setText(R.id.tv_Qualifications, "营业执照");
                    break;
                case "household":
                    holder.setImageResource(R.id.img_Qualifications, R.mipmap.farenshengfenzheng);
                    holder.setText(R.id.tv_Qualifications, "法人身份证");
                    break;
                case "zhengXin":
                    holder.setImageResource(R.id.img_Qualifications, R.mipmap.ruiwudengjizheng);
                    holder.setText(R.id.tv_Qualifications, "税务登记证");
                    break;
                case "income":
                    holder.setImageResource(R.id.img_Qualifications, R.mipmap.zuzhijigoudaima);
                    holder.setText(R.id.tv_Qualifications, "组织机构代码证");
                    break;
                case "anCase":
                    holder.setImageResource(R.id.img_Qualifications, R.mipmap.shengchanjingying);
                    holder.setText(R.id.tv_Qualifications, "生产经营状态");
                    break;
                case "cardDriving":
                    holder.setImageResource(R.id.img_Qualifications, R.mipmap.caiwubaobiao);
                    holder.setText(R.id.tv_Qualifications, "近三年财务报表");
                    break;
                case "gouZhi":
                    holder.setImageResource(R.id.img_Qualifications, R.mipmap.qiyexingyongshengcha);
                    holder.setText(R.id.tv_Qualifications, "企业信用审核");
                    break;
                case "guJia":
                    holder.setImageResource(R.id.img_Qualifications, R.mipmap.qiyexingyongshengcha);
                    holder.setText(R.id.tv_Qualifications, "个人信用审核");
                    break;
            }
        } else if (mode.equals("3")) {
            // Seven keys, each paired with a caption unrelated to its name: for example "income"
            // shows project_xyicon4 with 实名认证 and "idCard" shows 征信报告. guJia, gcfp and jdczs have
            // no case here.
            switch (item) {
                case "income":
                    holder.setImageResource(R.id.img_Qualifications,R.mipmap.project_xyicon4);
                    holder.setText(R.id.tv_Qualifications,"实名认证");
                    break;
                // cardDriving and gouZhi both use project_xyicon6 in this table.
                case "cardDriving":
                    holder.setImageResource(R.id.img_Qualifications,R.mipmap.project_xyicon6);
                    holder.setText(R.id.tv_Qualifications,"工作单位亲访");
                    break;
                case "household":
                    holder.setImageResource(R.id.img_Qualifications,R.mipmap.project_xyicon1);
                    holder.setText(R.id.tv_Qualifications,"已购房屋");
                    break;
                case "gouZhi":
                    holder.setImageResource(R.id.img_Qualifications,R.mipmap.project_xyicon6);
                    holder.setText(R.id.tv_Qualifications,"家庭住址亲访");
                    break;
                case "zhengXin":
                    holder.setImageResource(R.id.img_Qualifications,R.mipmap.project_xyicon2);
                    holder.setText(R.id.tv_Qualifications,"已购车辆");
                    break;
                case "anCase":
                    holder.setImageResource(R.id.img_Qualifications,R.mipmap.project_xyicon5);
                    holder.setText(R.id.tv_Qualifications,"银行流水");
                    break;
                case "idCard":
                    holder.setImageResource(R.id.img_Qualifications,R.mipmap.project_xyicon3);
                    holder.setText(R.id.tv_Qualifications,"征信报告");
                    break;
            }
        }
    }

    /**
     * Takes effect only for rows bound after the call; rows already on screen keep their old table
     * until the adapter rebinds them, for example through notifyDataSetChanged.
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Has no visible effect while mode is non-null, since bindItem reads variant only when mode is
     * null; like setMode it changes only later bindings.
     */
    public void setVariant(String variant) {
        this.variant = variant;
    }
}
