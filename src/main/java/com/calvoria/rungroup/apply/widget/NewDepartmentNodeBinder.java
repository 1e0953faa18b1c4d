/*
 * Renders NewDepartment tree nodes into item_apply_department rows for the expandable list widget.
 * bindView maps the node's states onto the row: expanded turns the right arrow 90 degrees, a leaf
 * hides the arrow, and a locked node gets a grey background rather than white.
 */
package com.calvoria.rungroup.apply.widget;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.rungroup.apply.bean.NewDepartment;
import com.calvoria.zbase.widget.expandablelistview.TreeNode;
import com.calvoria.zbase.widget.expandablelistview.TreeViewBinder;

public class NewDepartmentNodeBinder extends TreeViewBinder<NewDepartmentNodeBinder.ViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.item_apply_department;
    }

    @Override
    public ViewHolder provideViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(ViewHolder holder, int position, TreeNode node) {
        // The rotation is reset, the icon set, then the rotation set from the expand state, so a
        // recycled row never keeps the angle of the node it showed before.
        holder.ivArrow.setRotation(0);
        holder.ivArrow.setImageResource(R.drawable.ic_keyboard_arrow_right_black);
        int rotateDegree = node.isExpand() ? 90 : 0;
        holder.ivArrow.setRotation(rotateDegree);
        // Every node given to this binder must hold a NewDepartment; other content throws
        // ClassCastException here.
        NewDepartment content = (NewDepartment) node.getContent();
        holder.tvName.setText(content.name);
        if (node.isLeaf()) {
            holder.ivArrow.setVisibility(View.INVISIBLE);
        }else {
            holder.ivArrow.setVisibility(View.VISIBLE);
        }
        if (node.isLocked()) {
            holder.itemView.setBackgroundColor(Color.parseColor("#c0c0c0"));
        }else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    public static class ViewHolder extends TreeViewBinder.ViewHolder {
        private ImageView ivArrow;
        private TextView tvName;

        public ViewHolder(View rootView) {
            super(rootView);
            this.ivArrow = (ImageView) rootView.findViewById(R.id.iv_arrow);
            this.tvName = (TextView) rootView.findViewById(R.id.tv_name);
        }

        public ImageView getIvArrow() {
            return ivArrow;
        }

        public TextView getTvName() {
            return tvName;
        }
    }
}
