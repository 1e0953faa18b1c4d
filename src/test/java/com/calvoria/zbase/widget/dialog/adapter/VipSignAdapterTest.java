/*
 * Creates one VipSignAdapter cell and binds it first to a signed day, then to a blank
 * VipSignDaysBean, to copy a recycled calendar row. After the second bind the ivState icon must be
 * GONE, so the signed icon from the first bind must not remain.
 */
package com.calvoria.zbase.widget.dialog.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.VipSignDaysBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The VIP sign-in calendar: an empty cell shows nothing, even in a row that showed a signed day. */
@RunWith(RobolectricTestRunner.class)
public class VipSignAdapterTest {

    @Test
    @SuppressWarnings("unchecked")
    public void anEmptyCellHidesTheSignedIconOfAReusedRow() {
        VipSignAdapter adapter = new VipSignAdapter(RuntimeEnvironment.getApplication());
        // The cell is built directly with view type 0 and a bare FrameLayout as its parent, with
        // no RecyclerView involved.
        BaseViewHolder<VipSignDaysBean> cell = adapter.OnCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        VipSignDaysBean signed = new VipSignDaysBean();
        signed.time = 20240105;
        signed.sign_status = 1;
        cell.setData(signed);
        // A freshly constructed bean keeps its default field values, which the test treats as an
        // empty cell.
        cell.setData(new VipSignDaysBean());
        assertEquals(View.GONE, cell.itemView.findViewById(R.id.ivState).getVisibility());
    }
}
