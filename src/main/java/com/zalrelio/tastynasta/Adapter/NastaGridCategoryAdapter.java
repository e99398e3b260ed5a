/*
 * Shows category entries as grid cells inflated from row_grid, each cell pairing the entry's
 * getMenu() text with a drawable found by name in a string array matched to the list by position.
 * Recycled cells reuse a view holder kept in the view's tag, so the child views are looked up only
 * when a cell is first inflated. addAll swaps the whole backing list and tells the attached grid
 * to redraw.
 */
package com.zalrelio.tastynasta.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrelio.tastynasta.R;
import com.zalrelio.tastynasta.Utils.ModelCat;

import java.util.ArrayList;

public class NastaGridCategoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<ModelCat> Category = new ArrayList<>();
    private Context context;

    /**
     * Matched to Category by position, so it must be at least as long as the list or getView
     * throws for the later positions.
     */
    String[] imageName;

    public NastaGridCategoryAdapter(Context context, ArrayList<ModelCat> categoryList, String[] imageNames) {
        Category = categoryList;
        this.context = context;
         imageName = imageNames;
        inflater = LayoutInflater.from(this.context);
    }

    public void addAll(ArrayList<ModelCat> yourNewArrayList) {
        // Replaces the list reference rather than appending to it; imageName stays as it was, so
        // the new list must still fit within that array.
        Category = yourNewArrayList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return Category.size();
    }

    @Override
    public Object getItem(int i) {
        return Category.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids cannot tell entries apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MyViewHolder mViewHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.row_grid, parent, false);
            mViewHolder = new MyViewHolder(view);
            // The holder is cached on the view so a recycled view skips findViewById on later
            // calls.
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) view.getTag();
        }
        mViewHolder.tvCategory.setText(Category.get(position).getMenu());
       // The name is lowercased before lookup; getIdentifier returns 0 when no drawable has that
       // name.
       int resId = context.getResources().getIdentifier(imageName[position].toLowerCase(), "drawable",  context.getPackageName());
         mViewHolder.Ivcategory.setImageResource(resId);
        return view;
    }

    private class MyViewHolder {
        TextView tvCategory;
        ImageView Ivcategory;

        public MyViewHolder(View item) {
            Ivcategory = item.findViewById(R.id.Ivcategory);
            tvCategory = item.findViewById(R.id.tvCategory);
        }
    }
}
