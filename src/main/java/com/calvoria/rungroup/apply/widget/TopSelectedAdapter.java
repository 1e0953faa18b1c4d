/*
 * Shows a list of strings as item_top_selected rows, each with a name and a top and a bottom
 * connector line. addData replaces the whole list and redraws. onBindViewHolder picks which lines
 * show from the row's position, so the rows read as a chain. The first row has only a bottom line,
 * the last only a top line, middle rows both, and a lone row neither.
 */
package com.calvoria.rungroup.apply.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.find.R;

import java.util.ArrayList;
import java.util.List;

public class TopSelectedAdapter extends RecyclerView.Adapter {



    private List<String> lists ;

    private LayoutInflater inflater;

    public TopSelectedAdapter( Context context) {
        lists = new ArrayList<>();
        inflater = LayoutInflater.from(context);

    }

    public void addData(List<String> lists) {
        // Keeps the caller's list object itself, so the caller's later changes appear on the next
        // bind. Passing null makes the next getItemCount throw NullPointerException.
        this.lists = lists;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return lists.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EditViewHolder editViewHolder = (EditViewHolder) holder;
        editViewHolder.mTvName.setText(lists.get(position));
        // With three items, position 0 shows only the bottom line, 1 shows both and 2 only the top
        // line; with one item both stay hidden.
        if(lists.size() > 1) {
            if(position == 0) {
                editViewHolder.topLine.setVisibility(View.INVISIBLE);
                editViewHolder.bottomLine.setVisibility(View.VISIBLE);
            } else {
                if(position == lists.size() -1) {
                    editViewHolder.topLine.setVisibility(View.VISIBLE);
                    editViewHolder.bottomLine.setVisibility(View.INVISIBLE);
                } else {
                    editViewHolder.topLine.setVisibility(View.VISIBLE);
                    editViewHolder.bottomLine.setVisibility(View.VISIBLE);
                }

            }
        } else {
            editViewHolder.topLine.setVisibility(View.INVISIBLE);
            editViewHolder.bottomLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EditViewHolder(inflater.inflate(R.layout.item_top_selected, parent, false));
    }

    public final class EditViewHolder extends RecyclerView.ViewHolder {

        private View topLine;
        private View bottomLine;
        private TextView mTvName;

        public EditViewHolder(View itemView) {
            super(itemView);
            topLine = itemView.findViewById(R.id.top_line);
            bottomLine = itemView.findViewById(R.id.bottom_line);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }



}
