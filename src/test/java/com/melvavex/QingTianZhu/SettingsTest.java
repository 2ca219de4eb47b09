/*
 * Exercises the account settings screen and the screens it leads to, with token t-100 stored
 * before each test, checking their text, their toasts and the backend data they change. The
 * settings helper launches Account_Settings with the extras My account passes and waits for the
 * shipping address to load. Tests then go on to the avatar, cache, update dialog, addresses,
 * devices, sensitive operations, invitations and static pages, and read the backend's JSON
 * afterwards. Several tests replace the backend user's token to show how a screen reacts to a
 * login that is no longer valid.
 */
package com.melvavex.QingTianZhu;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvavex.QingTianZhu.Activity.About_Us;
import com.melvavex.QingTianZhu.Activity.Account_Settings;
import com.melvavex.QingTianZhu.Activity.Add_Shipping_Address;
import com.melvavex.QingTianZhu.Activity.Device_Management;
import com.melvavex.QingTianZhu.Activity.Friends_List;
import com.melvavex.QingTianZhu.Activity.Invite_Friends;
import com.melvavex.QingTianZhu.Activity.MainActivity;
import com.melvavex.QingTianZhu.Activity.Risk_disclosure_Carefully;
import com.melvavex.QingTianZhu.Activity.Sensitive_Operation;
import com.melvavex.QingTianZhu.Activity.Shipping_Address;
import com.melvavex.QingTianZhu.Bean.Account_Settings_Bean;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.yanzhenjie.permission.PermissionActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account settings, shipping addresses, devices, sensitive operations, inviting friends, static pages. */
public class SettingsTest extends AppTest {
    /**
     * The logged-in user's phone; the backend keys addresses and device logs by it, and new avatar
     * names begin with it.
     */
    private static final String PHONE = "13800000001";

    @Before
    public void loggedIn() {
        // Runs before each test, so every screen sends token t-100 unless a test stores another.
        CommonUtils.saveString("Token", "t-100", app());
    }

    /** Account_Settings as My account opens it. */
    private static Account_Settings settings() throws Exception {
        // Gson reads leniently here, so the unquoted key and single quotes parse, giving a bean
        // with only the phone set.
        Account_Settings_Bean bean = new Gson().fromJson("{phone:'13800000001'}", Account_Settings_Bean.class);
        Account_Settings s = launch(Account_Settings.class, new Intent(app(), Account_Settings.class)
                .putExtra("imgUrl", "avatar_1.png").putExtra("bankList", bean).putExtra("type", 2));
        // Waiting for the address text means the screen's request has been answered before a test
        // goes on.
        waitFor(() -> text(s, R.id.tv_Shipping_Address).startsWith("北京市"));
        return s;
    }

    @Test
    public void settingsFromMyAccountShowTheAccountAndUploadAnAvatar() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent(app(), MainActivity.class));
        click(main, R.id.rb_My_Account);
        // The portrait is clicked again on each poll until a click starts an activity, since
        // earlier clicks may come before the user data has loaded.
        waitFor(() -> {
            click(main, R.id.img_Head_Portrait);
            return shadowOf(app()).peekNextStartedActivity() != null;
        });
        Account_Settings s = follow(Account_Settings.class);
        waitFor(() -> text(s, R.id.tv_Shipping_Address).equals("北京市北京市东城区"));
        // Phone and card come masked, the risk type reads 平衡型 and the version is v2.3.1.
        assertEquals("138****0001 6222****0123 平衡型 v2.3.1", text(s, R.id.tv_Phone) + " " + text(s, R.id.tv_Bank_Card)
                + " " + text(s, R.id.tv_Type) + " " + text(s, R.id.tv_Version));
        click(s, R.id.ll_Modify_Head_Portrait);
        // The avatar dialog's first entry starts an ACTION_PICK activity for a result.
        click(dialog().findViewById(R.id.tv_Menu01));
        Intent pick = shadowOf(s).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(app().getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            // A 60×40 PNG in the cache folder is handed back as the picked image, and its upload
            // ends with the success toast.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(s).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        toast("上传头像成功");
        // The backend names the new avatar head_ plus the phone and keeps the upload under that
        // name; the main screen then passes the same name as imgUrl.
        String litpic = user(0).get("litpic").getAsString();
        assertTrue(litpic.startsWith("head_" + PHONE) && backend.data.getAsJsonObject("uploads").has(litpic));
        // Clearing the recorded starts makes the next getNextStartedActivity return the intent
        // from the portrait click that follows.
        shadowOf(app()).clearNextStartedActivities();
        click(main, R.id.img_Head_Portrait);
        assertEquals(litpic, shadowOf(app()).getNextStartedActivity().getStringExtra("imgUrl"));
    }

    @Test
    public void settingsClearTheCacheOpenRiskTestAboutAndTheMarket() throws Exception {
        // Glide and its disk cache live once per process; here they would still hold an earlier test's cache folder.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        // Invoking with a null target works because tearDown is static; it drops the Glide
        // instance so the next use builds a new one.
        tearDown.invoke(null);
        Field disk = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        disk.setAccessible(true);
        // Nulling the static wrapper field makes the disk cache open again, on this test's cache
        // folder.
        disk.set(null, null);
        File cached = new File(app().getCacheDir(), "image_manager_disk_cache/a.0");
        cached.getParentFile().mkdirs();
        // 2048 bytes in Glide's disk cache folder read as 2048 / 1024 = 2.00KB; after clearing,
        // the size reads 0.00B.
        try (OutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        Account_Settings s = settings();
        assertEquals("2.00KB", text(s, R.id.tv_Cache));
        click(s, R.id.ll_Clear_Cache);
        toast("缓存清理成功");
        assertEquals("0.00B", text(s, R.id.tv_Cache));
        assertEquals("您暂未绑定银行卡", text(s, R.id.tv_Bank_Card));
        // The bean had no bank card, so the label first reads 您暂未绑定银行卡; the sticky MessageEvent
        // reaches the running screen, which then shows the card from the backend.
        EventBus.getDefault().postSticky(new MainActivity.MessageEvent(1234));
        waitFor(() -> text(s, R.id.tv_Bank_Card).equals("6222****0123"));
        click(s, R.id.ll_Estimate);
        assertEquals("风险能力评估", shadowOf(app()).getNextStartedActivity().getStringExtra("name"));
        click(s, R.id.ll_About_We);
        follow(About_Us.class);
        // With checkActivities(true), starting an activity that nothing handles throws, so the
        // market entry ends in its no-market toast.
        shadowOf(app()).checkActivities(true);
        click(s, R.id.ll_Favourable_Comment);
        toast("您手机未安装任何应用市场");
    }

    @Test
    public void updateCheckOffersTheNewerVersionAndChecksItsDownload() throws Exception {
        Account_Settings s = settings();
        // Storage refused: no download, and the dialog closes instead of trapping the user.
        click(s, R.id.ll_Version_Updates);
        // The wait holds until the latest dialog is the update dialog, found by its version view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialog().findViewById(R.id.tv_New_Version) != null);
        Dialog refused = ShadowDialog.getLatestDialog();
        click(dialog().findViewById(R.id.tv_Update));
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // The library's permission screen is answered with both permissions denied, and the update
        // dialog must then be closed.
        follow(PermissionActivity.class).onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertFalse(refused.isShowing());
        shadowOf(app()).grantPermissions(storage);
        click(s, R.id.ll_Version_Updates);
        // Comparing with the refused dialog makes the wait see a new dialog and not the one
        // already closed.
        waitFor(() -> ShadowDialog.getLatestDialog() != refused && dialog().findViewById(R.id.tv_New_Version) != null);
        View update = dialog();
        assertEquals("新版本特性V2.4.0 1. 新增收货地址管理\n2. 优化登录体验", text(update, R.id.tv_New_Version) + " " + text(update, R.id.tv_Update_Explain));
        click(update.findViewById(R.id.tv_Update));
        // The served package is no installer signed as this app, so the app's signature check refuses it.
        toast("安装包校验失败，请稍候重试");
        // A download that fails closes the dialog too.
        click(s, R.id.ll_Version_Updates);
        waitFor(() -> dialog() != update && dialog().findViewById(R.id.tv_New_Version) != null);
        Dialog failing = ShadowDialog.getLatestDialog();
        // Without a version in appUpdate the download fails and the dialog must close; putting
        // back 2.3.1, the version the screen shows, gives the up-to-date toast.
        backend.data.getAsJsonObject("appUpdate").remove("version");
        click(dialog().findViewById(R.id.tv_Update));
        waitFor(() -> !failing.isShowing());
        backend.data.getAsJsonObject("appUpdate").addProperty("version", "2.3.1");
        click(s, R.id.ll_Version_Updates);
        toast("当前已经是最新版本");
    }

    @Test
    public void shippingAddressIsDeletedAddedAndEditedWithItsChecks() throws Exception {
        Account_Settings s = settings();
        click(s, R.id.ll_Shipping_Address);
        Shipping_Address list = follow(Shipping_Address.class);
        assertEquals("张三 北京市北京市东城区东长安街1号", text(list, R.id.tv_Name) + " " + text(list, R.id.tv_Detailed_Address));
        click(list, R.id.tv_Delete);
        // Confirming the delete dialog switches the ViewSwitcher to child 0 and removes the
        // phone's entry from the backend's addresses.
        click(dialog().findViewById(R.id.tv_dialog_Right_Button));
        toast("删除成功");
        assertEquals(0, ((ViewSwitcher) list.findViewById(R.id.mViewSwitcher)).getDisplayedChild());
        assertFalse(backend.data.getAsJsonObject("addresses").has(PHONE));
        click(list, R.id.bt_Add_Address);
        Add_Shipping_Address add = follow(Add_Shipping_Address.class);
        // Saving is checked step by step: a name of at least two characters, then a phone number,
        // then an area, and only then the number's format.
        click(add, R.id.tv_Save);
        toast("收货人姓名不少于2个字符");
        set(add, R.id.et_Name, "李四");
        set(add, R.id.et_Phone, "1390000");
        click(add, R.id.tv_Save);
        toast("请输入电话或手机号码");
        set(add, R.id.et_Phone, "139-----0");
        click(add, R.id.tv_Save);
        toast("请选择所在地区");
        click(add, R.id.ll_Area);
        // Confirming the area picker without scrolling yields 北京市 北京市 东城区.
        click(add.getWindow().getDecorView(), "确定");
        assertEquals("北京市 北京市 东城区", text(add, R.id.et_Area));
        set(add, R.id.et_Address, "朝阳路88号院");
        click(add, R.id.tv_Save);
        toast("请输入正确的电话或手机号码");
        set(add, R.id.et_Phone, "13900000009");
        click(add, R.id.tv_Save);
        // Each successful save starts a new Shipping_Address, which follow picks up.
        toast("保存成功");
        list = follow(Shipping_Address.class);
        assertEquals("13900000009 北京市北京市东城区朝阳路88号院", text(list, R.id.tv_Phone) + " " + text(list, R.id.tv_Detailed_Address));
        click(list, R.id.tv_Edit);
        Add_Shipping_Address edit = follow(Add_Shipping_Address.class);
        set(edit, R.id.et_Address, "朝阳路99号院");
        click(edit, R.id.tv_Save);
        toast("更改成功");
        list = follow(Shipping_Address.class);
        assertEquals("朝阳路99号院", backend.data.getAsJsonObject("addresses").getAsJsonObject(PHONE).get("detailAddress").getAsString());
        // Going back from the address list starts Account_Settings with flag set to true.
        list.onBackPressed();
        Intent back = shadowOf(app()).getNextStartedActivity();
        assertEquals(Account_Settings.class.getName() + " true", back.getComponent().getClassName() + " " + back.getBooleanExtra("flag", false));
    }

    @Test
    public void devicesShowTheLoginsAndDeleteAnotherButNotTheCurrentOne() throws Exception {
        // Logging in through the API as device dev-1, named Pixel-7, issues the token used here;
        // the list then shows this device in the header and a Windows browser as the only other
        // row.
        JsonObject login = post(ApiUrls.LOGIN, "username", PHONE, "password", "abc12345", "imei", "dev-1", "deviceName", "Pixel-7", "deviceType", "1");
        CommonUtils.saveString("Token", login.get("token").getAsString(), app());
        Device_Management screen = launch(Device_Management.class, new Intent(app(), Device_Management.class));
        RecyclerView rv = screen.findViewById(R.id.rv_Device_List);
        waitFor(() -> rv.getAdapter().getItemCount() == 2 && rv.findViewHolderForAdapterPosition(1) != null);
        View header = rv.findViewHolderForAdapterPosition(0).itemView, row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Pixel-7 Windows 浏览器 未验证", text(header, R.id.tv_Device) + " " + text(row, R.id.tv_Device) + " " + text(row, R.id.tv_Status));
        // Deleting that other row removes pc-3 from the phone's device log and leaves one item.
        click(row);
        click(dialog().findViewById(R.id.tv_Delete));
        toast("设备删除成功");
        assertEquals(1, rv.getAdapter().getItemCount());
        assertFalse(backend.data.getAsJsonObject("deviceLog").getAsJsonObject(PHONE).has("pc-3"));
    }

    @Test
    public void sensitiveOperationsShowTheLatestLoginPasswordChangeAndWithdrawal() throws Exception {
        // Changing the login password through the API first makes a login-password change the
        // latest one, so its row is shown and the pay-password row is not.
        post(ApiUrls.changePasswordUrl, "token", "t-100", "oldPassword", "abc12345", "newPassword", "abc123456");
        Sensitive_Operation screen = launch(Sensitive_Operation.class, new Intent(app(), Sensitive_Operation.class));
        waitFor(() -> text(screen, R.id.tv_Recently_Withdraw_Cash_Time).startsWith("2026-02-10 15:00"));
        assertTrue(text(screen, R.id.tv_Recently_Login_Time).endsWith("北京市"));
        assertTrue(screen.findViewById(R.id.ll_Revise_Login).isShown());
        assertFalse(screen.findViewById(R.id.ll_Revise_Pay).isShown());
        // Giving the backend user another token invalidates t-100, and relaunching the screen
        // shows the expired-login toast.
        user(0).addProperty("token", "t-elsewhere");
        launch(Sensitive_Operation.class, new Intent(app(), Sensitive_Operation.class));
        toast("登录已失效，请重新登录");
    }

    @Test
    public void inviteShowsTheQrCodeSharesAndListsFriends() throws Exception {
        // Both storage permissions are granted before the invite screen opens.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Invite_Friends invite = launch(Invite_Friends.class, new Intent(app(), Invite_Friends.class));
        waitFor(() -> ((ImageView) invite.findViewById(R.id.img_QR_Code)).getDrawable() != null);
        assertEquals("注册即送新手红包，邀请码 A100", text(invite, R.id.tv_Prompt));
        click(invite, R.id.ll_Share);
        // Choosing the first share target reports success.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertEquals("分享成功啦", toast());
        click(invite, R.id.tv_Friends_List);
        Friends_List friends = follow(Friends_List.class);
        RecyclerView rv = friends.findViewById(R.id.rv_Friends_List);
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("138****0002 0.00元", text(row, R.id.tv_Friends_Phone) + " " + text(row, R.id.tv_Reward));
        // With t-100 invalidated, the friends list sends the user to Sign_In.
        user(0).addProperty("token", "t-elsewhere");
        launch(Friends_List.class, new Intent(app(), Friends_List.class));
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals("Sign_In", started());
    }

    @Test
    public void staticPagesCopyTheWechatAccountAndOpenWeibo() throws Exception {
        About_Us about = launch(About_Us.class, new Intent(app(), About_Us.class));
        click(about, R.id.ll_Wechat);
        // The WeChat entry copies the account name to the clipboard and opens a dialog titled
        // 关注微信公众号.
        ClipboardManager clip = (ClipboardManager) app().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("示例平台", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("关注微信公众号", text(dialog(), R.id.tv_dialog_Title));
        click(about, R.id.ll_Microblog);
        assertEquals("官方微博", shadowOf(app()).getNextStartedActivity().getStringExtra("name"));
        // The back button on the risk disclosure page finishes it.
        Risk_disclosure_Carefully risk = launch(Risk_disclosure_Carefully.class, new Intent(app(), Risk_disclosure_Carefully.class));
        assertTrue(texts(risk).contains("风险揭示书"));
        click(risk, R.id.img_Back);
        assertTrue(risk.isFinishing());
    }
}
