/*
 * Builds the chat message screen: a tab strip bound to a non-swipeable pager of four child
 * fragments. init must run before initData, since initData uses the fragment list and tab names
 * that init sets up. initData builds the pager before the tabs, so the indicator binds to a pager
 * that already has its adapter. Tab clicks come back through onTabClick and switch pages. A page
 * index stored with setCurrent is applied on each resume.
 */
package com.calvoria.mine.message.fragment.chat;

import androidx.fragment.app.Fragment;

import com.calvoria.mine.R;
import com.calvoria.mine.message.fragment.chat.adapter.ChatMessageTabAdapter;
import com.calvoria.mine.message.fragment.chat.callback.OnChatTabClickListener;
import com.calvoria.mine.message.fragment.chat.fragment.commend.CommendFragment;
import com.calvoria.mine.message.fragment.chat.fragment.fans.FansFragment;
import com.calvoria.mine.message.fragment.chat.fragment.like.LikeFragment;
import com.calvoria.mine.message.fragment.chat.fragment.privatemessage.PrivateMessageFragment;
import com.calvoria.zbase.adapter.CommonPagerAdapter;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class ChatMessageFragment extends BaseFragment implements OnChatTabClickListener {

    private MagicIndicator mTabChatMessage;
    private NoScrollViewPager mVpChatMessage;
    private ChatMessageTabAdapter mTabAdapter;
    private CommonPagerAdapter mPagerAdapter;

    /**
     * The tab count comes from this array, while the page count comes from mFragments; tabs and
     * pages are matched by index.
     */
    private String[] mTabNames;

    private List<Fragment> mFragments;

    /**
     * -1 means no page was requested through setCurrent, so onResume keeps the pager's own current
     * item.
     */
    private int mCurrent = -1;

    @Override
    public void init() {
        mTabChatMessage = getView().findViewById(R.id.tab_chat_message);
        mVpChatMessage = getView().findViewById(R.id.vp_chat_message);
        mFragments = new ArrayList<>();
        mTabNames = getResources().getStringArray(R.array.chat_message_type);
    }

    @Override
    public void initData() {
        initViewPager();
        initTab();
    }

    private void initTab() {
        mTabAdapter = new ChatMessageTabAdapter(mTabNames, this);
        final CommonNavigator commonNavigator = new CommonNavigator(getLifecycleActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(mTabAdapter);
        mTabChatMessage.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTabChatMessage, mVpChatMessage);
    }

    private void initViewPager() {
        // Tab count minus one keeps every page alive beside the current one; with four names this
        // gives 3.
        mVpChatMessage.setOffscreenPageLimit(mTabNames.length - 1);
        CommendFragment commendFragment = new CommendFragment();
        PrivateMessageFragment privateMessageFragment = new PrivateMessageFragment();
        FansFragment fansFragment = new FansFragment();
        LikeFragment likeFragment = new LikeFragment();
        // The add order fixes the page indexes: 0 commend, 1 private message, 2 fans, 3 like.
        mFragments.add(commendFragment);
        mFragments.add(privateMessageFragment);
        mFragments.add(fansFragment);
        mFragments.add(likeFragment);
        // The child fragment manager ties the pages to this fragment's lifecycle.
        mPagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), mFragments);
        mVpChatMessage.setAdapter(mPagerAdapter);
        //设置预加载
        mVpChatMessage.setOffscreenPageLimit(4);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_message;
    }

    @Override
    public void onResume() {
        super.onResume();
        int currentItem = mVpChatMessage.getCurrentItem();
        // With no requested page, setting the current item to itself leaves the pager where it
        // was. mCurrent is never reset here, so once it is set, every later resume returns to that
        // page.
        if (mCurrent == -1){
            mVpChatMessage.setCurrentItem(currentItem);
        }else {
            mVpChatMessage.setCurrentItem(mCurrent);
        }
    }

    @Override
    public void onTabClick(int position) {
        mVpChatMessage.setCurrentItem(position);
    }

    public void setCurrent(int mCurrent) {
        this.mCurrent = mCurrent;
    }
}
