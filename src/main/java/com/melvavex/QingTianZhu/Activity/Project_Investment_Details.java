/*
 * Shows one investment's details. It reads the id and an optional name from the launching intent,
 * posts them with the user token to the details endpoint, and fills the views from the Gson-parsed
 * reply. The loaded record is kept in projectInfo, which the two navigation clicks require; while
 * it is missing, those clicks retry the load instead. Requests are tagged with the activity so
 * both back paths can cancel them before closing.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvavex.QingTianZhu.Bean.Project_Info_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 项目投资详情
 */
public class Project_Investment_Details extends BaseActivity {

  @BindView(R.id.img_Back)
  ImageView mImgBack;
  @BindView(R.id.tv_Details_Apr)
  TextView mTvDetailsApr;
  @BindView(R.id.tv_Time)
  TextView mTvTime;
  @BindView(R.id.tv_Profit_Money)
  TextView mTvProfitMoney;
  @BindView(R.id.tv_Project_Name)
  TextView mTvProjectName;
  @BindView(R.id.tv_Capital)
  TextView mTvCapital;
  @BindView(R.id.tv_HongBao)
  TextView mTvHongBao;
  @BindView(R.id.tv_Explain)
  TextView mTvExplain;
  @BindView(R.id.tv_Start_Time)
  TextView mTvStartTime;
  @BindView(R.id.tv_Expiration_Time)
  TextView mTvExpirationTime;
  @BindView(R.id.ll_Contract)
  LinearLayout mLlContract;
  @BindView(R.id.ll_Look_Project_Info)
  LinearLayout mLlLookProjectInfo;
  /**
   * Stays null until a reply passes the checks in showProjectInfo; the project-info and contract
   * clicks treat null as not loaded yet.
   */
  private Project_Info_Bean projectInfo;
  /**
   * Set to -1 when the intent carries no id extra, and still sent to the server as "-1".
   */
  private int projectId;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.project_investment_details);
    ButterKnife.bind(this);
    projectId = getIntent().getIntExtra("id", -1);
    String Name = getIntent().getStringExtra("Name");
    // Shows the passed name at once so the title is visible before the request returns; the reply
    // later overwrites it.
    if (Name != null) {
      mTvProjectName.setText(Name);
    }
    loadProjectInfo();
  }

  /**
   * One handler for three views, chosen by id; the binding calls it through a debounced listener.
   */
  @OnClick({R.id.img_Back, R.id.ll_Look_Project_Info, R.id.ll_Contract})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_Back:
        // Drops any in-flight request tagged with this activity before the screen closes.
        OkHttpUtils.getInstance().cancelTag(this);
        // finishAfterTransition exists only from Lollipop (API 21) on; older devices just finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
          finishAfterTransition();
        else
          finish();
        break;
      case R.id.ll_Look_Project_Info:
        if (projectInfo == null) {
          loadProjectInfo();
          return;
        }
        // Passes the borrow id from the loaded record, not projectId, together with its name and a
        // Mark value identifying this caller.
        Intent intent = new Intent(this, Project_Details.class);
        intent.putExtra("project_Id", projectInfo.getBorrowId());
        intent.putExtra("Name", projectInfo.getName());
        intent.putExtra("Mark", "项目投资详情");
        // On API 21 and above, the project name view is shared with the next screen under the
        // transition name "name".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
          startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, mTvProjectName, "name").toBundle());
        else
          startActivity(intent);
        break;
      case R.id.ll_Contract:
        if (projectInfo == null) {
          loadProjectInfo();
          return;
        }
        Intent intent1 = new Intent(this, WebPage.class);
        intent1.putExtra("name", "项目合同");
        // The contract page receives the id from the launching intent rather than a field of the
        // loaded record.
        intent1.putExtra("id", projectId);
        startActivity(intent1);
        break;
    }
  }

  public void loadProjectInfo() {
    //加载动画
    LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
    // Tagging the request with this activity is what lets cancelTag(this) abort it on back.
    OkHttpUtils.post().tag(this).url(ApiUrls.PROJECT_INVESTMENT_DETAILS)
        .addParams("token", MyApplication.getInstance().getToken())
        .addParams("id", String.valueOf(projectId))
        .build().execute(new StringCallback() {
      @Override
      public void onResponse(String response, int id) {
        showProjectInfo(response, id);
      }

      @Override
      public void onError(Call call, Exception e, int id) {
        if (LoadingDialogFragment.getInstance() != null)
          LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
        ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "网络数据请求失败，请稍候重试", true);
      }

      public void showProjectInfo(String response, int id) {
        if (LoadingDialogFragment.getInstance() != null)
          LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
        Gson parser = new Gson();
        Project_Info_Bean info = parser.fromJson(response, Project_Info_Bean.class);
        // The two strings checked here are parsed as numbers below. A reply lacking either one is
        // reported as a failed request, and projectInfo keeps its previous value.
        if (info == null || info.getReceivedInterest() == null || info.getInterestPrincipal() == null) {
          ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "网络数据请求失败，请稍候重试", true);
          return;
        }
        projectInfo = info;
        // The shown rate is base plus award: for example, base 8.5 and award 1.5 give 10.0 before
        // formatting.
        mTvDetailsApr.setText(CommonUtils.formatTwoDecimals(projectInfo.getBaseApr() + projectInfo.getAwardApr()));
        mTvTime.setText(String.valueOf(projectInfo.getInvestDeadline()));
        mTvProfitMoney.setText(CommonUtils.formatMoney(Double.parseDouble(projectInfo.getReceivedInterest())));
        mTvProjectName.setText(projectInfo.getName());
        // The principal gets a yuan suffix after formatting; the red packet deduction below gets
        // the same suffix but is shown unformatted.
        mTvCapital.setText(CommonUtils.formatMoney(Double.valueOf(projectInfo.getInterestPrincipal())) + "元");
        mTvHongBao.setText(projectInfo.getDeductionRedPacket() + "元");
        mTvStartTime.setText(projectInfo.getSuccessTime());
        mTvExpirationTime.setText(projectInfo.getExpireTime());
        // Only style "2" gets the fixed one-time principal-and-interest label; "1" and every other
        // value show the server's style name.
        switch (projectInfo.getStyle()) {
          case "1":
            mTvExplain.setText(projectInfo.getStyleName());
            break;
          case "2":
            mTvExplain.setText("一次性还本付息");
            break;
          default:
            mTvExplain.setText(projectInfo.getStyleName());
            break;
        }
      }
    });

  }

  /**
   * Replaces the default back handling without calling super. It cancels tagged requests and
   * closes the screen the same way the back button does.
   */
  @Override
  public void onBackPressed() {
    OkHttpUtils.getInstance().cancelTag(this);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      finishAfterTransition();
    else
      finish();
  }
}
