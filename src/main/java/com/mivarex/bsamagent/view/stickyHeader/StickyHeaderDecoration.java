/*
 * Lays out rows of a RecyclerView under section headers taken from an adapter that is a
 * SectionIndexer. getItemOffsets leaves a header-high gap above each row that starts a section and
 * a divider gap below rows before the last. onDrawOver paints the headers into those gaps and pins
 * the topmost visible row's header at the top. isSectionStart is the test both use. With any other
 * adapter no header space is reserved and nothing is drawn, but dividers are still added.
 */
package com.mivarex.bsamagent.view.stickyHeader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.SectionIndexer;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Section headers ("A", "B" ...) above the first row of each section of a SectionIndexer adapter,
 * the current one kept at the top, and a divider of the given height between rows.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private final int headerHeight;
    private final int dividerHeight;
    private final int itemCount;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickyHeaderDecoration(Context context, int dividerHeight, int itemCount) {
        float density = context.getResources().getDisplayMetrics().density;
        this.headerHeight = (int) (28 * density);
        this.dividerHeight = dividerHeight;
        this.itemCount = itemCount;
        background.setColor(Color.parseColor("#F5F5F5"));
        text.setColor(Color.parseColor("#80000000"));
        text.setTextSize(13 * density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int top = isSectionStart(parent, position) ? headerHeight : 0;
        // Positions 0 to itemCount - 2 get a divider, where itemCount is the value passed to the
        // constructor; NO_POSITION (-1) gets none.
        int bottom = position >= 0 && position < itemCount - 1 ? dividerHeight : 0;
        outRect.set(0, top, 0, bottom);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof SectionIndexer)) return;
        SectionIndexer indexer = (SectionIndexer) parent.getAdapter();
        Object[] sections = indexer.getSections();
        // Bottom edge of the pinned header. A later section header is drawn only if its row's top
        // lies below this, so the two do not overlap.
        int stickyBottom = headerHeight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            String title = String.valueOf(sections[indexer.getSectionForPosition(position)]);
            // The first child is the topmost visible row; its section title is pinned even when
            // that row is not the section's first.
            if (i == 0) {
                int bottom = headerHeight;
                // When the next row starts a new section and this row's bottom is above
                // headerHeight, the pinned header rides up with the row. With an 84 px header and
                // a row bottom of 50, it is drawn from -34 to 50.
                if (isSectionStart(parent, position + 1) && child.getBottom() < headerHeight) {
                    bottom = child.getBottom();
                }
                draw(c, parent, title, bottom);
                stickyBottom = bottom;
            } else if (isSectionStart(parent, position) && child.getTop() > stickyBottom) {
                draw(c, parent, title, child.getTop());
            }
        }
    }

    private void draw(Canvas c, RecyclerView parent, String title, int bottom) {
        c.drawRect(parent.getPaddingLeft(), bottom - headerHeight, parent.getWidth() - parent.getPaddingRight(), bottom, background);
        // Text is indented by half a header height, with its baseline a third of a header height
        // above the bottom.
        c.drawText(title, parent.getPaddingLeft() + headerHeight / 2f, bottom - headerHeight / 3f, text);
    }

    private boolean isSectionStart(RecyclerView parent, int position) {
        if (position < 0 || !(parent.getAdapter() instanceof SectionIndexer)) return false;
        if (position == 0) return true;
        SectionIndexer indexer = (SectionIndexer) parent.getAdapter();
        return indexer.getSectionForPosition(position) != indexer.getSectionForPosition(position - 1);
    }
}
