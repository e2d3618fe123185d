/*
 * Builds the filter bar from parallel lists. setDropDownMenu adds one tab and one panel per index,
 * records each panel's type_key in keys, and inserts the content view underneath. Tabs, panels and
 * keys share indices, so panel(i) and tabs.getChildAt(i) must stay in step with keys.get(i). The
 * field open holds the index of the visible panel or -1. switchTab and closeMenu are the only
 * places that change it, and select reports a choice after closing the menu.
 */
package com.fendatec.zhongpuchefang.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.models.CarsEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The cars tab's filter bar over its list: a row of tabs, each opening its panel over the content
 * under a dimming mask. A panel is a list of choices (type_value a String[], type_position the row
 * marked first) or a given view. A chosen row is shown on its tab and reported to the listener;
 * the price panel (type_key 3) also takes a custom range, reported as row 99 with "min-max". The
 * brand tab (type_key 2) and the custom tab (type_key 4) open no panel: they post CarsEvent with
 * their key, and the cars tab opens the brand picker or the custom booking.
 */
public class DropDownMenu extends LinearLayout {
    /**
     * Position reported to the listener for a custom price range instead of a row index.
     */
    public static final int CUSTOM_POSITION = 99;

    public interface OnDefultMenuSelectListener {
        void onSelectDefaultMenu(int index, int pos, String clickstr);
    }

    private LinearLayout tabs;
    private FrameLayout panels;
    private View mask;
    /**
     * type_key of each tab, by tab index; switchTab and listPanel look keys up by that index.
     */
    private List<Integer> keys = new ArrayList<>();
    /**
     * Index of the visible panel, or -1 when none is shown.
     */
    private int open = -1;
    private OnDefultMenuSelectListener listener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.drop_down_menu, this);
        tabs = (LinearLayout) findViewById(R.id.ll_drop_tabs);
        panels = (FrameLayout) findViewById(R.id.fl_drop_panels);
        mask = findViewById(R.id.v_drop_mask);
        // Tapping the dimmed area outside a panel closes it without reporting a selection.
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
    }

    /** The price panel's type_key. */
    protected int priceKey() {
        // Subclasses override this and event to move the price panel and the posting tabs.
        return 3;
    }

    /** What a tab of this key posts instead of opening its panel, or null. */
    protected Object event(int key) {
        return key == 2 || key == 4 ? new CarsEvent(String.valueOf(key)) : null;
    }

    public void setDropDownMenu(List<String> tabTexts, List<HashMap<String, Object>> panelData, View content) {
        ((FrameLayout) findViewById(R.id.fl_drop_content)).addView(content, 0);
        // Each tabTexts entry needs a panelData entry at the same index; with fewer,
        // panelData.get(i) throws.
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = (TextView) inflate(getContext(), R.layout.drop_down_tab, null);
            tab.setText(tabTexts.get(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchTab(index);
                }
            });
            // Equal weights give every tab the same width; tabs are added in order, so child i is
            // tab i.
            tabs.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            HashMap<String, Object> data = panelData.get(i);
            // Recorded before listPanel runs, because listPanel reads keys.get(index) to decide on
            // the price footer.
            keys.add((Integer) data.get("type_key"));
            Object value = data.get("type_value");
            // A View value is used as the panel unchanged; anything else is cast to String[], and
            // type_position may be absent (null).
            View panel = value instanceof View ? (View) value : listPanel(index, (String[]) value, (Integer) data.get("type_position"));
            panel.setVisibility(GONE);
            // Panels are added in tab order and start hidden, so panels.getChildAt(i) is tab i's
            // panel.
            panels.addView(panel);
        }
    }

    private ListView listPanel(final int index, final String[] rows, Integer position) {
        ListView list = (ListView) inflate(getContext(), R.layout.drop_down_list, null);
        if (keys.get(index) == priceKey()) {
            // The footer goes in before setAdapter, as older ListView versions require. Passing
            // isSelectable false keeps it from acting as a clickable row.
            list.addFooterView(pricePanel(index), null, false);
        }
        list.setAdapter(new ArrayAdapter<>(getContext(), R.layout.drop_down_row, rows));
        if (position != null) {
            // Marks the type_position row checked when the panel is first built.
            list.setItemChecked(position, true);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The footer comes after the rows and is not selectable, so pos indexes rows
                // directly.
                select(index, pos, rows[pos]);
            }
        });
        return list;
    }

    private View pricePanel(final int index) {
        final View view = inflate(getContext(), R.layout.drop_down_price, null);
        view.findViewById(R.id.btn_drop_price).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String min = ((TextView) view.findViewById(R.id.et_drop_min)).getText().toString().trim();
                String max = ((TextView) view.findViewById(R.id.et_drop_max)).getText().toString().trim();
                // Both bounds must be filled; with either empty the tap does nothing. For example,
                // min 10 and max 20 report (index, 99, "10-20"). The text is not checked to be
                // numeric.
                if (!min.isEmpty() && !max.isEmpty()) {
                    ((ListView) panel(index)).clearChoices();
                    select(index, CUSTOM_POSITION, min + "-" + max);
                }
            }
        });
        return view;
    }

    private void select(int index, int pos, String text) {
        // Shows the text on the tab and closes the menu before the listener runs, so the listener
        // sees the menu closed.
        setTabText(index, text);
        closeMenu();
        if (listener != null) {
            listener.onSelectDefaultMenu(index, pos, text);
        }
    }

    private void switchTab(int index) {
        // A non-null event means this tab posts it instead of opening a panel.
        Object event = event(keys.get(index));
        // Read before closeMenu resets open, so tapping the open tab again only closes it.
        boolean wasOpen = open == index;
        // Closing first keeps at most one panel visible at a time.
        closeMenu();
        if (event != null) {
            EventBus.getDefault().post(event);
        } else if (!wasOpen) {
            open = index;
            panel(index).setVisibility(VISIBLE);
            panels.setVisibility(VISIBLE);
            mask.setVisibility(VISIBLE);
            ((TextView) tabs.getChildAt(index)).setTextColor(ContextCompat.getColor(getContext(), R.color.title_color));
        }
    }

    protected View panel(int index) {
        return panels.getChildAt(index);
    }

    public void setTabText(int index, String text) {
        ((TextView) tabs.getChildAt(index)).setText(text);
    }

    public void closeMenu() {
        // With nothing open, only the container and the mask are hidden.
        if (open >= 0) {
            panel(open).setVisibility(GONE);
            ((TextView) tabs.getChildAt(open)).setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
            open = -1;
        }
        panels.setVisibility(GONE);
        mask.setVisibility(GONE);
    }

    public boolean isShowing() {
        return open >= 0;
    }

    /**
     * Holds a single listener; a later call replaces it.
     */
    public void addMenuSelectListener(OnDefultMenuSelectListener listener) {
        this.listener = listener;
    }
}
