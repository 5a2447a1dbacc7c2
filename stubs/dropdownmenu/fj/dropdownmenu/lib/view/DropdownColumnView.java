// Stand-in for the dropdown menu library's DropdownColumnView (fj.dropdownmenu.lib): the list (or
// parent and child lists) that opens under its button. Choosing an entry sets the button's text,
// closes the column and tells the screen's listener.
package fj.dropdownmenu.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import fj.dropdownmenu.lib.concat.DropdownI;
import fj.dropdownmenu.lib.pojo.DropdownItemObject;

public class DropdownColumnView extends LinearLayout {
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_SELECTED = 0xFF37A0FC;
    private static final int BG_SELECTED = 0xFFF2F2F2;
    private static WeakReference<DropdownColumnView> open = new WeakReference<>(null);

    private final ScrollView firstPane;
    private final ScrollView secondPane;
    private final LinearLayout firstList;
    private final LinearLayout secondList;
    private DropdownI.SingleRow singleRow;
    private DropdownI.DoubleRow doubleRow;
    private List<DropdownItemObject> singleItems = new ArrayList<>();
    private List<DropdownItemObject> doubleItems = new ArrayList<>();
    private int singleSelected;
    private int doubleSelected;
    private int parentShown;
    private DropdownButton button;
    private View mask;

    public DropdownColumnView(Context context) {
        this(context, null);
    }

    public DropdownColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xFFFFFFFF);
        firstList = new LinearLayout(context);
        firstList.setOrientation(VERTICAL);
        secondList = new LinearLayout(context);
        secondList.setOrientation(VERTICAL);
        firstPane = pane(firstList);
        secondPane = pane(secondList);
        firstPane.setVisibility(GONE);
        secondPane.setVisibility(GONE);
    }

    private ScrollView pane(LinearLayout list) {
        ScrollView pane = new ScrollView(getContext());
        pane.addView(list, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(pane, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return pane;
    }

    public DropdownColumnView setSingleRow(DropdownI.SingleRow singleRow) {
        this.singleRow = singleRow;
        this.doubleRow = null;
        return this;
    }

    public DropdownColumnView setDoubleRow(DropdownI.DoubleRow doubleRow) {
        this.doubleRow = doubleRow;
        this.singleRow = null;
        return this;
    }

    /** The first list, with the id of the entry chosen at the start (an id no entry has: none). */
    public DropdownColumnView setSingleRowList(List<DropdownItemObject> items, int selectedId) {
        singleItems = items;
        singleSelected = selectedId;
        parentShown = selectedId;
        return this;
    }

    public DropdownColumnView setDoubleRowList(List<DropdownItemObject> items, int selectedId) {
        doubleItems = items;
        doubleSelected = selectedId;
        return this;
    }

    public DropdownColumnView setButton(DropdownButton button) {
        this.button = button;
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen()) {
                    close();
                } else {
                    openColumn();
                }
            }
        });
        return this;
    }

    public void setMask(View mask) {
        this.mask = mask;
    }

    /** Builds the rows and puts the chosen entry's text on the button; the column stays closed. */
    public void show() {
        DropdownItemObject selected = find(singleItems, singleSelected);
        if (doubleRow != null) {
            DropdownItemObject child = findChild(parentShown, doubleSelected);
            if (child != null) {
                selected = child;
            }
        }
        if (button != null && selected != null) {
            button.setText(selected.text);
        }
        fillLists();
    }

    public boolean isOpen() {
        return firstPane.getVisibility() == VISIBLE;
    }

    public static void closeOpen() {
        DropdownColumnView column = open.get();
        if (column != null) {
            column.close();
        }
    }

    private void openColumn() {
        closeOpen();
        fillLists();
        firstPane.setVisibility(VISIBLE);
        secondPane.setVisibility(doubleRow != null ? VISIBLE : GONE);
        open = new WeakReference<>(this);
        if (mask != null) {
            mask.setVisibility(VISIBLE);
        }
        if (button != null) {
            button.setChecked(true);
        }
    }

    public void close() {
        firstPane.setVisibility(GONE);
        secondPane.setVisibility(GONE);
        if (open.get() == this) {
            open = new WeakReference<>(null);
            if (mask != null) {
                mask.setVisibility(GONE);
            }
        }
        if (button != null) {
            button.setChecked(false);
        }
    }

    private void fillLists() {
        firstList.removeAllViews();
        for (final DropdownItemObject item : singleItems) {
            boolean chosen = doubleRow != null ? item.id == parentShown : item.id == singleSelected;
            firstList.addView(row(item, chosen, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFirstChosen(item);
                }
            }));
        }
        secondList.removeAllViews();
        if (doubleRow == null) {
            return;
        }
        for (final DropdownItemObject item : doubleItems) {
            if (item.parentId != parentShown) {
                continue;
            }
            boolean chosen = item.parentId == singleSelected && item.id == doubleSelected;
            secondList.addView(row(item, chosen, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSecondChosen(item);
                }
            }));
        }
    }

    private void onFirstChosen(DropdownItemObject item) {
        if (doubleRow == null) {
            singleSelected = item.id;
            choose(item);
            if (singleRow != null) {
                singleRow.onSingleChanged(item);
            }
            return;
        }
        parentShown = item.id;
        if (!hasChildren(item.id)) {
            singleSelected = item.id;
            choose(item);
        } else {
            fillLists();
        }
        doubleRow.onDoubleSingleChanged(item);
    }

    private void onSecondChosen(DropdownItemObject item) {
        singleSelected = item.parentId;
        doubleSelected = item.id;
        choose(item);
        doubleRow.onDoubleChanged(item);
    }

    private void choose(DropdownItemObject item) {
        if (button != null) {
            button.setText(item.text);
        }
        fillLists();
        close();
    }

    private boolean hasChildren(int parentId) {
        for (DropdownItemObject item : doubleItems) {
            if (item.parentId == parentId) {
                return true;
            }
        }
        return false;
    }

    private DropdownItemObject findChild(int parentId, int id) {
        for (DropdownItemObject item : doubleItems) {
            if (item.parentId == parentId && item.id == id) {
                return item;
            }
        }
        return null;
    }

    private static DropdownItemObject find(List<DropdownItemObject> items, int id) {
        for (DropdownItemObject item : items) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    private TextView row(DropdownItemObject item, boolean chosen, OnClickListener onClick) {
        TextView row = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setText(item.text);
        row.setTextColor(chosen ? COLOR_SELECTED : COLOR_TEXT);
        row.setBackgroundColor(chosen ? BG_SELECTED : 0);
        row.setOnClickListener(onClick);
        return row;
    }
}
