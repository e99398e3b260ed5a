/*
 * Lists the recipes of one category and opens the chosen recipe full screen. onCreate loads ads,
 * reads the category id and title from the intent, fetches that category's recipes from
 * DatabaseHelper and picks a string array of drawable names for the id. The list adapter and the
 * click handler both index SubList and ImageArray by the same position, so the two must line up.
 */
package com.zalrelio.tastynasta;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrelio.tastynasta.Adapter.NastaSubListAdapter;
import com.zalrelio.tastynasta.Database.DatabaseHelper;
import com.zalrelio.tastynasta.Utils.ModelSublist;
import com.zalrelio.tastynasta.Utils.Utils;

import java.util.ArrayList;

public class NastaListActivity extends AppCompatActivity {
    LinearLayout llBanner;
    ImageButton ibback;
    TextView tvTitle;
    ListView lvNastaList;
    String[] ImageArray;
    private DatabaseHelper mDatabaseHelper;
    String title;
    private ArrayList<ModelSublist> SubList;
    private NastaSubListAdapter adapter;
    /**
     * Stays 0 when the intent has no "id" extra.
     */
    int cateId=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       try{
           Utils.requestNewInterstitial(NastaListActivity.this);
           Utils.ShowInterstitial(getApplicationContext());
       }catch (NullPointerException e){
           e.printStackTrace();
       }
        setContentView(R.layout.activity_nasta_list);
        findView();
        try{
            Utils.ShowBanner(llBanner,getApplicationContext());
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        getSupportActionBar().hide();

        mDatabaseHelper = new DatabaseHelper(this);

        cateId=getIntent().getIntExtra("id",0);
        title = getIntent().getStringExtra("title");
        SubList = mDatabaseHelper.getSubList(cateId);
            // The case value is the id minus one: id 1 picks arr0, id 4 picks arr3, id 20 picks
            // arry01; an id with no case, such as 3, leaves ImageArray null.
            switch (cateId-1){
                case 0: ImageArray = getResources().getStringArray(R.array.arr0);break;
                case 1: ImageArray = getResources().getStringArray(R.array.arr1);break;
                case 3: ImageArray = getResources().getStringArray(R.array.arr3);break;
                case 11: ImageArray = getResources().getStringArray(R.array.arr11);break;
                case 13: ImageArray = getResources().getStringArray(R.array.arr13);break;
                case 15: ImageArray = getResources().getStringArray(R.array.arr15);break;
                case 16: ImageArray = getResources().getStringArray(R.array.arr16);break;
                case 19: ImageArray = getResources().getStringArray(R.array.arry01);break;
            }

        // Row i takes its text from SubList element i and its image from ImageArray element i.
        adapter = new NastaSubListAdapter(NastaListActivity.this, SubList,ImageArray);
        lvNastaList.setAdapter(adapter);
        tvTitle.setText(title);
        lvNastaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(NastaListActivity.this, NastaFullScreenActivity.class);
                // The extra keys are the ones NastaFullScreenActivity reads.
                intent.putExtra("title", SubList.get(i).getName());
                intent.putExtra("samagri", SubList.get(i).getSahitya());
                intent.putExtra("kruti", SubList.get(i).getKruti());
                intent.putExtra("imagename",ImageArray[i]);
                // If a NastaFullScreenActivity is already on the back stack, the activities above
                // it are cleared rather than another copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The detail screen opens only when Utils.isNetworkAvailable returns true;
                // otherwise the tap does nothing here.
                if (Utils.isNetworkAvailable(NastaListActivity.this, true)) {
                    startActivity(intent);
                }
            }
        });
        ibback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Must run after setContentView so the ids resolve in this activity's layout.
     */
    private void findView() {
        llBanner = findViewById(R.id.llBanner);
        ibback = findViewById(R.id.ibback);
        tvTitle = findViewById(R.id.tvTitle);
        lvNastaList = findViewById(R.id.lvNastaList);
    }
}
