// Stand-in for TUIKit tuichat: the chat page; a list of the messages sent in this chat (custom
// kinds drawn by their holders), a text box with send, and the "more" menu.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreItem;
import com.tencent.qcloud.tuikit.tuichat.config.classicui.TUIChatConfigClassic;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.util.ArrayList;
import java.util.List;

public abstract class TUIBaseChatFragment extends Fragment implements TUIChatService.OnMessageSentListener {
    private ChatInfo mChatInfo;
    private ChatPresenter mPresenter;
    /**
     * In this stub the list holds only messages sent to this chat's id while the view exists. The
     * TUIKit chat page also loads earlier messages and shows messages received from others.
     */
    private final List<TUIMessageBean> mMessages = new ArrayList<>();
    private final List<Class<?>> mHolderTypes = new ArrayList<>();
    private RecyclerView mList;

    protected void setInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        mPresenter = new ChatPresenter(chatInfo);
    }

    public ChatPresenter getPresenter() {
        return mPresenter;
    }

    /** True when the page has nothing of its own to close, so the screen may go back. */
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (TUIChatConfigClassic.sBackground != null) {
            root.setBackground(TUIChatConfigClassic.sBackground);
        }
        mList = new RecyclerView(getContext());
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setAdapter(new MessageAdapter());
        root.addView(mList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(getContext());
        Button more = new Button(getContext());
        more.setText("+");
        more.setOnClickListener(this::showMoreMenu);
        EditText input = new EditText(getContext());
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (!text.trim().isEmpty() && mPresenter != null) {
                mPresenter.sendMessage(ChatMessageBuilder.buildTextMessage(text));
                input.setText("");
            }
        });
        bar.addView(more);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        root.addView(bar);
        TUIChatService.getInstance().addOnMessageSentListener(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TUIChatService.getInstance().removeOnMessageSentListener(this);
    }

    private void showMoreMenu(View anchor) {
        if (TUIChatConfigClassic.sInputMoreDataSource == null || mChatInfo == null) {
            return;
        }
        List<InputMoreItem> items = TUIChatConfigClassic.sInputMoreDataSource.inputBarShouldAddNewItemToMoreMenuOfInfo(mChatInfo);
        if (items == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        for (int i = 0; i < items.size(); i++) {
            menu.getMenu().add(0, i, i, items.get(i).getName());
        }
        menu.setOnMenuItemClickListener(mi -> {
            items.get(mi.getItemId()).onAction(items.get(mi.getItemId()).getName(), mChatInfo.getType());
            return true;
        });
        menu.show();
    }

    @Override
    public void onMessageSent(TUIMessageBean bean, String chatId) {
        if (mChatInfo != null && chatId != null && chatId.equals(mChatInfo.getId()) && mList != null) {
            mMessages.add(bean);
            mList.getAdapter().notifyItemInserted(mMessages.size() - 1);
            mList.scrollToPosition(mMessages.size() - 1);
        }
    }

    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            Class<?> holder = TUIChatService.getMessageHolderClass(mMessages.get(position).getClass());
            if (holder == null) {
                return 0;
            }
            if (!mHolderTypes.contains(holder)) {
                mHolderTypes.add(holder);
            }
            return mHolderTypes.indexOf(holder) + 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType > 0) {
                try {
                    View item = new FrameLayout(parent.getContext());
                    return (RecyclerView.ViewHolder) mHolderTypes.get(viewType - 1).getConstructor(View.class).newInstance(item);
                } catch (Exception e) {
                    TUIChatLog.e("TUIBaseChatFragment", "holder: " + e);
                }
            }
            TextView text = new TextView(parent.getContext());
            text.setPadding(24, 16, 24, 16);
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TUIMessageBean bean = mMessages.get(position);
            if (holder instanceof MessageContentHolder) {
                ((MessageContentHolder) holder).layoutVariableViews(bean, position);
            } else {
                ((TextView) holder.itemView).setText(bean.onGetDisplayString());
            }
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }
    }
}
