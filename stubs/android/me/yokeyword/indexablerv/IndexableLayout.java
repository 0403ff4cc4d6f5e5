// Replacement of IndexableRecyclerView (not served): a list grouped under letter titles, with a letter bar on the right that jumps to a letter.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The library keeps the current group's title pinned at the top while the list scrolls. Here title
 * rows are plain rows that scroll away with the list.
 */
public class IndexableLayout extends FrameLayout {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;
    private final RecyclerView recyclerView;
    private final LinearLayout indexBar;
    private final TextView overlay;
    private boolean overlayEnabled;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        indexBar.setGravity(Gravity.CENTER);
        addView(indexBar, new LayoutParams(dp(24), LayoutParams.MATCH_PARENT, Gravity.END));
        overlay = new TextView(context);
        overlay.setTextSize(36);
        overlay.setTextColor(0xFFFFFFFF);
        overlay.setGravity(Gravity.CENTER);
        overlay.setVisibility(GONE);
        addView(overlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
        indexBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onIndexTouch(event);
                return true;
            }
        });
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(final IndexableAdapter<T> adapter) {
        final RecyclerView.Adapter<RecyclerView.ViewHolder> rows = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                return adapter.getItems().get(position).data == null ? TYPE_TITLE : TYPE_CONTENT;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == TYPE_TITLE) {
                    return adapter.onCreateTitleViewHolder(parent);
                }
                final RecyclerView.ViewHolder holder = adapter.onCreateContentViewHolder(parent);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION && adapter.getOnItemContentClickListener() != null) {
                            EntityWrapper<T> item = adapter.getItems().get(position);
                            adapter.getOnItemContentClickListener().onItemClick(v, item.originalPosition, position, item.data);
                        }
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                EntityWrapper<T> item = adapter.getItems().get(position);
                if (item.data == null) {
                    adapter.onBindTitleViewHolder(holder, item.index);
                } else {
                    adapter.onBindContentViewHolder(holder, item.data);
                }
            }

            @Override
            public int getItemCount() {
                return adapter.getItems().size();
            }
        };
        adapter.setOnChanged(new Runnable() {
            @Override
            public void run() {
                rows.notifyDataSetChanged();
                fillIndexBar(adapter.getItems());
            }
        });
        recyclerView.setAdapter(rows);
        fillIndexBar(adapter.getItems());
    }

    /** The letter shown big in the middle while the letter bar is touched, on a circle of this colour. */
    public void setOverlayStyle_MaterialDesign(int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        overlay.setBackground(circle);
        overlayEnabled = true;
    }

    /** One letter per title row, remembering the row to jump to in its tag. */
    private void fillIndexBar(List<? extends EntityWrapper<?>> items) {
        indexBar.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).data == null) {
                TextView letter = new TextView(getContext());
                letter.setText(items.get(i).index);
                letter.setTextSize(12);
                letter.setGravity(Gravity.CENTER);
                letter.setTag(i);
                indexBar.addView(letter);
            }
        }
    }

    private void onIndexTouch(MotionEvent event) {
        int count = indexBar.getChildCount();
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || count == 0) {
            overlay.setVisibility(GONE);
            return;
        }
        View first = indexBar.getChildAt(0);
        int i = (int) ((event.getY() - first.getTop()) / Math.max(1, first.getHeight()));
        TextView letter = (TextView) indexBar.getChildAt(Math.max(0, Math.min(count - 1, i)));
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset((Integer) letter.getTag(), 0);
        } else if (lm != null) {
            lm.scrollToPosition((Integer) letter.getTag());
        }
        if (overlayEnabled) {
            overlay.setText(letter.getText());
            overlay.setVisibility(VISIBLE);
        }
    }
}
