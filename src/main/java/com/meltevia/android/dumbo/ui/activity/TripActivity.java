/*
 * Hosts the trip list under a fixed toolbar title and adds a single always-visible menu action
 * that opens the area picker.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.ui.fragment.TripListFragment;

public class TripActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setToolBarTitle("小福象戏剧教育");
        //TripListFragment 在 onResume 中按 sp_trip_area_id 重新加载
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, TripListFragment.newInstance("0")).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("地区").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item opens AddressChooseActivity; when the user comes back, the list
        // fragment's onResume picks up the newly chosen area.
        startActivity(new Intent(this, AddressChooseActivity.class));
        return true;
    }
}
