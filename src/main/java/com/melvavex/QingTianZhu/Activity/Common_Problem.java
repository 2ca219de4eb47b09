/*
 * Shows a help-center list of questions in an expandable list and loads each answer when its group
 * is opened. loadProblems fetches one page of articles, stores the parsed problemBean, and builds
 * the titles and contents arrays behind a new CommonProblemAdapter. The group-expand listener
 * reads problemBean to find the article id for the expanded position, fetches that article, writes
 * its content into contents and refreshes the adapter. The expand handler therefore depends on
 * problemBean and contents having been set by a successful list response, and each expansion sends
 * a new request even when the answer has already been loaded.
 */
package com.melvavex.QingTianZhu.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvavex.QingTianZhu.Bean.Common_Problem_Bean;
import com.melvavex.QingTianZhu.Bean.Common_Problem_Content_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.adapter.CommonProblemAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class Common_Problem extends BaseActivity {

    @BindView(R.id.expand_List)
    ExpandableListView mExpandList;
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    /**
     * Parsed list response; the expand handler looks up article ids in it by group position.
     */
    private Common_Problem_Bean problemBean;
    /**
     * Neither value changes here, so only the first ten articles are ever requested.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private String[] titles;
    /**
     * One row per question with a single child slot that holds its answer text.
     */
    private String[][] contents;
    private CommonProblemAdapter problemAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_problem);
        ButterKnife.bind(this);

        //获取常见问题列表数据
        loadProblems();
        //展开时加载问题内容
        mExpandList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(final int groupPosition) {
                OkHttpUtils
                        .get()
                        .tag(Common_Problem.this)
                        .url(ApiUrls.ARTICLE_DETAIL_URL + "/" + problemBean.getArticleItemList().get(groupPosition).getId())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                Gson parser = new Gson();
                                Common_Problem_Content_Bean bean = parser.fromJson(response, Common_Problem_Content_Bean.class);
                                // Only the answer slot for the expanded group is written; the
                                // adapter shares this array, so notifyDataSetChanged shows the new
                                // text.
                                contents[groupPosition][0] = bean.getContent();
                                problemAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showToast(Common_Problem.this, "网络数据请求失败，请稍候重试", true);
                            }
                        });
            }
        });
    }

    /**
     * 常见问题列表查询
     */
    public void loadProblems() {
        OkHttpUtils
                .get()
                .tag(this)
                .url(ApiUrls.ARTICLE_LIST_URL + "/app_help_center")
                .addParams("pager.pageSize", String.valueOf(pageSize))
                .addParams("pager.pageNumber", String.valueOf(pageNumber))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Gson parser = new Gson();
                        problemBean = parser.fromJson(response, Common_Problem_Bean.class);

                        // Both arrays are sized to the article count, so group positions line up
                        // with list indexes.
                        titles = new String[problemBean.getArticleItemList().size()];
                        contents = new String[problemBean.getArticleItemList().size()][1];
                        // Every answer starts as an empty string, so the adapter has text to show
                        // before its content arrives.
                        for (int i = 0; i < contents.length; i++) {
                            contents[i][0] = "";
                        }
                        for (int i = 0; i < problemBean.getArticleItemList().size(); i++) {
                            titles[i] = problemBean.getArticleItemList().get(i).getTitle();
                        }
                        // A new adapter is built from these arrays on each list response.
                        problemAdapter = new CommonProblemAdapter(Common_Problem.this, titles, contents);
                        mExpandList.setAdapter(problemAdapter);
                        problemAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(Common_Problem.this, "网络数据请求失败，请稍候重试", true);
                    }
                });
    }

    @OnClick(R.id.img_Back)
    public void onClick() {
        finish();
    }
}
