// Stand-in for FilterTabView (com.samluys.filtertab), which is not served here: a row of filter
// tabs; a tab opens a popup list of its entries below the row. A list whose entries have children
// goes one level down; a multi-select list (popup type 3) shows groups of options with a confirm
// button. The choice renames the tab and is reported to the listener.
package com.samluys.filtertab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.samluys.filtertab.base.BaseFilterBean;
import com.samluys.filtertab.listener.OnSelectResultListener;

import java.util.ArrayList;
import java.util.List;

public class FilterTabView extends LinearLayout {

    /** Popup type of a multi-select list. */
    public static final int POPUP_MUL_SELECT = 3;

    private static final String ARROW = " \u25BE";

    private final List<Tab> tabs = new ArrayList<>();
    private OnSelectResultListener onSelectResultListener;
    private View.OnClickListener onTabClickListener;
    private boolean canShow = true;
    private boolean showArrow;
    private PopupWindow popup;

    public FilterTabView(Context context) {
        this(context, null);
    }

    public FilterTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    private static final class Tab {
        final TextView view;
        final List<BaseFilterBean> data;
        final int popupType;
        final int position;
        boolean arrow;
        String name;
        FilterResultBean result;

        Tab(TextView view, List<BaseFilterBean> data, int popupType, int position) {
            this.view = view;
            this.data = data == null ? new ArrayList<>() : data;
            this.popupType = popupType;
            this.position = position;
        }
    }

    public void addFilterItem(String tabName, List data, int popupType, int position) {
        addFilterItem(tabName, data, popupType, position, showArrow);
    }

    /** showArrow: the tab shows a down arrow after its name. */
    @SuppressWarnings("unchecked")
    public void addFilterItem(String tabName, List data, int popupType, int position, boolean showArrow) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = dp(10);
        view.setPadding(padding, padding, padding, padding);
        Tab tab = new Tab(view, data, popupType, position);
        tab.arrow = showArrow;
        view.setTag(position);
        view.setOnClickListener(v -> {
            if (onTabClickListener != null) {
                onTabClickListener.onClick(v);
            }
            if (canShow) {
                showPopup(tab);
            }
        });
        tabs.add(tab);
        addView(view, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        rename(tab, tabName);
    }

    /** Removes every tab. */
    public void removeViews() {
        dismiss();
        tabs.clear();
        removeAllViews();
    }

    @Override
    public void removeViews(int start, int count) {
        dismiss();
        for (int i = start + count - 1; i >= start; i--) {
            tabs.remove(i);
        }
        super.removeViews(start, count);
    }

    public void setTabName(int position, String name) {
        Tab tab = find(position);
        if (tab != null) {
            rename(tab, name);
        }
    }

    /** Renames the tab and marks the entry (id, type) as its current choice. */
    public void setTabName(int position, int itemId, String name, int childId) {
        Tab tab = find(position);
        if (tab == null) {
            return;
        }
        rename(tab, name);
        tab.result = result(tab, itemId, childId, name, null);
    }

    /** Renames the tab and marks the area chosen in it; the choice carries the entry's extra. */
    public void setTabName(int position, String groupExtra, String name, String childExtra) {
        Tab tab = find(position);
        if (tab == null) {
            return;
        }
        rename(tab, name);
        tab.result = result(tab, 0, 0, name, childExtra);
    }

    public void setArrowImage(boolean show) {
        showArrow = show;
        for (Tab tab : tabs) {
            tab.arrow = show;
            rename(tab, tab.name);
        }
    }

    /** Whether tapping a tab opens its popup (setClickFilter always does). */
    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    public boolean isCanShow() {
        return canShow;
    }

    /** Opens the popup of the tab at this position, as a tap would. */
    public void setClickFilter(int position) {
        Tab tab = find(position);
        if (tab != null) {
            showPopup(tab);
        }
    }

    public void setOnSelectResultListener(OnSelectResultListener listener) {
        onSelectResultListener = listener;
    }

    /** Called with the tab view (its tag is the tab's position) on every tab tap. */
    public void setOnTabClickListener(View.OnClickListener listener) {
        onTabClickListener = listener;
    }

    private Tab find(int position) {
        for (Tab tab : tabs) {
            if (tab.position == position) {
                return tab;
            }
        }
        return null;
    }

    private void rename(Tab tab, String name) {
        tab.name = name;
        tab.view.setText(tab.arrow ? name + ARROW : name);
    }

    private void showPopup(Tab tab) {
        dismiss();
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(VERTICAL);
        if (tab.popupType == POPUP_MUL_SELECT) {
            fillMultiSelect(tab, list);
        } else {
            fillList(tab, tab.data, list);
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(list);
        popup = new PopupWindow(scroll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(this);
    }

    private void dismiss() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    @SuppressWarnings("unchecked")
    private void fillList(Tab tab, List<BaseFilterBean> entries, LinearLayout list) {
        list.removeAllViews();
        for (BaseFilterBean entry : entries) {
            TextView row = row(entry.getItemName(), entry.getSelecteStatus() == 1);
            row.setOnClickListener(v -> {
                List<BaseFilterBean> children = entry.getChildList();
                if (children != null && !children.isEmpty()) {
                    fillList(tab, children, list);
                    return;
                }
                for (BaseFilterBean other : entries) {
                    other.setSelecteStatus(other == entry ? 1 : 0);
                }
                rename(tab, entry.getItemName());
                choose(tab, result(tab, entry.getId(), entry.getType(), entry.getItemName(), entry.getExtra()));
            });
            list.addView(row);
        }
    }

    @SuppressWarnings("unchecked")
    private void fillMultiSelect(Tab tab, LinearLayout list) {
        for (BaseFilterBean group : tab.data) {
            list.addView(row(group.getSortTitle(), false));
            List<BaseFilterBean> options = group.getChildList();
            if (options == null) {
                continue;
            }
            for (BaseFilterBean option : options) {
                TextView row = row("  " + option.getItemName(), option.getSelecteStatus() == 1);
                row.setOnClickListener(v -> {
                    boolean chosen = option.getSelecteStatus() != 1;
                    if (chosen && !group.isCanMulSelect()) {
                        for (BaseFilterBean other : options) {
                            other.setSelecteStatus(0);
                        }
                    }
                    option.setSelecteStatus(chosen ? 1 : 0);
                    showPopup(tab);
                });
                list.addView(row);
            }
        }
        Button confirm = new Button(getContext());
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            FilterResultBean result = result(tab, 0, 0, tab.name, null);
            for (BaseFilterBean group : tab.data) {
                List<BaseFilterBean> options = group.getChildList();
                for (BaseFilterBean option : options == null ? new ArrayList<BaseFilterBean>() : options) {
                    if (option.getSelecteStatus() == 1) {
                        result.selectList.add(new FilterResultBean.MulTypeBean(group.getSortKey(),
                                option.getId(), option.getItemName(), option.getExtra()));
                    }
                }
            }
            choose(tab, result);
        });
        list.addView(confirm);
    }

    private FilterResultBean result(Tab tab, int itemId, int childId, String name, String extra) {
        FilterResultBean result = new FilterResultBean();
        result.popupIndex = tab.position;
        result.itemId = itemId;
        result.childId = childId;
        result.name = name;
        result.extra = extra;
        return result;
    }

    private void choose(Tab tab, FilterResultBean result) {
        dismiss();
        tab.result = result;
        if (onSelectResultListener == null) {
            return;
        }
        onSelectResultListener.onSelectResult(result);
        List<FilterResultBean> all = new ArrayList<>();
        for (Tab each : tabs) {
            if (each.result != null) {
                all.add(each.result);
            }
        }
        onSelectResultListener.onSelectResultList(all);
    }

    private TextView row(String text, boolean checked) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.setTextColor(checked ? 0xFFE64340 : 0xFF333333);
        int padding = dp(12);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
