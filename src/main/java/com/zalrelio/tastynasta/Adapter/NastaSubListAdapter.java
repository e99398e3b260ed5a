/*
 * Shows recipe entries as list rows inflated from row_list, each row pairing the entry's getName()
 * text with a drawable named in a string array at the same position. Recycled rows reuse a view
 * holder stored in the view's tag. addAll swaps the backing list and tells the attached list view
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
import com.zalrelio.tastynasta.Utils.ModelSublist;

import java.util.ArrayList;

public class NastaSubListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<ModelSublist> Subcategorylist = new ArrayList<>();
    private Context context;

    /**
     * Element i names the drawable for Subcategorylist element i.
     */
    String[] ImageArray;

    /**
     * imageNames must not be null and must be at least as long as recipeList, or getView throws.
     */
    public NastaSubListAdapter(Context context, ArrayList<ModelSublist> recipeList, String[] imageNames) {
        Subcategorylist = recipeList;
        this.context = context;
        ImageArray = imageNames;
        inflater = LayoutInflater.from(this.context);
    }

    public void addAll(ArrayList<ModelSublist> yourNewArrayList) {
        // Replaces the list reference rather than appending; ImageArray is kept, so a longer new
        // list still needs a long enough array.
        Subcategorylist = yourNewArrayList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return Subcategorylist.size();
    }

    @Override
    public Object getItem(int i) {
        return Subcategorylist.get(i);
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
            view = inflater.inflate(R.layout.row_list, parent, false);
            mViewHolder = new MyViewHolder(view);
            // Storing the holder in the tag lets recycled rows skip the findViewById calls.
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) view.getTag();
        }
        mViewHolder.tvrowsub.setText(Subcategorylist.get(position).getName());
       // For example an array entry "Poha" is looked up as "poha"; getIdentifier returns 0 when no
       // drawable has that name.
       int resId = context.getResources().getIdentifier(ImageArray[position].toLowerCase(), "drawable",  context.getPackageName());
         mViewHolder.IvrowSub.setImageResource(resId);
        return view;
    }

    private class MyViewHolder {
        ImageView IvrowSub;
        TextView tvrowsub;

        public MyViewHolder(View item) {
            IvrowSub = item.findViewById(R.id.IvrowSub);
            tvrowsub = item.findViewById(R.id.tvrowsub);
        }
    }
}
