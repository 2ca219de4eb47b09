/*
 * Shows the result screen after a recharge and sends the user onward based on the "Mark" and
 * "project_Id" extras it was started with. onCreate reads those extras, plus an optional
 * parcelable "detailsBean", into fields. onClick later reads the same fields to choose where to
 * go, so it depends on onCreate having run first. Every route back to the main screen posts a
 * sticky MainActivity.MessageEvent before starting MainActivity, so the main screen receives the
 * event after it starts.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavex.QingTianZhu.Bean.Project_Details_Bean;
import com.melvavex.QingTianZhu.R;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class Recharge_Result extends BaseActivity {

    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.tv_Recharge_Record)
    TextView mTvRechargeRecord;
    @BindView(R.id.bt_Investment)
    ImageView mBtInvestment;
    @BindView(R.id.bt_Continue_Recharge)
    ImageView mBtContinueRecharge;
    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.img_Icon)
    ImageView mImgIcon;
    @BindView(R.id.tv_Type)
    TextView mTvType;
    @BindView(R.id.img_Back_Account)
    ImageView mImgBackAccount;
    @BindView(R.id.ll_linearlayout)
    LinearLayout mLlLinearlayout;
    /**
     * Origin flag from the launching intent. It is normalized to an empty string so the equals
     * checks in onClick never meet null.
     */
    private String mark;
    /**
     * Project id from the details page, or -1 when the extra is absent. Only the investment
     * button's routing reads it.
     */
    private int projectId;
    private Project_Details_Bean  projectDetails;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_result);
        ButterKnife.bind(this);
        //获得传递过来的标志
        Intent intent = getIntent();
        mark = intent.getStringExtra("Mark");
        // A missing "Mark" becomes "". onClick treats "" as the project-details origin when a
        // project id is also present.
        if (mark == null) {
            mark = "";
        }
        projectId = intent.getIntExtra("project_Id", -1);
        //从详情页面传递过来的投资项目号，等于-1说明不是从详情来的。
        projectDetails = intent.getParcelableExtra("detailsBean");
        //标志为支付时隐藏继续充值按钮。
        if(mark.equals("支付")){
            // With mark "支付" the continue-recharge button is gone, leaving investment, record and
            // the back icons as the only ways out.
            mBtContinueRecharge.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.img_Back, R.id.tv_Recharge_Record, R.id.bt_Investment, R.id.bt_Continue_Recharge, R.id.img_Back_Account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                //返回主页面。
                MobclickAgent.onEvent(Recharge_Result.this, "return2_68");
                // The event is sticky, so EventBus keeps it and delivers it when MainActivity
                // registers, even though it is posted before startActivity.
                EventBus.getDefault().postSticky(new MainActivity.MessageEvent(5));
                startActivity(new Intent(Recharge_Result.this, MainActivity.class));
                finish();
                break;
            case R.id.tv_Recharge_Record:
                //去充值记录或者去资金明细
                MobclickAgent.onEvent(Recharge_Result.this, "fund_details_66");
                Intent intent2 = new Intent(Recharge_Result.this, Money_Detailed.class);
                // The caller's mark is passed on unchanged, so the detail screen receives "", "支付"
                // or whatever value arrived here.
                intent2.putExtra("Mark", mark);
                startActivity(intent2);
                break;
            case R.id.img_Back_Account:
                // Same route as img_Back, but without the analytics event.
                EventBus.getDefault().postSticky(new MainActivity.MessageEvent(5));
                startActivity(new Intent(Recharge_Result.this, MainActivity.class));
                finish();
                break;
            case R.id.bt_Continue_Recharge:
                //继续充值，关闭当前界面。
                MobclickAgent.onEvent(Recharge_Result.this, "prepaid_again_65");
                // Finishing alone returns to whichever activity lies below this one on the back
                // stack.
                finish();
                break;
            case R.id.bt_Investment:
                MobclickAgent.onEvent(Recharge_Result.this, "invest_right&now_64");
                //首先判断从哪里过来的。
                if(mark.equals("")&&projectId!=-1){//说明是从项目详情过来的。
                    Intent intent = new Intent(Recharge_Result.this,Project_Details.class);
                    intent.putExtra("Mark","充值");
                    intent.putExtra("project_Id",projectId);
                    //跳转详情界面。
                    startActivity(intent);
                }else if(mark.equals("支付")&&projectId!=-1){//说明是从支付完成过来的。
                    EventBus.getDefault().postSticky(new MainActivity.MessageEvent(888));
                    Intent intent = new Intent(Recharge_Result.this,Pay.class);
                    intent.putExtra("detailsBean",projectDetails);
                    startActivity(intent);
                }else{
                    EventBus.getDefault().postSticky(new MainActivity.MessageEvent(2));
                    startActivity(new Intent(Recharge_Result.this, MainActivity.class));
                }
                // Each branch finishes this screen so it does not stay on the back stack behind
                // the new destination.
                finish();
                break;
        }
    }
    /**
     * System back takes the same route as the back icon: it posts event 5 and reopens MainActivity
     * instead of just popping the stack.
     */
    @Override
    public void onBackPressed() {
        //返回主页面。
        EventBus.getDefault().postSticky(new MainActivity.MessageEvent(5));
        startActivity(new Intent(Recharge_Result.this, MainActivity.class));
        finish();
    }
}
