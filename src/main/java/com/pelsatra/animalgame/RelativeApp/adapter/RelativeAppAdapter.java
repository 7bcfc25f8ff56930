/*
 * Shows a list of related apps, one inflated row per entry with its name and, when present, a
 * remote icon. Data comes only through setResults, which swaps the backing list and refreshes the
 * list. getCount and getItem read that list rather than the ArrayAdapter's own storage.
 */
package com.pelsatra.animalgame.RelativeApp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.pelsatra.animalgame.R;
import com.pelsatra.animalgame.RelativeApp.Helper.RelativeAppCacheHelper;
import com.pelsatra.core.app.App;
import com.pelsatra.model.RelativeAppCache;

import java.util.List;

public class RelativeAppAdapter extends ArrayAdapter<RelativeAppCache> {
    List<RelativeAppCache> results;
    /**
     * Top padding given only to the first row, read once from the margin_form dimension.
     */
    private final int marginTop;

    public RelativeAppAdapter(Context context) {
        super(context, 0);
        marginTop = context.getResources().getDimensionPixelSize(R.dimen.margin_form);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeAppCacheHelper holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.relative_app_item, parent, false);
            holder = new RelativeAppCacheHelper();
            holder.NameView = convertView.findViewById(R.id.lblName);
            holder.IconImageView = convertView.findViewById(R.id.imgIcon);
            holder.NameView.setTypeface(App.getCaveatBrushRegular());
            convertView.setTag(holder);
        } else {
            // Recycled rows already carry their holder in the tag, so the view lookups and
            // typeface setup are not repeated.
            holder = (RelativeAppCacheHelper) convertView.getTag();
        }
        // Padding is set on every bind because a recycled first row may reappear at another
        // position, and the reverse.
        if(position==0) {
            convertView.setPadding(0, marginTop, 0, 0);
        }
        else
        {
            convertView.setPadding(0, 0, 0, 0);
        }
        RelativeAppCache result=getItem(position);
        holder.NameView.setText(result.getName());
        // An empty or null icon skips loading and leaves the image view untouched.
        if(!TextUtils.isEmpty(result.getIcon())){
            App.getAq().id(holder.IconImageView).image(result.getIcon(),false,true,300,0);
        }
        return convertView;
    }
    @Override
    public int getCount() {
        return results == null ? 0 : results.size();
    }

    public void setResults(List<RelativeAppCache> results) {
        this.results = results;
        notifyDataSetChanged();
    }
    @Override
    public RelativeAppCache getItem(int position){
        return results.get(position);
    }
}
