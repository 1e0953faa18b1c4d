/*
 * Shows a list of cities as light rounded chips built in code, one TextView per item with no
 * layout file. Binding sets the city's Name and a click handler that hands the tapped city to the
 * InnerListener, if one is set.
 */
package com.calvoria.zbase.widget.citybar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.zbase.bean.CityBean;

import java.util.List;

/**
 * The recent cities as a grid of name chips; a tap reports the city to the list's listener.
 */
public class GridListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    /**
     * The caller's list is kept rather than copied; a null list shows no items.
     */
    private final List<CityBean> mData;
    private InnerListener mInnerListener;

    public GridListAdapter(Context context, List<CityBean> data) {
        mContext = context;
        mData = data;
    }

    public void setInnerListener(InnerListener listener) {
        mInnerListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = mContext.getResources().getDisplayMetrics().density;
        TextView name = new TextView(mContext);
        name.setGravity(Gravity.CENTER);
        name.setTextSize(13);
        name.setTextColor(Color.parseColor("#292931"));
        name.setSingleLine();
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(4 * density);
        bg.setColor(Color.parseColor("#F5F5F8"));
        name.setBackground(bg);
        // Chips fill the cell width and are 34dp tall with 5dp on every side; setTextSize(13) is
        // in sp.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (34 * density));
        int margin = (int) (5 * density);
        lp.setMargins(margin, margin, margin, margin);
        name.setLayoutParams(lp);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(name) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CityBean data = mData.get(position);
        ((TextView) holder.itemView).setText(data.Name);
        holder.itemView.setOnClickListener(v -> {
            if (mInnerListener != null) {
                // The position is read at tap time, so it reflects moves since binding, and it can
                // be RecyclerView.NO_POSITION while the item is being removed. The city is the one
                // captured when the row was bound.
                mInnerListener.dismiss(holder.getBindingAdapterPosition(), data);
            }
        });
    }
}
