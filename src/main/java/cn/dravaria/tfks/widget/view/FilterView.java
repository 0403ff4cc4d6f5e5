/*
 * The view keeps no selection of its own. The selected flag lives on the beans of the dictionary
 * passed to setFilterData, and the tab texts, the choice colours and the listener calls are all
 * read from those beans. A single LinearLayout holds the choices of whichever tab shownPosition
 * names, with -1 meaning none, and it is rebuilt from scratch each time it opens. A tab's
 * position, 0 to 3, picks both its list in listOf and the bean type its listener receives.
 */
package cn.dravaria.tfks.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.bean.QueryBookFilterDicBean;
import cn.dravaria.tfks.bean.QueryBookFilterDicBean.DataBean;

import java.util.List;

/**
 * The book filter of the resource library: a row of four tabs (grade, subject, kind of book,
 * version), each showing its current choice. A tap on a tab goes to the OnFilterClickListener;
 * show(position) then opens that tab's choices below the row (or closes them if open). Picking a
 * choice marks it selected, closes the list and hands the bean to that tab's listener. A choice
 * without a name (the head entry the screen adds) stands for "全部".
 */
public class FilterView extends LinearLayout {

    /**
     * These names replace the kind tab's title through loadView and are indexed by the screen's
     * type.
     */
    private static final String[] KINDS = {"教材", "绘本", "教辅"};
    /**
     * Titles are kept per instance and can change, since loadView rewrites index 2. showTabs falls
     * back to them when no named choice is selected.
     */
    private final String[] titles = {"年级", "科目", "类型", "版本"};
    private final TextView[] tabs = new TextView[titles.length];
    private final LinearLayout choices;
    private QueryBookFilterDicBean filterData;
    /**
     * This is the tab whose choices are open, or -1. show compares against it to toggle, and
     * setFilterData reopens that tab with the new data.
     */
    private int shownPosition = -1;
    private OnFilterClickListener onFilterClickListener;
    private OnItemCategoryClick onItemCategoryClick;
    private OnItemFilterClickListener onItemFilterClickListener;
    private OnItemSortClickListener onItemSortClickListener;
    private OnItemVisionClickListener onItemVisionClickListener;

    /**
     * Builds a row of four tabs with equal weight (width 0, weight 1) above the hidden choices
     * panel. A tab's click only reports its position, and opening the panel is left to the
     * listener calling show.
     */
    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LinearLayout tabRow = new LinearLayout(context);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so that each click listener keeps its own tab index.
            final int position = i;
            tabs[i] = newText(context);
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFilterClickListener != null) {
                        onFilterClickListener.onFilterClick(position);
                    }
                }
            });
            tabRow.addView(tabs[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        choices = new LinearLayout(context);
        choices.setOrientation(VERTICAL);
        choices.setVisibility(GONE);
        addView(choices, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // No data has arrived yet, so listOf returns null and every tab shows its plain title.
        showTabs();
    }

    /**
     * Tabs and choices share this style. The 12 dp padding is converted to pixels, for example 36
     * px at density 3.
     */
    private TextView newText(Context context) {
        TextView text = new TextView(context);
        text.setTextSize(14);
        text.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        return text;
    }

    /** Names the kind tab after the kind of book the screen lists (0 教材, 1 绘本, 2 教辅). */
    public void loadView(int type) {
        // A type outside the three kinds leaves the current title unchanged, but the tabs are
        // still refreshed.
        if (type >= 0 && type < KINDS.length) {
            titles[2] = KINDS[type];
        }
        showTabs();
    }

    /**
     * Replaces the dictionary and refreshes the tabs. An open panel is rebuilt so that it lists
     * the new beans and their selection, because its click handlers hold the list they were built
     * from.
     */
    public void setFilterData(Context context, QueryBookFilterDicBean filterData) {
        this.filterData = filterData;
        showTabs();
        if (shownPosition >= 0) {
            showChoices(shownPosition);
        }
    }

    /** Opens the choices of the tab at position, or closes them when they are open already. */
    public void show(int position) {
        // Tapping the open tab again closes the panel. Any other position replaces the panel's
        // contents, including a different tab while one is open.
        if (position == shownPosition) {
            shownPosition = -1;
            choices.setVisibility(GONE);
            return;
        }
        shownPosition = position;
        showChoices(position);
    }

    /**
     * Creates one TextView for each bean in the tab's list. The click handlers capture the list
     * read here, so later data needs a rebuild. With no data the panel still opens, but empty.
     */
    private void showChoices(final int position) {
        choices.removeAllViews();
        final List<?> list = listOf(position);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                final int index = i;
                TextView choice = newText(getContext());
                choice.setGravity(Gravity.START);
                // A null name marks the head entry, shown as 全部. The selected bean is drawn blue
                // and the rest in the main text colour.
                choice.setText(nameOf(list.get(i)) == null ? "全部" : nameOf(list.get(i)));
                choice.setTextColor(getResources().getColor(isSelected(list.get(i)) ? R.color.blue : R.color.text_main));
                choice.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(position, list, index);
                    }
                });
                choices.addView(choice);
            }
        }
        choices.setVisibility(VISIBLE);
    }

    /**
     * Makes the picked bean the only selected one in its list, closes the panel and refreshes the
     * tab text. It then passes the bean, cast to the type that matches position, to that tab's
     * listener. For example, picking index 2 under tab 1 clears the other subjects, shows that
     * subject's name on the tab and calls onItemFilterClick. The selection changes even when no
     * listener is set.
     */
    private void select(int position, List<?> list, int index) {
        for (int i = 0; i < list.size(); i++) {
            setSelected(list.get(i), i == index);
        }
        // The panel closes before any listener runs, so a listener that loads new data through
        // setFilterData finds no open panel to rebuild.
        shownPosition = -1;
        choices.setVisibility(GONE);
        showTabs();
        Object bean = list.get(index);
        if (position == 0 && onItemCategoryClick != null) {
            onItemCategoryClick.OnItemCategoryClick((DataBean.GradesBean) bean);
        } else if (position == 1 && onItemFilterClickListener != null) {
            onItemFilterClickListener.onItemFilterClick((DataBean.SubjectsBean) bean);
        } else if (position == 2 && onItemSortClickListener != null) {
            onItemSortClickListener.onItemSortClick((DataBean.BookTypesBean) bean);
        } else if (position == 3 && onItemVisionClickListener != null) {
            onItemVisionClickListener.onOnItemVisionClick((DataBean.PublishersBean) bean);
        }
    }

    /** Each tab shows the name of its selected choice, or its title. */
    private void showTabs() {
        for (int i = 0; i < tabs.length; i++) {
            String text = titles[i];
            List<?> list = listOf(i);
            if (list != null) {
                // Every item is checked, so if several are flagged the last named one wins. A
                // selected head entry without a name leaves the title, for example 年级.
                for (Object item : list) {
                    if (isSelected(item) && nameOf(item) != null) {
                        text = nameOf(item);
                    }
                }
            }
            tabs[i].setText(text);
        }
    }

    /**
     * Maps a tab position to its dictionary list, and any position above 2 falls to the
     * publishers. A missing dictionary or data gives null, which every caller treats as having no
     * choices.
     */
    private List<?> listOf(int position) {
        DataBean data = filterData == null ? null : filterData.getData();
        if (data == null) {
            return null;
        }
        switch (position) {
            case 0:
                return data.getGrades();
            case 1:
                return data.getSubjects();
            case 2:
                return data.getBookTypes();
            default:
                return data.getPublishers();
        }
    }

    /**
     * Dispatches on the bean type because the four lists share no common type. Anything that is
     * not one of the first three types is read as a publisher.
     */
    private static String nameOf(Object item) {
        if (item instanceof DataBean.GradesBean) {
            return ((DataBean.GradesBean) item).getGradeName();
        } else if (item instanceof DataBean.SubjectsBean) {
            return ((DataBean.SubjectsBean) item).getSubjectName();
        } else if (item instanceof DataBean.BookTypesBean) {
            return ((DataBean.BookTypesBean) item).getBookTypeName();
        }
        return ((DataBean.PublishersBean) item).getVersionName();
    }

    /**
     * Uses the same type dispatch as nameOf and reads the flag that the bean carries.
     */
    private static boolean isSelected(Object item) {
        if (item instanceof DataBean.GradesBean) {
            return ((DataBean.GradesBean) item).isSelected();
        } else if (item instanceof DataBean.SubjectsBean) {
            return ((DataBean.SubjectsBean) item).isSelected();
        } else if (item instanceof DataBean.BookTypesBean) {
            return ((DataBean.BookTypesBean) item).isSelected();
        }
        return ((DataBean.PublishersBean) item).isSelected();
    }

    /**
     * Writes the flag onto the bean itself, so the choice stays in the dictionary object until
     * setFilterData replaces it.
     */
    private static void setSelected(Object item, boolean selected) {
        if (item instanceof DataBean.GradesBean) {
            ((DataBean.GradesBean) item).setSelected(selected);
        } else if (item instanceof DataBean.SubjectsBean) {
            ((DataBean.SubjectsBean) item).setSelected(selected);
        } else if (item instanceof DataBean.BookTypesBean) {
            ((DataBean.BookTypesBean) item).setSelected(selected);
        } else {
            ((DataBean.PublishersBean) item).setSelected(selected);
        }
    }

    /**
     * Each event has a single listener slot. Setting another listener replaces the old one, and
     * null silences that event.
     */
    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    public void setOnItemCategoryClick(OnItemCategoryClick onItemCategoryClick) {
        this.onItemCategoryClick = onItemCategoryClick;
    }

    public void setOnItemFilterClickListener(OnItemFilterClickListener onItemFilterClickListener) {
        this.onItemFilterClickListener = onItemFilterClickListener;
    }

    public void setOnItemSortClickListener(OnItemSortClickListener onItemSortClickListener) {
        this.onItemSortClickListener = onItemSortClickListener;
    }

    public void setOnItemVisionClickListener(OnItemVisionClickListener onItemVisionClickListener) {
        this.onItemVisionClickListener = onItemVisionClickListener;
    }

    /**
     * Receives only the tapped tab's position. To open that tab's choices, the listener calls show
     * with it.
     */
    public interface OnFilterClickListener {
        void onFilterClick(int position);
    }

    /** The grade picked. */
    public interface OnItemCategoryClick {
        void OnItemCategoryClick(DataBean.GradesBean bean);
    }

    /** The subject picked. */
    public interface OnItemFilterClickListener {
        void onItemFilterClick(DataBean.SubjectsBean bean);
    }

    /** The kind of book picked. */
    public interface OnItemSortClickListener {
        void onItemSortClick(DataBean.BookTypesBean bean);
    }

    /** The version (publisher) picked. */
    public interface OnItemVisionClickListener {
        void onOnItemVisionClick(DataBean.PublishersBean bean);
    }
}
