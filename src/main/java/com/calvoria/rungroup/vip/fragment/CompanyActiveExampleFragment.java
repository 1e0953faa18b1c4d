/*
 * Shows company case examples filtered by theme, with a horizontal strip of theme chips above a
 * two-column staggered grid and a popup listing themes by category. initData starts the theme load
 * through the presenter. setThemeList then flattens and sorts the themes, selects the first and
 * requests its examples, which arrive in setList. Picking a theme from the strip or the popup sets
 * the same selected flags and goes through getList. Opening and closing the popup is mirrored in
 * the host activity, which is chosen by from.
 */
package com.calvoria.rungroup.vip.fragment;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.RunGroupDetailActivity;
import com.calvoria.rungroup.vip.CompanyVIPActivity;
import com.calvoria.rungroup.vip.adapter.CompanyActiveExampleAdapter;
import com.calvoria.rungroup.vip.adapter.CompanyActiveThemeAdapter;
import com.calvoria.rungroup.vip.adapter.CompanyActiveThemePopTitleAdapter;
import com.calvoria.rungroup.vip.adapter.OnThemeClick;
import com.calvoria.rungroup.vip.request.CompanyActiveExamplePresenter;
import com.calvoria.rungroup.vip.request.CompanyActiveExampleView;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.bean.CompanyActiveExampleListBean;
import com.calvoria.zbase.bean.CompanyActiveExampleThemeBean;
import com.calvoria.zbase.bean.CompanyActiveExampleThemeResultBean;
import com.calvoria.zbase.itemdecoration.GridSpaceItemDecoration;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.CenterLayoutManager;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CompanyActiveExampleFragment extends BaseFragment implements CompanyActiveExampleView {
    private CompanyActiveThemeAdapter mThemeAdapter;
    private CompanyActiveExampleAdapter mExampleAdapter;
    private CompanyActiveExamplePresenter mCompanyActiveExamplePresenter;
    private RecyclerView rvThemeList, rvExampleList, rvPopTheme;
    private ImageView ivMoreTheme, ivPopThemeMore;
    private CenterLayoutManager layoutManager;
    /**
     * Index of the chip last scrolled to, passed as the start of the next centering scroll.
     */
    private int lastPosition;
    private PopupWindow mPopWindow;
    private CompanyActiveThemePopTitleAdapter titleAdapter;
    /**
     * A value of 1 means the host is RunGroupDetailActivity; any other value means
     * CompanyVIPActivity.
     */
    private int from;
    private View vPop;
    private int company_id;
    /**
     * The theme whose examples were last requested; example taps read it to build the detail
     * address.
     */
    private int theme_id;
    /**
     * Flat list of the themes from every category, sorted for the strip; setThemeList appends to
     * it.
     */
    private List<CompanyActiveExampleThemeBean> themeList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_active_example;
    }

    @Override
    public void init() {
        rvThemeList = getView().findViewById(R.id.rvThemeList);
        rvExampleList = getView().findViewById(R.id.rvExampleList);
        ivMoreTheme = getView().findViewById(R.id.ivMoreTheme);
        vPop = getView().findViewById(R.id.vPop);
    }

    @Override
    public void initData() {
        themeList = new ArrayList<>();
        // This is the centering manager field; the staggered manager a few lines down is a local
        // that shares its name.
        layoutManager = new CenterLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        rvThemeList.setLayoutManager(layoutManager);
        mThemeAdapter = new CompanyActiveThemeAdapter(requireContext());
        rvThemeList.setAdapter(mThemeAdapter);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps cards in their columns when their heights differ, instead of
        // moving them to fill gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvExampleList.setLayoutManager(layoutManager);
        mExampleAdapter = new CompanyActiveExampleAdapter(requireContext());
        rvExampleList.setAdapter(mExampleAdapter);
        int space = getContext().getResources().getDimensionPixelSize(R.dimen.margin_6);
        GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(space);
        itemDecoration.setPaddingStart(false);
        itemDecoration.setPaddingEnd(false);
        itemDecoration.setPaddingLeftAndRight(false);
        rvExampleList.addItemDecoration(itemDecoration);
        mCompanyActiveExamplePresenter = new CompanyActiveExamplePresenter(this);
        // The result comes back through setThemeList, which in turn requests the first theme's
        // examples.
        mCompanyActiveExamplePresenter.getTheme();
        // The popup must exist before initEvent runs, because initEvent adds a dismiss listener to
        // it.
        initPopup();
    }

    @Override
    public void initEvent() {
        ivMoreTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only forwards to the host activity; toShowPop is what actually displays the
                // window.
                showPop();
            }
        });
        mThemeAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                int id = mThemeAdapter.getItem(position).id;
                // Afterwards exactly one chip, the tapped one, is selected, and one full refresh
                // restyles them all.
                for (int i = 0; i < mThemeAdapter.getAllData().size(); i++) {
                    mThemeAdapter.getItem(i).selected = i == position ? true : false;
                }
                mThemeAdapter.notifyDataSetChanged();
                smoothToRVCenter(position);
                // getList also stores the id in theme_id, which later example taps rely on.
                getList(id);
            }
        });
        mExampleAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The base address depends on the build type and ends with the theme id, then the
                // example id; for example, theme 3 and example 17 end in 3/17.
                String url = (AppUtils.isDebug() ? "https://testm.app.example/#/mouldInfo/"
                        : "https://h5.app.example/#/mouldInfo/") + theme_id + "/" + mExampleAdapter.getItem(position).id;
                // The company id is passed as text and is 0 if setCompanyId was never called.
                WebViewActivity.startFromInside(getLifecycleActivity(), url, "", company_id + "");
            }
        });
        // Closing the popup by an outside tap or back press also runs disPop, so the host activity
        // hides its overlay too.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                disPop();
            }
        });
    }

    /**
     * The id is read only when an example is tapped, so it can be set at any time before that.
     */
    public void setCompanyId(int company_id) {
        this.company_id = company_id;
    }

    private void getList(int theme_id) {
        // theme_id is set before the request so that example taps always refer to the theme whose
        // list was asked for.
        this.theme_id = theme_id;
        mCompanyActiveExamplePresenter.getList(theme_id);
    }

    public void setFrom(int from) {
        this.from = from;
    }

    private void initPopup() {
        // The view is inflated with no parent because the popup window supplies its own container.
        View view = getLayoutInflater().inflate(R.layout.popup_company_active_example_theme, null);
        mPopWindow = new PopupWindow(requireContext());
        mPopWindow.setContentView(view);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and touchable outside lets an outside tap or the back key close the
        // popup.
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        // A fully transparent background, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mPopWindow.setBackgroundDrawable(dw);
        rvPopTheme = view.findViewById(R.id.rvPopTheme);
        ivPopThemeMore = view.findViewById(R.id.ivPopThemeMore);
        ivPopThemeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disPop();
            }
        });
        titleAdapter = new CompanyActiveThemePopTitleAdapter(requireContext(), new OnThemeClick() {
            @Override
            public void onThemeClick(int id) {
                themeClick(id);
            }
        });
        rvPopTheme.setAdapter(titleAdapter);
    }

    @Override
    public void setList(List<CompanyActiveExampleListBean> list) {
        // Replaces the contents instead of appending, so switching theme shows only the new
        // theme's examples.
        mExampleAdapter.clear();
        mExampleAdapter.addAll(list);
    }

    @Override
    public void setThemeList(List<CompanyActiveExampleThemeResultBean> list) {
        // Categories are flattened so the strip shows every theme, while the popup later gets the
        // grouped list.
        for (CompanyActiveExampleThemeResultBean bean : list) {
            themeList.addAll(bean.list);
        }
        Collections.sort(themeList, new Comparator<CompanyActiveExampleThemeBean>() {
            @Override
            public int compare(CompanyActiveExampleThemeBean o1, CompanyActiveExampleThemeBean o2) {
                // The arguments are reversed to give descending order; for example, sort values 5,
                // 9, 1 become 9, 5, 1.
                return Integer.compare(o2.sort, o1.sort);
            }
        });
        if (!themeList.isEmpty()) {
            // The top theme starts selected and its examples are requested without a tap; if there
            // are no themes, nothing is requested.
            themeList.get(0).selected = true;
        }
        mThemeAdapter.addAll(themeList);
        if (!themeList.isEmpty()) {
            getList(themeList.get(0).id);
        }
        // The popup receives the original category grouping, not the sorted flat list.
        titleAdapter.addAll(list);
    }

    public void showPop() {
        // The cast chosen by from must match the real host; a mismatch throws ClassCastException,
        // which is caught, so nothing happens.
        try {
            if (from == 1) {
                ((RunGroupDetailActivity) getLifecycleActivity()).showPop();
            } else {
                ((CompanyVIPActivity) getLifecycleActivity()).showPop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disPop() {
        // The window is closed first, then the host is told to hide its overlay.
        mPopWindow.dismiss();
        try {
            if (from == 1) {
                ((RunGroupDetailActivity) getLifecycleActivity()).disPop();
            } else {
                ((CompanyVIPActivity) getLifecycleActivity()).disPop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the popup, then selects, centers and loads only the chip whose id matches; if the id
     * is not in the strip, every chip is cleared and nothing loads.
     */
    public void themeClick(int id) {
        disPop();
        for (int i = 0; i < mThemeAdapter.getAllData().size(); i++) {
            if (mThemeAdapter.getItem(i).id == id) {
                smoothToRVCenter(i);
                getList(id);
                mThemeAdapter.getItem(i).selected = true;
            } else {
                mThemeAdapter.getItem(i).selected = false;
            }
        }
        mThemeAdapter.notifyDataSetChanged();
    }

    /**
     * 平滑移动到中间位置
     *
     * @param position 位置
     */
    private void smoothToRVCenter(int position) {
        try {
            // lastPosition is the scroll's starting index and is updated only after the call, so
            // the next scroll starts from this chip.
            layoutManager.smoothScrollToPosition(rvThemeList, new RecyclerView.State(), lastPosition,
                    position);
            if (lastPosition != position) {
                lastPosition = position;
            }
        } catch (Exception e) {
            // A failed scroll is only logged and not rethrown, so selection and loading still go
            // ahead.
            WillLogger.e("金币签到-平滑移动", e.getMessage());
        }
    }

    public void toShowPop() {
        int paddingTop = getContext().getResources().getDimensionPixelSize(R.dimen.margin_68);
        // The negative y offset lifts the popup by the margin_68 dimension so that it overlaps the
        // theme strip.
        mPopWindow.showAsDropDown(rvThemeList, 0, -paddingTop);
    }
}
