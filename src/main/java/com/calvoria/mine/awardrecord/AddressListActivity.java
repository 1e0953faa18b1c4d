/*
 * Lists addresses in one of two modes read from the launching intent: type 1 only manages them,
 * while type 2 also returns a tapped address to the caller as the activity result. Adding and
 * editing open AddAddressActivity, and onActivityResult applies the returned add, edit or delete
 * to the adapter in place. The index of the default address is cached in lastDefaultPosition and
 * kept in step with each change, so only one entry is flagged default. The top and bottom layouts
 * swap as the count leaves or reaches zero.
 */
package com.calvoria.mine.awardrecord;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.R;
import com.calvoria.mine.awardrecord.adapter.AddressListAdapter;
import com.calvoria.mine.awardrecord.adapter.AddressListViewHolder;
import com.calvoria.mine.awardrecord.bean.AddressListBean;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartAddressListActivity;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class AddressListActivity extends BaseActivity implements AddressListViewHolder.OnEditClickListener {
    private CommonTitleView titleView;
    private EasyRecyclerView listView;
    private LinearLayout bottom;
    private TextView add;
    private LinearLayout top;
    private TextView create;
    //类型
    private int type;
    //修改的位置
    private int position;
    //上一个默认的位置
    private int lastDefaultPosition = -1;
    private AddressListAdapter mAddressListAdapter;

    /**
     * 切换默认的
     */
    private void changeDefault() {
        // Clears isDefault on every entry except the one at lastDefaultPosition; that entry's flag
        // is not set here, so callers must have set it already. With -1 every entry is cleared.
        for (int i = 0; i < mAddressListAdapter.getAllData().size(); i++) {
            if (lastDefaultPosition != i) {
                mAddressListAdapter.getItem(i).isDefault = false;
            }
        }
    }

    /**
     * 检查是否默认
     */
    private void checkDefault() {
        // Keeps the index of the first entry flagged default and stops; if none is flagged,
        // lastDefaultPosition keeps its earlier value, -1 on first load.
        for (int i = 0; i < mAddressListAdapter.getAllData().size(); i++) {
            if (mAddressListAdapter.getAllData().get(i).isDefault) {
                lastDefaultPosition = i;
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initData() {
        // The launcher must pass a StartAddressListActivity under "data"; its type picks the title
        // and decides whether a tap returns the item.
        StartAddressListActivity startAddressListActivity = getIntent().getParcelableExtra("data");
        type = startAddressListActivity.type;

        if (type == 1) {
            titleView.setTitleText("地址管理");
        } else {
            titleView.setTitleText("选择收货地址");
        }

        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAddressListAdapter = new AddressListAdapter(this, this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(mAddressListAdapter);

        // Seeds the list with one hard-coded non-default address before the default scan and the
        // visibility check below.
        AddressListBean mAddressListBean = new AddressListBean();
        mAddressListBean.name = "张三";
        mAddressListBean.phone = "13800000000";
        mAddressListBean.province = "北京";
        mAddressListBean.city = "北京";
        mAddressListBean.district = "朝阳区";
        mAddressListBean.detailAddress = "示例路1号";
        mAddressListBean.isDefault = false;
        mAddressListAdapter.add(mAddressListBean);


        checkDefault();
        // An empty list shows bottom and hides top; otherwise the reverse.
        if (mAddressListAdapter.getCount() == 0) {
            top.setVisibility(View.GONE);
            bottom.setVisibility(View.VISIBLE);
        } else {
            top.setVisibility(View.VISIBLE);
            bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        mAddressListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position < mAddressListAdapter.getCount()) {
                    if (type == 2) {
                        Intent intent = new Intent();
                        // In selection mode the tapped bean goes back under "AddressBean" with
                        // RESULT_OK and the screen closes; in management mode a tap does nothing.
                        intent.putExtra("AddressBean", (Parcelable) mAddressListAdapter.getItem(position));
                        AddressListActivity.this.setResult(RESULT_OK, intent);
                        AddressListActivity.this.finish();
                    }
                }
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both add buttons open the editor with 1 and no bean, whereas editing passes 2
                // with the bean.
                AddAddressActivity.startActForResult(getActivity(), 1,null);
            }
        });
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAddressActivity.startActForResult(getActivity(), 1,null);
            }
        });
    }

    @Override
    public void initView() {
        titleView = findView(R.id.titleView);
        listView = findView(R.id.listView);
        bottom = findView(R.id.bottom);
        add = findView(R.id.add);
        top = findView(R.id.top);
        create = findView(R.id.create);
    }


    @Override
    public void onEditClick(AddressListBean mAddressListBean, int position) {
        // Saves the row index so that the edit or delete result arriving later in onActivityResult
        // can find its entry.
        this.position = position;
        AddAddressActivity.startActForResult(getActivity(), 2,mAddressListBean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are applied; requestCode is not checked, so every returning
        // child is handled the same way.
        if (resultCode == RESULT_OK) {
            // 1: 新增, 2: 修改, 3: 删除
            int operateType = data.getIntExtra("operateType", 1);
            AddressListBean mAddressListBean = data.getParcelableExtra("AddressListBean");
            if (operateType == 1) {
                mAddressListAdapter.add(mAddressListBean);
                if (mAddressListBean.isDefault) {
                    // The new entry was appended, so it sits at size - 1; with two entries already
                    // listed it gets index 2, and all the others are cleared.
                    lastDefaultPosition = mAddressListAdapter.getAllData().size() - 1;
                    changeDefault();
                    mAddressListAdapter.notifyDataSetChanged();
                }
                top.setVisibility(View.VISIBLE);
                bottom.setVisibility(View.GONE);
            }
            if (operateType == 2) {
                // Copies each field into the existing object at the saved position rather than
                // replacing it, so the adapter keeps the same instance.
                mAddressListAdapter.getAllData().get(position).name = mAddressListBean.name;
                mAddressListAdapter.getAllData().get(position).phone = mAddressListBean.phone;
                mAddressListAdapter.getAllData().get(position).province = mAddressListBean.province;
                mAddressListAdapter.getAllData().get(position).city = mAddressListBean.city;
                mAddressListAdapter.getAllData().get(position).district = mAddressListBean.district;
                mAddressListAdapter.getAllData().get(position).detailAddress = mAddressListBean.detailAddress;
                mAddressListAdapter.getAllData().get(position).isDefault = mAddressListBean.isDefault;
                if (mAddressListBean.isDefault) {
                    // If the edited entry already was the default, only its row is redrawn;
                    // otherwise it becomes the default, the others are cleared and the whole list
                    // redraws.
                    if (position == lastDefaultPosition) {
                        mAddressListAdapter.notifyItemChanged(position);
                    } else {
                        lastDefaultPosition = position;
                        changeDefault();
                        mAddressListAdapter.notifyDataSetChanged();
                    }
                } else {
                    mAddressListAdapter.notifyItemChanged(position);
                }
            }
            if (operateType == 3) {
                // Shifts the cached default before removal: deleting the default sets it to -1,
                // and deleting an earlier row moves it down one, e.g. default 3 and delete 1 gives
                // 2. Deleting a later row leaves it.
                if (position == lastDefaultPosition) {
                    lastDefaultPosition = -1;
                } else if (position < lastDefaultPosition) {
                    lastDefaultPosition--;
                }
                mAddressListAdapter.remove(position);
                // Removing the last entry switches back to the empty layout.
                if (mAddressListAdapter.getAllData().size() == 0) {
                    top.setVisibility(View.GONE);
                    bottom.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
