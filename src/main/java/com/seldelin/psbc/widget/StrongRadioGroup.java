/*
 * LinearLayout that coordinates RadioButtons among its children, including buttons nested inside
 * child ViewGroups. The hierarchy listener gives each added button an id and the shared
 * RadioCheckedListener. When a button is checked, that listener unchecks the previously checked id
 * and records the new one; addView does the same for buttons added already checked. The checking
 * flag is raised around each uncheck the group makes itself, so the resulting callback is not
 * taken as a new selection. Each recorded change is reported through OnRadioCheckedListener.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class StrongRadioGroup extends LinearLayout {

    /**
     * -1 means nothing is recorded; otherwise this is the id last passed to setCheckedId.
     */
    private int checkedId = -1;
    /**
     * True only while the group itself calls setChecked, so RadioCheckedListener ignores the
     * callbacks this causes.
     */
    private boolean checking = false;
    private StrongRadioGroup.OnRadioCheckedListener checkedChangeListener;
    private StrongRadioGroup.HierarchyChangeDelegate hierarchyListener;
    private CompoundButton.OnCheckedChangeListener childCheckListener;


    public StrongRadioGroup(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        init();
    }

    public StrongRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.childCheckListener = new StrongRadioGroup.RadioCheckedListener();
        this.hierarchyListener = new StrongRadioGroup.HierarchyChangeDelegate();
        // Uses the superclass setter because this class's own setOnHierarchyChangeListener only
        // stores a delegate. This call installs the internal listener that forwards to that
        // delegate.
        super.setOnHierarchyChangeListener(hierarchyListener);

    }

    private void setButtonChecked(int checkId, boolean checked) {
        // findViewById searches all descendants, so a button nested in a child ViewGroup is found
        // by its id.
        View child = findViewById(checkId);
        if (child != null && child instanceof RadioButton) {
            ((RadioButton) child).setChecked(checked);
        }
    }

    private void setCheckedId(int checkedId) {
        this.checkedId = checkedId;
        if (this.checkedChangeListener != null) {
            this.checkedChangeListener.onCheckedChanged2(this, checkedId);
        }

    }

    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof RadioButton) {
            RadioButton radioButton = (RadioButton) child;
            // A button added already checked takes over the selection. For example, adding a
            // checked C while A is checked unchecks A and records C. When several checked buttons
            // are inflated, the last one added wins.
            if (radioButton.isChecked()) {
                this.checking = true;
                if (this.checkedId != -1) {
                    this.setButtonChecked(this.checkedId, false);
                }
                this.checking = false;
                this.setCheckedId(radioButton.getId());
            }
        } else if (child instanceof ViewGroup) {
            // A ViewGroup without any RadioButton inside is added without touching the selection.
            RadioButton radioButton = findRadioButton((ViewGroup) child);
            // Only the last RadioButton inside the added ViewGroup is considered, since that is
            // the one findRadioButton returns.
            if (radioButton != null && radioButton.isChecked()) {
                this.checking = true;
                if (this.checkedId != -1) {
                    this.setButtonChecked(this.checkedId, false);
                }
                this.checking = false;
                this.setCheckedId(radioButton.getId());
            }

        }
        // The selection is settled before the child is attached. Attaching then triggers the
        // hierarchy listener, which wires the child's check listener.
        super.addView(child, index, params);
    }

    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other class fail this check, and ViewGroup converts them through
        // generateLayoutParams before attaching the child.
        return p instanceof StrongRadioGroup.LayoutParams;
    }

    /**
     * Returns the last RadioButton found in p, searching nested ViewGroups too, or null if there is
     * none.
     */
    public RadioButton findRadioButton(ViewGroup p) {


        RadioButton radioButton = null;
        for (int i = 0; i < p.getChildCount(); i++) {
            if (p.getChildAt(i) instanceof RadioButton) {
                radioButton = (RadioButton) p.getChildAt(i);
            } else if (p.getChildAt(i) instanceof ViewGroup) {
                RadioButton nested = findRadioButton((ViewGroup) p.getChildAt(i));
                if (nested != null) {
                    radioButton = nested;
                }
            }
        }
        return radioButton;
    }

    public int getCheckedRadioButtonId() {
        return this.checkedId;
    }

    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new StrongRadioGroup.LayoutParams(this.getContext(), attrs);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // checkedId is already set here when a child was added checked during inflation. The
        // button is re-checked under the guard and the listener is notified once more.
        if (this.checkedId != -1) {
            this.checking = true;
            this.setButtonChecked(this.checkedId, true);
            this.checking = false;
            this.setCheckedId(this.checkedId);
        }

    }

    public void setOnCheckedChangeListener(StrongRadioGroup.OnRadioCheckedListener listener) {
        this.checkedChangeListener = listener;
    }

    /**
     * Stores the caller's listener as a delegate instead of replacing the internal one, which
     * keeps the radio wiring in place. The delegate is called after the group's own handling.
     */
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        this.hierarchyListener.delegate = listener;
    }

    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new StrongRadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public interface OnRadioCheckedListener {
        void onCheckedChanged2(StrongRadioGroup group, int radioButtonId);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        /**
         * A missing layout_width or layout_height falls back to WRAP_CONTENT instead of
         * failing.
         */
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            if (a.hasValue(widthAttr)) {
                this.width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                this.width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                this.height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                this.height = WRAP_CONTENT;
            }

        }
    }

    private class RadioCheckedListener implements CompoundButton.OnCheckedChangeListener {
        private RadioCheckedListener() {
        }

        @SensorsDataInstrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // A check change made by the group itself arrives with checking true and is only
            // tracked, so unchecking the old button does not recurse into a new selection.
            if (!StrongRadioGroup.this.checking) {
                StrongRadioGroup.this.checking = true;
                // Example: A is checked and the user taps B. B's callback unchecks A under the
                // guard, A's callback is ignored, and checkedId becomes B.
                if (StrongRadioGroup.this.checkedId != -1) {
                    StrongRadioGroup.this.setButtonChecked(StrongRadioGroup.this.checkedId, false);
                }

                StrongRadioGroup.this.checking = false;
                int id = buttonView.getId();
                StrongRadioGroup.this.setCheckedId(id);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);

            }else{
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        }
    }

    private class HierarchyChangeDelegate implements ViewGroup.OnHierarchyChangeListener {
        private ViewGroup.OnHierarchyChangeListener delegate;

        private HierarchyChangeDelegate() {
        }

        public void onChildViewAdded(View parent, View child) {
            if (parent == StrongRadioGroup.this && child instanceof RadioButton) {
                int id = child.getId();
                // -1 is View.NO_ID. A button without an id gets its hash code as its id, so
                // setButtonChecked can find it again.
                if (id == -1) {
                    id = child.hashCode();
                    child.setId(id);
                }
                ((RadioButton) child).setOnCheckedChangeListener(StrongRadioGroup.this.childCheckListener);
            } else if (parent == StrongRadioGroup.this && child instanceof ViewGroup) {
                // As in addView, a ViewGroup without any RadioButton inside is skipped.
                RadioButton radioButton = StrongRadioGroup.this.findRadioButton((ViewGroup) child);
                // Only the last button in the nested group receives the check listener.
                if (radioButton != null) {
                    int id = radioButton.getId();
                    if (id == -1) {
                        id = radioButton.hashCode();
                        radioButton.setId(id);
                    }
                    radioButton.setOnCheckedChangeListener(StrongRadioGroup.this.childCheckListener);
                }
            }

            // The caller's listener sees every added child, radio or not, after the group's
            // wiring.
            if (this.delegate != null) {
                this.delegate.onChildViewAdded(parent, child);
            }

        }

        public void onChildViewRemoved(View parent, View child) {
            // A removed button loses the group's listener, so its later changes no longer affect
            // the selection. checkedId itself is left unchanged.
            if (parent == StrongRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
            } else if (parent == StrongRadioGroup.this && child instanceof ViewGroup) {
                RadioButton radioButton = StrongRadioGroup.this.findRadioButton((ViewGroup) child);
                if (radioButton != null) {
                    radioButton.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
                }
            }

            if (this.delegate != null) {
                this.delegate.onChildViewRemoved(parent, child);
            }

        }
    }
}
