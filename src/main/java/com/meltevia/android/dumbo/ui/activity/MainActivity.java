/*
 * Hosts the app's four bottom tabs (home, orders, favorites, mine) in one content frame and swaps
 * in a newly built fragment on each tab selection. On start it records whether the storage
 * permissions are held and asks for them if not. It also binds the audio play service so
 * AudioDataService can reach it, and checks for an app update. The chosen city and order type live
 * in shared preferences. Picking a new city or being granted the permissions reloads the home
 * fragment, but only while it is attached. A static field exposes the live activity.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.util.SPUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.service.AppService;
import com.meltevia.android.dumbo.service.AudioDataService;
import com.meltevia.android.dumbo.service.AudioPlayService;
import com.meltevia.android.dumbo.ui.fragment.FavoriteFragment;
import com.meltevia.android.dumbo.ui.fragment.HomeFragment;
import com.meltevia.android.dumbo.ui.fragment.MyFragment;
import com.meltevia.android.dumbo.ui.fragment.OrderFragment;

public class MainActivity extends AppCompatActivity {
    /**
     * Set in onCreate and cleared in onDestroy only if it still points to this activity, so an
     * older instance's teardown does not wipe out a newer one.
     */
    public static MainActivity instance;
    /**
     * Request code for the city picker, matched again in onActivityResult.
     */
    private static final int REQUEST_CITY = 1;
    /**
     * Both storage permissions are checked and requested together, and their combined result is
     * kept as the single sp_permission flag.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private HomeFragment homeFragment;
    private TextView tv_city;
    private TextView tv_order_type;

    /**
     * Hands the bound service to AudioDataService so playback code can use it; on disconnection it
     * is set back to null.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AudioDataService.setPlayService(((AudioPlayService.PlayBinder) service).getService());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AudioDataService.setPlayService(null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        tv_city = findViewById(R.id.tv_city);
        tv_city.setText(getCity());
        tv_order_type = findViewById(R.id.tv_order_type);
        boolean granted = true;
        for (String permission : PERMISSIONS) {
            // The flag starts true and is ANDed with each permission's check, so one missing
            // permission makes the whole flag false.
            granted &= ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        }
        SPUtils.setBoolean("sp_permission", granted);
        if (!granted) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 0);
        }
        // BIND_AUTO_CREATE starts the service if it is not already running; the binding is
        // released in onDestroy.
        bindService(new Intent(this, AudioPlayService.class), connection, BIND_AUTO_CREATE);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // Tab positions 0 to 3 follow this array's order, and showTab relies on that order.
        for (String title : new String[]{"首页", "订单", "收藏", "我的"}) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first added tab is selected before the listener exists, so no callback fires for it;
        // the home tab therefore has to be shown explicitly.
        showTab(0);
        AppService.checkUpdate(this);
    }

    private String getCity() {
        return SPUtils.getString("sp_locate_city", getString(R.string.str_default_city));
    }

    /**
     * Every call builds a new fragment and replaces the frame's content; any position other than
     * 0, 1 or 2 falls through to the mine tab.
     */
    private void showTab(int position) {
        Fragment fragment;
        if (position == 0) {
            // The home fragment is kept so that city and permission changes can reload it; the
            // field is not cleared when another tab replaces it, which is why callers check
            // isAdded.
            fragment = homeFragment = HomeFragment.newInstance("");
        } else if (position == 1) {
            // The stored order type is used both as the fragment argument and as the header label,
            // and it defaults to the show-orders string.
            String type = SPUtils.getString("sp_order_type", getString(R.string.str_order_show));
            tv_order_type.setText(type);
            fragment = OrderFragment.newInstance(type);
        } else if (position == 2) {
            fragment = FavoriteFragment.newInstance("");
        } else {
            fragment = MyFragment.newInstance("");
        }
        // The home header bar is visible only on tab 0, and the order-type label only on tab 1.
        findViewById(R.id.ll_home_bar).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        tv_order_type.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the permission dialog is interrupted, counts as not
        // granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        SPUtils.setBoolean("sp_permission", granted);
        // A grant refreshes the home page for the stored city; a denial only records false.
        if (granted && homeFragment != null && homeFragment.isAdded()) {
            homeFragment.loadData(getCity());
        }
    }

    /**
     * Routes header clicks by view id; any other id does nothing.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.tv_city) {
            startActivityForResult(new Intent(this, CityPickerActivity.class), REQUEST_CITY);
        } else if (v.getId() == R.id.tv_search) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (v.getId() == R.id.tv_message) {
            startActivity(new Intent(this, MessageActivity.class));
        } else if (v.getId() == R.id.tv_order_type) {
            //订单类型：剧场、商品、阳光卡，选择记在 sp_order_type
            final String[] types = {getString(R.string.str_order_show), getString(R.string.str_order_goods), getString(R.string.str_order_card)};
            new AlertDialog.Builder(this).setItems(types, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The picked label is saved as sp_order_type, and tab 1 is rebuilt so the
                    // order list and header label use it at once.
                    SPUtils.setString("sp_order_type", types[which]);
                    showTab(1);
                }
            }).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result without data, leaves the stored city and the home page
        // unchanged.
        if (requestCode == REQUEST_CITY && resultCode == RESULT_OK && data != null) {
            String city = data.getStringExtra("city");
            SPUtils.setString("sp_locate_city", city);
            tv_city.setText(city);
            if (homeFragment != null && homeFragment.isAdded()) {
                homeFragment.loadData(city);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the binding made in onCreate before the activity is torn down.
        unbindService(connection);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
