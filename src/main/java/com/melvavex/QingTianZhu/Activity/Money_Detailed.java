/*
 * Paged list of fund records with an optional type filter. setupList wires the RecyclerView and
 * adapter and starts the first loadRecords call. Load-more scrolling raises pageNumber, and each
 * successful response is appended to the shared records list. Tapping the filter label fetches the
 * filter types once into filterNames and filterBean, then shows them in a popup. Choosing a type
 * resets paging and sets refreshing so that the next successful response replaces the list instead
 * of extending it. Back and the back icon both go through exitPage, which cancels this activity's
 * tagged requests before finishing.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvavex.QingTianZhu.Bean.Filter_Bean;
import com.melvavex.QingTianZhu.Bean.Fund_Details_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.adapter.FilterAdapter;
import com.melvavex.QingTianZhu.adapter.FundDetailsAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class Money_Detailed extends BaseActivity {

  /**
   * Backing list shared by the adapter, the item-click handler (indexed by adapter position) and
   * each load.
   */
  private List<Fund_Details_Bean.DataBean.ResultBean> records = new ArrayList<>();
  private FundDetailsAdapter adapter;
  private int pageNumber = 1;     //记录页数
  private int pageSize = 10;      //单页返回记录数量(默认 10)
  private String mark;            //页面从哪里启动的
  private boolean refreshing;     //加载中是否再次启动加载后数据覆盖

  private PopupWindow filterPopup;
  private String filterType;      //筛选类别
  private ArrayList<String> filterNames = new ArrayList<>();
  /**
   * Index of the chosen filter row; -1 means none chosen yet, so the popup marks no row.
   */
  private int selectedFilter = -1;
  /**
   * Kept so a tapped row position can be mapped to its keyValue; filterNames is built from the
   * same data in the same order.
   */
  private Filter_Bean filterBean;


  @BindView(R.id.img_Back)
  ImageView mImgBack;
  @BindView(R.id.rv_Money_Detailed)
  RecyclerView mRvMoneyDetailed;
  @BindView(R.id.tv_Filter)
  TextView mTvFilter;
  @BindView(R.id.tool_Bar)
  Toolbar mToolBar;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.money_detailed);
    ButterKnife.bind(this);

    mark = getIntent().getStringExtra("Mark");
    // Defaulted so the string switch in exitPage never gets null, which would throw.
    if (mark == null) {
      mark = "";
    }

    setupList();
  }

  private void setupList() {
    adapter = new FundDetailsAdapter(R.layout.recharge_record_item, records);
    mRvMoneyDetailed.setLayoutManager(new LinearLayoutManager(this));
    mRvMoneyDetailed.setAdapter(adapter);

    loadRecords();

    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // Work is posted to the list's message queue rather than done inside the callback; the
        // page is advanced before the request goes out.
        mRvMoneyDetailed.post(new Runnable() {
          @Override
          public void run() {
            pageNumber++;
            adapter.setEnableLoadMore(true);
            loadRecords();
          }
        });
      }
    });

    mRvMoneyDetailed.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // While the filter popup is open, a list tap only closes it and does not open a record.
        if (filterPopup != null && filterPopup.isShowing()) {
          filterPopup.dismiss();
        } else {
          Intent intent = new Intent(Money_Detailed.this, Fund_Details.class);
          intent.putExtra("id", records.get(position).getId());
          startActivity(intent);
        }
      }
    });
  }

  private void loadRecords() {
    //显示加载动画
    LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");

    // A null filterType is sent as an empty type, which is how the first load and unfiltered loads
    // go out.
    OkHttpUtils.post()
            .tag(this)
            .url(ApiUrls.FUND_DETAILS_LIST)
            .addParams("token", MyApplication.getInstance().getToken())
            .addParams("pager.pageSize", String.valueOf(pageSize))
            .addParams("type", filterType == null ? "" : filterType)
            .addParams("pager.pageNumber", String.valueOf(pageNumber))
            .build()
            .execute(new BaseStringCallback(this) {
              @Override
              protected void onSuccess(String paramName) throws JSONException {
                if (LoadingDialogFragment.getInstance() != null) {
                  LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                }
                // Ends the adapter's load-more spinner so that the next scroll can trigger another
                // page.
                if (adapter.isLoading())
                  adapter.loadMoreComplete();
                // The flag is cleared before the response is parsed, so only one response after a
                // filter change replaces the list.
                if (refreshing) {
                  refreshing = false;
                  records.clear();
                }

                Gson jsonParser = new Gson();
                Fund_Details_Bean bean = jsonParser.fromJson(paramName, Fund_Details_Bean.class);
                // Records are handled only for rcd "0000"; any other code shows the server's rmg
                // text as a toast.
                switch (bean.getRcd()) {
                  case "0000":
                    if (bean.getData().getResult().size() > 0) {
                      for (int i = 0; i < bean.getData().getResult().size(); i++) {
                        Fund_Details_Bean.DataBean.ResultBean resultBean = bean.getData().getResult().get(i);
                        records.add(resultBean);
                      }
                      adapter.setNewData(records);
                      //当前页数*每页的条数>=记录总数时,关闭
                      if (pageNumber * pageSize >= bean.getData().getTotalCount()) {
                        if (adapter.isLoadMoreEnable()) {
                          adapter.loadMoreEnd();
                        }
                      }
                    } else {
                      // An empty result clears every record, even on a later page, and swaps in an
                      // empty view with a prompt and a button.
                      records.clear();
                      adapter.setNewData(records);
                      View view = getLayoutInflater().inflate(R.layout.investment_record_empty_view, null);
                      TextView textView = (TextView) view.findViewById(R.id.tv_Prompt);
                      Button button = (Button) view.findViewById(R.id.bt_Investment);

                      textView.setText("暂无任何记录");
                      adapter.setEmptyView(view);
                      button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                          // Posts sticky event 2 so MainActivity can pick it up after starting,
                          // then closes this page.
                          EventBus.getDefault().postSticky(new MainActivity.MessageEvent(2));
                          Intent intent = new Intent(Money_Detailed.this, MainActivity.class);
                          startActivity(intent);
                          finish();
                        }
                      });
                    }
                    break;
                  default:
                    ToastUtils.showToast(Money_Detailed.this, bean.getRmg(), true);
                    break;
                }
              }

              @Override
              protected void onFailure(Call call, Exception e) {
                // Rolls back the page that load-more advanced, so a retry asks for the same page;
                // for example, a failed page 3 leaves pageNumber at 2. Page 1 is never
                // decremented.
                if (pageNumber > 1) {
                  pageNumber--;
                }
                if (adapter.isLoadMoreEnable()) {
                  adapter.loadMoreFail();
                }
              }
            });
  }

  public void loadFilters() {
    //显示加载动画
    LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");

    // Fetches the filter types with no parameters; a failure only toasts and hides the loading
    // dialog.
    OkHttpUtils.post()
            .tag(this)
            .url(ApiUrls.FUND_FILTER_TYPES)
            .build()
            .execute(new StringCallback() {
              @Override
              public void onResponse(String response, int id) {
                parseFilters(response, id);
              }

              @Override
              public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(Money_Detailed.this, "网络数据请求失败，请稍候重试", true);

                if (LoadingDialogFragment.getInstance() != null) {
                  LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                }
              }

              public void parseFilters(String response, int id) {
                if (LoadingDialogFragment.getInstance() != null) {
                  LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                }

                Gson jsonParser = new Gson();
                filterBean = jsonParser.fromJson(response, Filter_Bean.class);
                // Names are filled and the menu is shown only on rcd "0000"; otherwise filterNames
                // stays empty, so the next tap on the filter label fetches again.
                if (filterBean.getRcd().equals("0000")) {
                  for (int i = 0; i < filterBean.getData().size(); i++) {
                    filterNames.add(filterBean.getData().get(i).getName());
                  }
                  showFilterMenu();
                }
              }
            });
  }

  @OnClick({R.id.img_Back, R.id.tv_Filter})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.img_Back:
        exitPage();
        break;

      case R.id.tv_Filter:
        // Filter types are fetched lazily on the first tap; later taps toggle the popup.
        if (filterNames.size() == 0) {                        //数据为空(未加载过),重新加载
          loadFilters();
        } else {
          if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
          } else {
            showFilterMenu();
          }
        }
        break;
    }
  }

  private void exitPage() {
    // Both branches cancel requests tagged with this activity and finish; the matching Mark value
    // also posts sticky event 5 to MainActivity first.
    switch (mark) {
      case "充值":
        EventBus.getDefault().postSticky(new MainActivity.MessageEvent(5));
        OkHttpUtils.getInstance().cancelTag(this);
        finish();
        break;
      default:
        OkHttpUtils.getInstance().cancelTag(this);
        finish();
        break;
    }
  }

  @Override
  public void onBackPressed() {
    // Back closes an open filter popup first and leaves the page only on a later press.
    if (filterPopup != null && filterPopup.isShowing()) {
      filterPopup.dismiss();
    } else {
      exitPage();
    }
  }

  public void showFilterMenu() {
    // The label shows the cancel text while the popup is open and is restored in the dismiss
    // listener.
    mTvFilter.setText("取消");

    LayoutInflater inflater = getLayoutInflater();
    View filterMenu = inflater.inflate(R.layout.filter_menu, null);
    // A new PopupWindow is built on each show, so the dismiss and item listeners below are
    // attached to that instance.
    filterPopup = new PopupWindow(filterMenu, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    // A background drawable is set so that, with outside touch enabled, taps outside the popup
    // dismiss it.
    filterPopup.setBackgroundDrawable(new BitmapDrawable(null, ""));
    filterPopup.setFocusable(true);
    filterPopup.setOutsideTouchable(true);

    ListView lvFilter = (ListView) filterMenu.findViewById(R.id.lv_Filter);
    final FilterAdapter filterAdapter = new FilterAdapter(this, filterNames);
    lvFilter.setAdapter(filterAdapter);
    filterAdapter.setSelectedPosition(selectedFilter);        //更新选中标记

    WindowManager.LayoutParams lp = getWindow().getAttributes();
    // Dims the activity window to 0.7 while the popup is shown; onDismiss restores it to 1.0.
    lp.alpha = 0.7f;
    getWindow().setAttributes(lp);

    filterPopup.showAsDropDown(mToolBar);

    filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        mTvFilter.setText("筛选");

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
      }
    });

    lvFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Picking a type resets paging to page 1, takes the type from filterBean at the same
        // position, and sets refreshing so the reload replaces the current records.
        selectedFilter = position;
        filterAdapter.setSelectedPosition(position);
        pageNumber = 1;
        filterType = filterBean.getData().get(position).getKeyValue();
        refreshing = true;
        loadRecords();
        if (filterPopup != null && filterPopup.isShowing()) {
          filterPopup.dismiss();
        }
      }
    });
  }
}
