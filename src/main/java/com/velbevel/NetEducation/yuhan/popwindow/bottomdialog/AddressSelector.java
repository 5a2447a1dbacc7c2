/*
 * Builds a four-level region picker from one flat table of entries parsed from JSON, looking up
 * each level's entries by parent_id when its parent is picked. levelItems holds the list for each
 * level, selected and positions hold the pick for each level, and tabIndex says which level the
 * single ListView and its adapter show. A row tap either fills the next level and moves to it, or,
 * when nothing lies below, reports the picks to the listeners. A tab tap only switches the shown
 * level. Levels below a new pick are cleared, so no stale deeper choice survives.
 */
package com.velbevel.NetEducation.yuhan.popwindow.bottomdialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.utils.AssetsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Region picker view: four tabs (province, city, county, street) over one list. Picking an entry
 * opens the next level; when an entry has no children, or the street is picked, the choice is
 * reported. The regions come from assets/cn_region.json.
 */
public class AddressSelector implements AdapterView.OnItemClickListener {

    /**
     * Told when the close icon is tapped; the selector itself closes nothing and leaves that to
     * the listener.
     */
    public interface OnDialogCloseListener {
        void dialogclose();
    }

    /**
     * Receives the row index of the pick within each level's list, with -1 for each level not
     * reached.
     */
    public interface onSelectorAreaPositionListener {
        void selectorAreaPosition(int provincePosition, int cityPosition, int districtPosition, int streetPosition);
    }

    /**
     * Sizes tabs, selected and levelItems; the positions initializer lists four -1 values by hand
     * and must stay in step with it.
     */
    private static final int LEVELS = 4;

    private final Context context;
    private final View view;
    private final TextView[] tabs = new TextView[LEVELS];
    private final View indicator;
    private final ListView listView;
    private final RegionAdapter adapter = new RegionAdapter();

    /**
     * The whole flat table. If parsing gives null it stays empty, so the first level has no
     * entries and the list shows no rows.
     */
    private List<ProvinceCityCountyTownBean> regions = new ArrayList<>();
    /**
     * One list per level, created in the constructor. A level's list stays empty until its parent
     * is picked, and an empty list both hides that level's tab and makes showLevel ignore it.
     */
    private final List<List<ProvinceCityCountyTownBean>> levelItems = new ArrayList<>();
    /**
     * The picked entry for each level, null where nothing is picked yet or a pick higher up
     * cleared it.
     */
    private final ProvinceCityCountyTownBean[] selected = new ProvinceCityCountyTownBean[LEVELS];
    /**
     * Row index of each level's pick, -1 for none. It is used to scroll back to the pick and to
     * colour its row.
     */
    private final int[] positions = {-1, -1, -1, -1};
    /**
     * The level the list shows; every adapter call reads it, so changing it without
     * notifyDataSetChanged leaves stale rows on screen.
     */
    private int tabIndex = 0;

    private int selectedColor;
    private int unSelectedColor;

    private OnAddressSelectedListener listener;
    private OnDialogCloseListener dialogCloseListener;
    private onSelectorAreaPositionListener selectorAreaPositionListener;

    public AddressSelector(Context context) {
        this.context = context;
        // Colours for the current tab and the picked row versus all others; the setters below
        // replace them.
        selectedColor = context.getResources().getColor(R.color.blue_37A0FC);
        unSelectedColor = context.getResources().getColor(R.color.text1);
        view = LayoutInflater.from(context).inflate(R.layout.layout_address_selector, null);
        tabs[0] = view.findViewById(R.id.textViewProvince);
        tabs[1] = view.findViewById(R.id.textViewCity);
        tabs[2] = view.findViewById(R.id.textViewCounty);
        tabs[3] = view.findViewById(R.id.textViewStreet);
        indicator = view.findViewById(R.id.indicator);
        listView = view.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Creates the four level lists before any tab can be tapped. Each click handler captures
        // its own level through the final copy of i.
        for (int i = 0; i < LEVELS; i++) {
            levelItems.add(new ArrayList<ProvinceCityCountyTownBean>());
            final int level = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(level);
                }
            });
        }
        view.findViewById(R.id.iv_colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCloseListener != null) {
                    dialogCloseListener.dialogclose();
                }
            }
        });
        // Reads the region table from the asset and parses it into a list of entries.
        List<ProvinceCityCountyTownBean> all = new Gson().fromJson(AssetsUtil.getJsonFile("cn_region.json", context),
                new TypeToken<List<ProvinceCityCountyTownBean>>() {
                }.getType());
        if (all != null) {
            regions = all;
        }
        // Provinces are the entries whose parent_id is "0". They must be loaded before
        // showLevel(0), which returns at once on an empty list.
        levelItems.get(0).addAll(childrenOf("0"));
        showLevel(0);
    }

    public View getView() {
        return view;
    }

    /**
     * Scans the whole table on every call and keeps table order. Entries with a null parent_id
     * never match. An id with no children gives an empty list, which onItemClick takes as the end
     * of the path.
     */
    private List<ProvinceCityCountyTownBean> childrenOf(String parentId) {
        List<ProvinceCityCountyTownBean> children = new ArrayList<>();
        for (ProvinceCityCountyTownBean region : regions) {
            if (parentId.equals(region.parent_id)) {
                children.add(region);
            }
        }
        return children;
    }

    /**
     * A level with no entries is ignored, so tapping a tab of a level not yet reached does
     * nothing. Otherwise the adapter redraws that level and the list scrolls back to its earlier
     * pick, if any.
     */
    private void showLevel(int level) {
        if (levelItems.get(level).isEmpty()) {
            return;
        }
        tabIndex = level;
        adapter.notifyDataSetChanged();
        if (positions[level] >= 0) {
            listView.setSelection(positions[level]);
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < LEVELS; i++) {
            TextView tab = tabs[i];
            // Shows the picked name, or the placeholder text until the level has a pick.
            tab.setText(selected[i] != null ? selected[i].name : "请选择");
            tab.setVisibility(levelItems.get(i).isEmpty() ? View.GONE : View.VISIBLE);
            tab.setTextColor(i == tabIndex ? selectedColor : unSelectedColor);
        }
        final TextView current = tabs[tabIndex];
        // Sizes and moves the indicator in a posted runnable, because the tab's width and left
        // edge may not be measured yet, as on the first call from the constructor.
        current.post(new Runnable() {
            @Override
            public void run() {
                // The cast requires the indicator's parent in the layout to be a LinearLayout; any
                // other parent type throws ClassCastException.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
                params.width = current.getWidth();
                indicator.setLayoutParams(params);
                indicator.setTranslationX(current.getLeft());
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // position indexes the list of the level on show, the same list the adapter draws rows
        // from.
        ProvinceCityCountyTownBean region = levelItems.get(tabIndex).get(position);
        selected[tabIndex] = region;
        positions[tabIndex] = position;
        // Clears every deeper level. Picking a different city, for example, drops the old county
        // and street along with their lists and tabs.
        for (int i = tabIndex + 1; i < LEVELS; i++) {
            selected[i] = null;
            positions[i] = -1;
            levelItems.get(i).clear();
        }
        // At the street level nothing lies below, so the children list is made empty without a
        // lookup.
        List<ProvinceCityCountyTownBean> children = tabIndex + 1 < LEVELS
                ? childrenOf(region.id) : new ArrayList<ProvinceCityCountyTownBean>();
        // No children ends the pick. The list redraws to colour the picked row, the tabs update,
        // and both listeners get the picks, with null or -1 for the deeper levels. Example: a
        // province with no cities at row 5 reports (province, null, null, null) and positions (5,
        // -1, -1, -1). The list stays on the current level.
        if (children.isEmpty()) {
            adapter.notifyDataSetChanged();
            updateTabs();
            if (listener != null) {
                listener.onAddressSelected(selected[0], selected[1], selected[2], selected[3]);
            }
            if (selectorAreaPositionListener != null) {
                selectorAreaPositionListener.selectorAreaPosition(positions[0], positions[1], positions[2], positions[3]);
            }
        } else {
            // Fills the next level and shows it, which also moves tabIndex down one level.
            levelItems.get(tabIndex + 1).addAll(children);
            showLevel(tabIndex + 1);
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        this.dialogCloseListener = listener;
    }

    public void setSelectorAreaPositionListener(onSelectorAreaPositionListener listener) {
        this.selectorAreaPositionListener = listener;
    }

    /**
     * Applies to the tabs only; list rows keep the size from their layout.
     */
    public void setTextSize(float size) {
        for (TextView tab : tabs) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setIndicatorBackgroundColor(int colorRes) {
        indicator.setBackgroundColor(context.getResources().getColor(colorRes));
    }

    /**
     * Redraws the tabs and the rows at once, so the new colour shows without waiting for a tap.
     */
    public void setTextSelectedColor(int colorRes) {
        selectedColor = context.getResources().getColor(colorRes);
        updateTabs();
        adapter.notifyDataSetChanged();
    }

    public void setTextUnSelectedColor(int colorRes) {
        unSelectedColor = context.getResources().getColor(colorRes);
        updateTabs();
        adapter.notifyDataSetChanged();
    }

    private class RegionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Guards against a count request between setAdapter and the loop that creates the
            // level lists.
            return levelItems.isEmpty() ? 0 : levelItems.get(tabIndex).size();
        }

        @Override
        public ProvinceCityCountyTownBean getItem(int position) {
            return levelItems.get(tabIndex).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so the text and colour below are set on every call, not only when a
            // row is inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_area_selector, parent, false);
            }
            TextView textView = convertView.findViewById(R.id.textView);
            textView.setText(getItem(position).name);
            // Only the picked row of the level on show takes the selected colour.
            textView.setTextColor(position == positions[tabIndex] ? selectedColor : unSelectedColor);
            return convertView;
        }
    }
}
