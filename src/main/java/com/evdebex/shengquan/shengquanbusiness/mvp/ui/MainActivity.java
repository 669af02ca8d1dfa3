/*
 * Hosts the main screen: a radio group of three tabs drives a non-swiping pager of home, order and
 * mine fragments, and each time the order page is selected that fragment is asked to refresh. On
 * creation it sends the stored token and installed version name to the presenter, and shows an
 * agreement dialog that cannot be dismissed when the saved login says it was not yet accepted. It
 * also registers chat message and connection listeners, which onDestroy removes, starts an
 * auto-update check and asks for storage permission. Presenter results come back through success,
 * keyed on the message's what value.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.NetUtils;
import com.evdebex.shengquan.shengquanbusiness.R;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseApplication;
import com.evdebex.shengquan.shengquanbusiness.mvp.model.Login;
import com.evdebex.shengquan.shengquanbusiness.mvp.presen.home.HomeContract;
import com.evdebex.shengquan.shengquanbusiness.mvp.presen.home.HomePresenter;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.home.DeductionsFailActivity;
import com.evdebex.shengquan.shengquanbusiness.mvp.ui.home.DeductionsSuccessActivity;
import com.evdebex.shengquan.shengquanbusiness.utils.CloseActivityClass;
import com.evdebex.shengquan.shengquanbusiness.utils.MultipartBodyUtil;
import com.evdebex.shengquan.shengquanbusiness.utils.SharepUtils;
import com.evdebex.shengquan.shengquanbusiness.utils.ToastUtils;
import com.evdebex.shengquan.shengquanbusiness.view.NoScrollerViewPager;
import com.qihoo.appstore.common.updatesdk.lib.UpdateHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.simple.eventbus.EventBus;

public class MainActivity extends BaseActivity<HomeContract.Presenter> implements HomeContract.View {

    @BindView(R.id.mine_tab_rbtn)
    RadioButton mine_tab_rbtn;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.home_tab_rbtn)
    RadioButton home_tab_rbtn;
    @BindView(R.id.order_tab_rbtn)
    RadioButton order_tab_rbtn;
    @BindView(R.id.mViewpager)
    NoScrollerViewPager mViewpager;
    /**
     * Pager pages in index order. Tab handling and onPageSelected both rely on index 0 being home,
     * 1 order and 2 mine, as filled by initFtagment.
     */
    List<Fragment> fragments = new ArrayList<>();

    HomeFragment mHomeFragment;
    OrderFragment mOrderFragment;
    MineFragment mMineFragment;

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClick(int i) {

    }
    private String versionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The instance is not kept here. mPresenter, used a few lines below, is only assigned
        // through setPresenter, so this construction is expected to hand the presenter back
        // through that call.
        new HomePresenter(this);
        try {
            PackageManager manager = MainActivity.this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(MainActivity.this.getPackageName(), 0);
            // If the lookup fails, versionName stays null and the "version" field below is sent as
            // the text "null".
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Builds a multipart form of three text parts: the saved access token, the installed
        // version name and a fixed type of "1".
        ArrayList<MultipartBody.Part> list = new ArrayList<>();
        list.add(MultipartBodyUtil.toRequestBodyOfText("access-token", BaseApplication.getInstance().getToken()));
        list.add(MultipartBodyUtil.toRequestBodyOfText("version", versionName + ""));
        list.add(MultipartBodyUtil.toRequestBodyOfText("type", 1 + ""));
        mPresenter.version(list);
        // Must run before any tab change, because the tab listener calls setCurrentItem on the
        // pager, which needs the adapter set here.
        initFtagment();
        // Created before the addConnectionListener call below, which would otherwise register
        // null.
        mMyConnectionListener = new MyConnectionListener();

        // Every change first resets all three tabs to the plain text color and then paints only
        // the checked one yellow. For example, checking the order tab highlights it and moves the
        // pager to index 1, which in turn triggers the order refresh in onPageSelected.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setDefultTextColor();
                switch (checkedId) {
                    case R.id.home_tab_rbtn:
                        home_tab_rbtn.setTextColor(getResources().getColor(R.color.yellow));
                        mViewpager.setCurrentItem(0);
                        break;

                    case R.id.order_tab_rbtn:
                        order_tab_rbtn.setTextColor(getResources().getColor(R.color.yellow));
                        mViewpager.setCurrentItem(1);
                        break;


                    case R.id.mine_tab_rbtn:
                        mine_tab_rbtn.setTextColor(getResources().getColor(R.color.yellow));
                        mViewpager.setCurrentItem(2);
                        break;
                }
            }
        });
        // Login data saved under "LOGIN_INFO". An is_agree_text value of 0 means the agreement
        // must still be accepted before the screen can be used.
        mLogin = (Login) SharepUtils.getObject(this, "LOGIN_INFO");
        if (mLogin.getIs_agree_text() == 0) {
            showAgreementDialog();
        }

        // 消息监听
        EMClient.getInstance().chatManager().addMessageListener(msgListener);

        // 连接状态改变监听
        EMClient.getInstance().addConnectionListener(mMyConnectionListener);


        UpdateHelper.getInstance().autoUpdate(getPackageName(), false, 10000);

        // The boolean result is ignored here. When a request is made, the user's answer arrives
        // later in onRequestPermissionsResult with request code 1.
        verifyStoragePermissions(this); // 运行时权限申请
    }

    /**
     * Request code that ties requestPermissions to its onRequestPermissionsResult case.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both read and write access are requested together, although only the read permission is
     * checked before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Below API 23, permissions are granted at install, so it returns true at once. Otherwise it
     * returns true only if read access is already held. If not, it starts an asynchronous request
     * for both storage permissions and returns false without waiting for the answer.
     */
    public boolean verifyStoragePermissions(Activity activity) {

        // Check if we have read permission
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        int readPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                // Entries follow the PERMISSIONS_STORAGE order, so index 0 is the read permission.
                // An interrupted request delivers no entries.
                int readPermission = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
                break;
            default:
                break;
        }
    }

    /**
     * Resets all three tabs to the plain color so that only the newly checked tab ends up
     * highlighted.
     */
    private void setDefultTextColor() {
        home_tab_rbtn.setTextColor(getResources().getColor(R.color.content_text));
        order_tab_rbtn.setTextColor(getResources().getColor(R.color.content_text));
        mine_tab_rbtn.setTextColor(getResources().getColor(R.color.content_text));
    }

    /**
     * 初始化主页面的以下3个Ftagment
     */
    private void initFtagment() {
        // Empty arguments are passed to all three fragments. The add order below fixes their pager
        // indices at 0, 1 and 2.
        mHomeFragment = HomeFragment.newInstance("", "");
        mOrderFragment = OrderFragment.newInstance("", "");
        mMineFragment = MineFragment.newInstance("", "");
        fragments.add(mHomeFragment);
        fragments.add(mOrderFragment);
        fragments.add(mMineFragment);
        // A limit of 5 exceeds the three pages, so once created all fragments stay alive and are
        // not rebuilt when switching tabs.
        mViewpager.setOffscreenPageLimit(5);
        mViewpager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), fragments));

        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the order page (index 1) reacts, reloading its data each time it becomes
                // selected.
                if(position==1&&mOrderFragment!=null){
                    mOrderFragment.refrashData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        // The only place mPresenter is assigned in this class.
        mPresenter = presenter;
    }

    /**
     * Serves fragments from the shared list by position. getCount is fixed at 3, so the list must
     * hold at least three entries, which initFtagment provides.
     */
    public class HomePagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> views;

        public HomePagerAdapter(FragmentManager childFragmentManager, List<Fragment> views) {
            super(childFragmentManager);
            this.views = views;
        }

        @Override
        public Fragment getItem(int position) {

            return views.get(position);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    @Override
    public void showLoadding() {

    }

    @Override
    public void hiddenLoadding() {

    }

    @Override
    public void finishLoad() {

    }

    @Override
    public void success(Message msg) {
        // Values of what other than 3 and 0 are ignored.
        switch (msg.what) {
            case 3:
                // Shows a blocking dialog whose confirm button opens this fixed store page.
                showUpdateAPP("http://app.mi.com/details?id=com.evdebex.shengquan.shengquanbusiness");
                break;

            case 0:
                // what 0 closes the agreement dialog, but only if it exists and is still showing.
                if(dialog_agreement!=null&&dialog_agreement.isShowing()){
                    dialog_agreement.dismiss();
                }
                break;

        }
    }

    /**
     * 更新提示框
     */
    private void showUpdateAPP(String url) {
        // The dialog cannot be cancelled by back or by an outside touch, so the confirm button is
        // its only exit.
        final Dialog dialog = new Dialog(this);
        View contentView = View.inflate(this, R.layout.dialog_update_app, null);
        dialog.setContentView(contentView);
        TextView title_tv = contentView.findViewById(R.id.title_tv);
        TextView btn_confirm = contentView.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The string equals Intent.ACTION_VIEW, so the system picks an app, such as a
                // browser, that can show the URL.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
                dialog.cancel();
                // Closes the main screen as well, leaving the user at the opened page.
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void faild() {
    }

    private Dialog dialog_agreement;
    private Login mLogin;

    /**
     * 用户协议对话框
     */
    private void showAgreementDialog() {
        // A dialog that exists but is hidden is shown again instead of rebuilding its WebView and
        // listeners.
        if (dialog_agreement != null && !dialog_agreement.isShowing()) {
            dialog_agreement.show();
            return;
        }
        dialog_agreement = new Dialog(this, R.style.myDialogStyleNoAnimation);
        View contentView = getLayoutInflater().inflate(R.layout.activity_user_agreement, null);
        WebView mWebView = contentView.findViewById(R.id.mWebView);
        // The agreement is HTML text from the saved login, loaded as UTF-8 with an empty base URL.
        mWebView.loadDataWithBaseURL("", mLogin.getMerchant_text(), "text/html", "utf-8", null);
        final CheckBox mCheckBox = contentView.findViewById(R.id.mCheckBox);
        TextView commit_tv = contentView.findViewById(R.id.commit_tv);
        commit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming does nothing but show a toast until the checkbox is ticked.
                if (!mCheckBox.isChecked()) {
                    ToastUtils.showMsg("请同意用户协议");
                    return;
                }
                // The dialog stays open here. It is closed only when the presenter reports what 0
                // through success.
                setAgreement();
            }
        });
        dialog_agreement.setCanceledOnTouchOutside(false);
        dialog_agreement.setContentView(contentView);
        dialog_agreement.show();
        // Swallowing the first back press keeps the dialog open, which, together with outside
        // touches being disabled, leaves the commit button as the only way out.
        dialog_agreement.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
    }

    /**
     * Sends only the access token. The server request itself is made by the presenter.
     */
    private void setAgreement() {
        ArrayList<MultipartBody.Part> list = new ArrayList<>();
        list.add(MultipartBodyUtil.toRequestBodyOfText("access-token", BaseApplication.getInstance().getToken()));
        mPresenter.agreeText(list);
    }

    /**
     * Each message of a batch is read, and only if it comes from "merchant_pay". Its
     * "type" extra is posted on the EventBus tag "MerchantPayInfo". Type 3 opens the success
     * screen with the "money" extra, 4 opens the failure screen, and 5 opens the failure screen
     * titled as cancelled by the user.
     */
    EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            Log.i("ext", messages.get(0).ext().toString());
            for (EMMessage message : messages) {
                Log.i("ext", message.ext().toString());
                if (message.getFrom().equals("merchant_pay")) {
                    // String.valueOf turns a missing "type" into "null". The type is posted for
                    // every message from this sender before any screen is chosen.
                    EventBus.getDefault().post(String.valueOf(message.ext().get("type")), "MerchantPayInfo");
                    if (String.valueOf(message.ext().get("type")).equals("3")) {
                        startActivity(new Intent(MainActivity.this, DeductionsSuccessActivity.class).putExtra("money", String.valueOf(message.ext().get("money"))));
                    } else if (String.valueOf(message.ext().get("type")).equals("4")){
                        startActivity(new Intent(MainActivity.this, DeductionsFailActivity.class));
                    }else if (String.valueOf(message.ext().get("type")).equals("5")){
                        startActivity(new Intent(MainActivity.this, DeductionsFailActivity.class).putExtra("title","用户取消支付"));
                    }
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }

    };

    @Override
    protected void onDestroy() {
        // Removes the two chat listeners registered in onCreate, so that no callbacks reach this
        // activity after it is destroyed.
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        EventBus.getDefault().unregister(this);
        EMClient.getInstance().removeConnectionListener(mMyConnectionListener);
    }

    /**
     * Assigned in onCreate before registration and used again in onDestroy to unregister the same
     * instance.
     */
    MyConnectionListener mMyConnectionListener;

    private class MyConnectionListener implements EMConnectionListener {

        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected(final int error) {
            // The connection callback's thread is not assumed. runOnUiThread moves the toast and
            // activity start onto the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A removed account is left unhandled.
                    if (error == EMError.USER_REMOVED) {
                    } else if(error == EMError.USER_LOGIN_ANOTHER_DEVICE){
                        // When the same account logs in on another device, saved preferences are
                        // cleared, open activities are closed through exitLogin, and the login
                        // screen is started.
                        ToastUtils.showMsg("帐号在其他设备登录");
                        SharepUtils.clear(MainActivity.this);
                        CloseActivityClass.exitLogin(MainActivity.this);
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    }else {
                        NetUtils.hasNetwork(MainActivity.this);
                    }
                }
            });
        }
    }
}
