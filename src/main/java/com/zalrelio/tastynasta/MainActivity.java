/*
 * Runs the first screen: it refreshes the stored remote settings, may block the app with an update
 * dialog, makes sure the local recipe database exists, then fills the category grid from it. The
 * update check reads preferences, so it sees values stored by an earlier start. The grid's click
 * handler indexes the same MenuList the adapter was given, so a cell's position picks its row.
 */
package com.zalrelio.tastynasta;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zalrelio.tastynasta.Adapter.NastaGridCategoryAdapter;
import com.zalrelio.tastynasta.Database.DatabaseHelper;
import com.zalrelio.tastynasta.Utils.ModelCat;
import com.zalrelio.tastynasta.Utils.MyPreference;
import com.zalrelio.tastynasta.Utils.Utils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Launcher: copies the bundled recipe database on first run and shows its categories in a grid;
 * a tap opens the category's recipe list.
 */
public class MainActivity extends AppCompatActivity {
    GridView gvCategory;
    private DatabaseHelper mDatabaseHelper;
    private ArrayList<ModelCat> MenuList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        gvCategory = findViewById(R.id.gvCategory);

        // Stores the remote settings for the ad rules and for the update check of the next start.
        Utils.valueDataList();
        // Shows the dialog only when FORCE_UPDATE is exactly "1" and the stored version is higher
        // than the installed one: a stored 2.5 over an installed 1.0 shows it, and equal versions
        // do not.
        if (MyPreference.getFORCE_UPDATE().equals("1")
                && MyPreference.getAPP_VERSION() > Float.valueOf(Utils.getCurrentAppVersion())) {
            Utils.ShowForceUpdateDialog(MainActivity.this);
        }

        mDatabaseHelper = new DatabaseHelper(this);
        // CheckDatabase returning false means the database is not yet on the device; a failed copy
        // is only printed and the start goes on.
        if (!mDatabaseHelper.CheckDatabase()) {
            try {
                mDatabaseHelper.CopyDatabase();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        MenuList = mDatabaseHelper.getMenuList();
        gvCategory.setAdapter(new NastaGridCategoryAdapter(MainActivity.this, MenuList, getResources().getStringArray(R.array.arr_menu)));
        gvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MainActivity.this, NastaListActivity.class);
                // Position i indexes MenuList, so grid cell 3 sends that row's id as "id" and its
                // name as "title".
                intent.putExtra("id", MenuList.get(i).getId());
                intent.putExtra("title", MenuList.get(i).getMenu());
                startActivity(intent);
            }
        });
    }
}
