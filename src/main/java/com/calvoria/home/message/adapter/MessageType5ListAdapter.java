/*
 * Shows a list of message entries using two row layouts, chosen per item from msg_info.type.
 * getViewType returns one of two ids and OnCreateViewHolder turns that id into the matching
 * holder. Each holder shows its texts with a fixed face image. When a comma-separated image string
 * is present, each holder also builds a nested four-column grid of images. Tapping a grid cell
 * opens SeeFeedImgActivity with the whole image list and the tapped index.
 */
package com.calvoria.home.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.setting.feedback.SeeFeedImgActivity;
import com.calvoria.zbase.bean.MessageHomeListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageType5ListAdapter extends RecyclerArrayAdapter<MessageHomeListBean> {

    /**
     * source1 and source2 are the two view type ids shared by getViewType and OnCreateViewHolder,
     * so both methods must keep using the same values.
     */
    private int source1 = 1;

    private int source2 = 2;

    public MessageType5ListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Any id other than source1 gets the second holder, so only source1 selects
        // MessageType51ViewHolder.
        if (viewType == source1) {
            return new MessageType51ViewHolder(parent);
        } else {
            return new MessageType52ViewHolder(parent);
        }
    }

    @Override
    public int getViewType(int position) {
        // msg_info.type 1 maps to source1; every other value, for example 0 or 3, maps to source2.
        MessageHomeListBean data = getItem(position);
        if (data.msg_info.type == 1) {
            return source1;
        } else {
            return source2;
        }
    }

    /**
     * Row for msg_info.type 1: shows msg with the icon_question_head image, and takes its images
     * from msg_info.img.
     */
    public class MessageType51ViewHolder extends BaseViewHolder<MessageHomeListBean> {
        private ImageView ivFace = $(R.id.ivFace);
        private TextView tvTime = $(R.id.tvTime);
        private TextView tvQuestion = $(R.id.tvQuestion);
        private RecyclerView rvImgList = $(R.id.rvImgList);
        public MessageType51ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_message_type5_1);
        }

        @Override
        public void setData(MessageHomeListBean data) {
            super.setData(data);
            ivFace.setImageResource(R.drawable.icon_question_head);
            tvTime.setText(data.date_time);
            tvQuestion.setText(data.msg_info.msg);

            // TextUtils.isEmpty is true for both null and "", and in either case the grid is
            // hidden at the else branch.
            if (!TextUtils.isEmpty(data.msg_info.img)) {
                rvImgList.setVisibility(View.VISIBLE);
                // Splitting "a.jpg,b.jpg" gives two URLs. Copying them into a new ArrayList is
                // required because the cast to ArrayList in the click handler would fail on the
                // list that Arrays.asList returns.
                List<String> imgs = new ArrayList<>(Arrays.asList(data.msg_info.img.split(",")));

                // A new layout manager and adapter are created on every bind, so a recycled row
                // never shows the previous item's images.
                rvImgList.setLayoutManager(new GridLayoutManager(getContext(), 4));
                RecyclerArrayAdapter adapter = new ImgListAdapter(getContext());
                rvImgList.setAdapter(adapter);

                // The listener captures imgs, so each cell opens the viewer with this item's full
                // list and the tapped position, for example index 2 of a five-image list.
                adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent = new Intent(getContext(), SeeFeedImgActivity.class);
                        intent.putStringArrayListExtra("imgList", (ArrayList<String>) imgs);
                        intent.putExtra("position", position);
                        getContext().startActivity(intent);
                    }
                });

                // The grid is filled only after the adapter and listener are attached.
                adapter.addAll(imgs);
            } else {
                rvImgList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row for any msg_info.type other than 1: to_msg goes into the question view, msg into the
     * answer view, and the images come from to_msg_img.
     */
    public class MessageType52ViewHolder extends BaseViewHolder<MessageHomeListBean> {
        private ImageView ivFace = $(R.id.ivFace);
        private TextView tvTime = $(R.id.tvTime);
        private TextView tvQuestion = $(R.id.tvQuestion);
        private TextView tvAnswer = $(R.id.tvAnswer);
        private RecyclerView rvImgList = $(R.id.rvImgList);

        public MessageType52ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_message_type5_2);
        }

        @Override
        public void setData(MessageHomeListBean data) {
            super.setData(data);
            // The fixed face image here differs from the one the type 1 row uses.
            ivFace.setImageResource(R.drawable.willgo_logo_circle);
            tvTime.setText(data.date_time);
            tvQuestion.setText(data.msg_info.to_msg);
            tvAnswer.setText(data.msg_info.msg);

            if (!TextUtils.isEmpty(data.msg_info.to_msg_img)) {
                rvImgList.setVisibility(View.VISIBLE);
                // Same split-and-copy as the type 1 row; the copy keeps the ArrayList cast in the
                // click handler valid.
                List<String> imgs = new ArrayList<>(Arrays.asList(data.msg_info.to_msg_img.split(",")));
                rvImgList.setLayoutManager(new GridLayoutManager(getContext(), 4));
                RecyclerArrayAdapter adapter = new ImgListAdapter(getContext());
                rvImgList.setAdapter(adapter);

                adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent = new Intent(getContext(), SeeFeedImgActivity.class);
                        intent.putStringArrayListExtra("imgList", (ArrayList<String>) imgs);
                        intent.putExtra("position", position);
                        getContext().startActivity(intent);
                    }
                });

                adapter.addAll(imgs);
            } else {
                rvImgList.setVisibility(View.GONE);
            }
        }
    }

}
