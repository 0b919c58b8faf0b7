/*
 * Shows the user's messages in a paged, pull-to-refresh list and lets the user select several of
 * them to mark as read or delete. loadPage asks the presenter for pages of 15. The reply comes
 * back through showMsg, which either replaces the adapter's rows (page 1) or appends to them, and
 * keeps selectedFlags the same length as the rows. toggleEditMode switches between browsing and a
 * selection mode that shows the bottom operate bar, and updateBottomBar works out which bottom
 * actions are enabled from selectedFlags and messages. Mark-read and delete both call
 * presenter.updateMessages with an operation code, and onMessagesUpdated then leaves selection
 * mode and reloads from page 1.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.BaseMessage;
import com.seldelin.psbc.mvp.bean.Message;
import com.seldelin.psbc.mvp.bean.Msg;
import com.seldelin.psbc.mvp.presenter.MessagePresenter;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.adapter.MessageCenterAdapter;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import contract.MessageCenterView;

public class MessageCenterActivity extends BaseActivity implements CustomRecyclerView.LoadListener, MessageCenterView {

    private TitleBarView titleBar;
    private CustomRecyclerView recyclerView;
    private LinearLayout operateLayout;
    private LinearLayout selectAllLayout;
    private LinearLayout deleteLayout;
    private LinearLayout readLayout;
    private ImageView ivBottomSelect;
    private TextView tvBottomSelect;
    private ImageView ivBottomRead;
    private TextView tvBottomRead;
    private ImageView ivBottomDelete;
    private TextView tvBottomDelete;
    private TextView tvSingleHint;
    private TextView tvActTitle;
    private TextView tvActContent;
    private RelativeLayout rlAct;

    @Inject
    MessagePresenter presenter;
    MessageCenterAdapter adapter;

    /**
     * True while the select-all toggle is on; flipped by the select-all click and reset to false
     * whenever edit mode is entered.
     */
    private boolean allSelected = false;
    /**
     * canMarkRead and canDelete gate the read and delete click handlers; only updateBottomBar sets
     * them.
     */
    private boolean canMarkRead = false;

    private boolean canDelete = false;

    /**
     * One flag per row, in list order; the click handlers read index i against
     * adapter.getData().get(i) to collect ids, so both lists must stay aligned.
     */
    List<Boolean> selectedFlags = new ArrayList<>();

    /**
     * Page number of the most recent request; showMsg reads it to decide between replacing (page
     * 1) and appending.
     */
    private int requestPage;
    private Msg messageResult;
    /**
     * Snapshot of the adapter data taken when edit mode is entered; updateBottomBar reads read
     * states from it.
     */
    List<Message> messages = new ArrayList<>();
    List<BaseMessage> baseMessages;
    /**
     * Counter for the next page; starts at 1, onLoadMore increments it before requesting, and
     * refresh resets it.
     */
    private int pageIndex = 1;
    /**
     * Accumulates every page's rows as showMsg receives them; cleared by refresh.
     */
    private List<Message> loadedMessages = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    /**
     * Sets requestPage before sending the request so the later showMsg reply is matched to the
     * right page; the refresh indicator is stopped in showMsg.
     */
    private void loadPage(int page) {
        recyclerView.startRefresh();
        this.requestPage = page;
        presenter.getMessages(AppUtils.getUserId(), page, 15);
    }

    /**
     * Restarts paging at 1, so the reply goes through showMsg's replace branch rather than
     * appending to stale rows.
     */
    private void refresh() {
        loadedMessages.clear();
        pageIndex = 1;
        loadPage(pageIndex);
    }

    private void onTitleRightClick(View v) {

        toggleEditMode();
    }

    // operation 1 marks the given messages as read
    private void markRead(List<Integer> ids) {
        // The reply arrives through onMessagesUpdated, which hides loading, leaves edit mode and
        // reloads.
        presenter.updateMessages(AppUtils.getUserId(), 1, ids);
    }

    // operation 2 deletes the given messages
    private void deleteMessages(List<Integer> ids) {
        // Only delete shows a loading dialog; onMessagesUpdated hides it.
        showLoading("正在删除...");
        presenter.updateMessages(AppUtils.getUserId(), 2, ids);
    }

    /**
     * Two passes: delete is enabled if any flag is set, and mark-read is enabled only if a
     * selected row is also unread (read state 0). Example: flags [true, false] with read states
     * [1, 0] gives selected true and canView false, so delete is on and read is off.
     */
    private void updateBottomBar() {
        boolean selected = false;
        for (int i = 0; i < selectedFlags.size(); i++) {
            if (selectedFlags.get(i)) {
                selected = true;
                break;
            }
        }

        boolean canView = false;

        // Bounded by messages.size() but indexes selectedFlags with the same i, so this relies on
        // selectedFlags having at least as many entries as messages.
        for (int i = 0; i < messages.size(); i++) {
            if (selectedFlags.get(i) && messages.get(i).getReadState() == 0) {
                canView = true;
            }
        }

        if (selected) {
            canDelete = true;
            tvBottomDelete.setTextColor(getResources().getColor(R.color.gray));
            ivBottomDelete.setImageResource(R.mipmap.rb_delete);
            tvBottomSelect.setTextColor(getResources().getColor(R.color.gray));
            if (canView) {
                canMarkRead = true;
                tvBottomRead.setTextColor(getResources().getColor(R.color.gray));
                ivBottomRead.setImageResource(R.mipmap.rb_read);
            } else {
                canMarkRead = false;
                tvBottomRead.setTextColor(getResources().getColor(R.color.grey_dede));
                ivBottomRead.setImageResource(R.mipmap.rb_un_read);
            }

        } else {
            // With nothing selected, both actions are disabled and all three bottom items revert
            // to the hint colour.
            canMarkRead = false;
            canDelete = false;
            tvBottomSelect.setTextColor(getResources().getColor(R.color.text_hint));
            tvBottomDelete.setTextColor(getResources().getColor(R.color.text_hint));
            ivBottomDelete.setImageResource(R.mipmap.rb_un_delete);
            tvBottomRead.setTextColor(getResources().getColor(R.color.text_hint));
            ivBottomRead.setImageResource(R.mipmap.rb_un_read);
        }
    }

    @Override
    public void onRefresh(RecyclerView recyclerView) {
        refresh();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        // Pre-increment requests the page after the last one: after the first load pageIndex is 1,
        // so this asks for page 2.
        loadPage(++pageIndex);
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        // Returns the field that injection in initViews fills; it is null until then.
        return presenter;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle bundle) {
        // Looks up views, wires the bottom-bar and list listeners, builds the adapter and starts
        // the first page load.
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        recyclerView = (CustomRecyclerView) findViewById(R.id.recycler);
        operateLayout = (LinearLayout) findViewById(R.id.ll_operate);
        selectAllLayout = (LinearLayout) findViewById(R.id.ll_select_all);
        deleteLayout = (LinearLayout) findViewById(R.id.ll_delete);
        readLayout = (LinearLayout) findViewById(R.id.ll_read);
        ivBottomSelect = (ImageView) findViewById(R.id.iv_bottom_select);
        tvBottomSelect = (TextView) findViewById(R.id.tv_bottom_select);
        ivBottomRead = (ImageView) findViewById(R.id.iv_bottom_read);
        tvBottomRead = (TextView) findViewById(R.id.tv_bottom_read);
        ivBottomDelete = (ImageView) findViewById(R.id.iv_bottom_delete);
        tvBottomDelete = (TextView) findViewById(R.id.tv_bottom_delete);
        tvSingleHint = (TextView) findViewById(R.id.tv_single_hint);
        tvActTitle = (TextView) findViewById(R.id.tv_act_title);
        tvActContent = (TextView) findViewById(R.id.tv_act_content);
        rlAct = (RelativeLayout) findViewById(R.id.rl_act);

        recyclerView.setListener(this);

        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three bottom handlers share this guard: they ignore taps when there are no
                // rows or a load is running, so flags are not changed while the rows are being
                // replaced.
                if (adapter == null || adapter.getItemCount() == 0) {
                    return;
                }

                if(recyclerView.isRefreshing()){
                    return;
                }

                // Sets every flag to the same value; both branches keep the adapter in edit mode
                // and only change the flags.
                if (allSelected) {
                    allSelected = false;
                    ivBottomSelect.setImageResource(R.mipmap.rb_non_select);
                    for (int i = 0; i < selectedFlags.size(); i++) {
                        selectedFlags.set(i, false);
                    }
                    adapter.setEditMode(true);
                } else {
                    allSelected = true;
                    ivBottomSelect.setImageResource(R.mipmap.rb_select);
                    for (int i = 0; i < selectedFlags.size(); i++) {
                        selectedFlags.set(i, true);
                    }
                    adapter.setEditMode(true);
                }
                updateBottomBar();

                adapter.notifyDataSetChanged();
            }
        });

        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null || adapter.getItemCount() == 0) {
                    return;
                }
                if(recyclerView.isRefreshing()){
                    return;
                }
                if (!canDelete) {
                    return;
                }

                // Collects ids by pairing each set flag's index with the adapter row at that
                // index, keeping list order.
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < selectedFlags.size(); i++) {
                    if (selectedFlags.get(i)) {
                        ids.add(((Message) adapter.getData().get(i)).getId());
                    }
                }
                deleteMessages(ids);
            }
        });

        readLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null || adapter.getItemCount() == 0) {
                    return;
                }
                if(recyclerView.isRefreshing()){
                    return;
                }
                if (!canMarkRead) {
                    return;
                }

                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < selectedFlags.size(); i++) {
                    if (selectedFlags.get(i)) {
                        ids.add(((Message) adapter.getData().get(i)).getId());
                    }
                }
                markRead(ids);
            }
        });

        adapter = new MessageCenterAdapter(this);
        // Reapplies the adapter's current mode to itself rather than choosing one.
        adapter.setEditMode(adapter.isEditMode());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MessageCenterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Every tap marks the row read, even if it already is, then routes by content
                // type: 1 opens MessageDetailActivity with the Message as a serializable extra, 2
                // opens WebActivity with its url, and any other type is only marked read.
                Message bean = (Message) adapter.getData().get(position);
                List<Integer> ids = new ArrayList<>();
                ids.add(bean.getId());
                markRead(ids);
                if (bean.getContentType() == 1) {
                    Intent intent = new Intent(MessageCenterActivity.this, MessageDetailActivity.class);
                    intent.putExtra("message", bean);
                    startActivity(intent);
                } else if (bean.getContentType() == 2) {
                    Intent intent = new Intent(MessageCenterActivity.this, WebActivity.class);
                    intent.putExtra("url", bean.getUrl());
                    startActivity(intent);
                }
            }
        });

        adapter.setOnSelectListener(new MessageCenterAdapter.onSelectListener() {
            @Override
            public void onSelect() {
                // The adapter calls this when a row's selection changes, so the bottom bar follows
                // single-row taps as well as select-all.
                updateBottomBar();
            }
        });
        pageIndex = 1;
        loadPage(pageIndex);
        titleBar.setOnRightTextClickListener(this::onTitleRightClick);
        rlAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.startActivity(MessageCenterActivity.this, HotMsgCenterActivity.class);
            }
        });
    }

    /**
     * Decides between entering and leaving edit mode by comparing the title bar's right text with
     * the literal below. Entering takes a snapshot of the data, builds fresh all-false flags,
     * shows the operate bar and disables swipe; leaving re-enables swipe, resets the flags, hides
     * the bar and restores the right text.
     */
    public void toggleEditMode() {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }

        if(recyclerView.isRefreshing()){
            return;
        }

        // onMessagesUpdated sets this same literal, so after an update the next tap enters edit
        // mode again.
        if(titleBar.getTitleRightText().equals("编辑")){
            baseMessages = new ArrayList<>();
            messages = adapter.getData();
            titleBar.setTitleRightText(R.string.cancel_tv);
            recyclerView.setSwipeEable(false);
            allSelected = false;

            selectedFlags.clear();
            for (int i = 0; i < messages.size(); i++) {
                selectedFlags.add(false);
            }
            adapter.setSelectFlags(selectedFlags);
            tvBottomSelect.setTextColor(getResources().getColor(R.color.grey_dede));
            ivBottomSelect.setImageResource(R.mipmap.rb_non_select);
            updateBottomBar();
            adapter.notifyDataSetChanged();

            operateLayout.setVisibility(View.VISIBLE);
            adapter.setEditMode(true);
            adapter.notifyDataSetChanged();

        }else{
            recyclerView.setSwipeEable(true);

            // Resetting every flag to false makes updateBottomBar disable both actions before the
            // bar is hidden.
            selectedFlags.clear();

            for (int i = 0; i < messages.size(); i++) {
                selectedFlags.add(false);
            }

            updateBottomBar();

            adapter.notifyDataSetChanged();

            operateLayout.setVisibility(View.GONE);

            titleBar.setTitleRightText(R.string.my_collect_tv_right_edit);
            adapter.setEditMode(false);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void showMsg(Msg messages) {
        recyclerView.stopRefresh();

        hideLoading();
        messageResult = messages;

        // An empty first page shows the empty view and resets the edit UI; execution continues, so
        // the adapter is still given an empty list below.
        if (requestPage == 1 && (messageResult.getList() == null || messageResult.getList().isEmpty())) {
            recyclerView.showEmptyView("暂时没有消息", getResources().getDrawable(R.mipmap.no_data));
            operateLayout.setVisibility(View.GONE);
            titleBar.setTitleRightText(R.string.my_collect_tv_right_edit);
        }

        // The hot-message count is shown as badge text, and the newest hot message's title is
        // shown only when one is present.
        if(messageResult.getHotMessageNum() > 0){
            tvSingleHint.setVisibility(View.VISIBLE);
            tvSingleHint.setText(messageResult.getHotMessageNum()+ "");
            if(messages.getHotNewMessage() != null){
                tvActContent.setText(messages.getHotNewMessage().getTitle());
            }
            tvActContent.setVisibility(View.VISIBLE);
        } else {
            tvSingleHint.setVisibility(View.GONE);
            tvActContent.setVisibility(View.GONE);
        }

        List<Message> data = messageResult.getList();
        // A null list is treated as empty so the flag and adapter steps below still run.
        if (data == null) {
            data = new ArrayList<>();
        }

        loadedMessages.addAll(data);

        List<Boolean> selectFlag = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            selectFlag.add(false);
        }

        // Page 1 replaces both flags and rows; later pages append. Example: page 1 with 15 rows
        // gives 15 flags, then page 2 with 7 rows brings selectedFlags to 22.
        if (requestPage == 1) {
            selectedFlags.clear();
            selectedFlags.addAll(selectFlag);
            adapter.setSelectFlags(selectFlag);
            adapter.setData(data);
            adapter.setEditMode(adapter.isEditMode());
        } else {
            selectedFlags.addAll(selectFlag);
            adapter.setSelectFlags(selectFlag);

            adapter.addData(data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMessagesUpdated() {
        hideLoading();
        recyclerView.setSwipeEable(true);
        adapter.setEditMode(false);
        operateLayout.setVisibility(View.GONE);
        titleBar.setTitleRightStr("编辑");
        refresh();
    }

}
