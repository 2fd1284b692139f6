/* Stand-in for co.ceryle SegmentedButtonGroup (not served by the registry): a row of child views, one of them selected. */
package co.ceryle.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {
    private int position;

    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> setPosition(indexOfChild(v)));
        child.setSelected(indexOfChild(child) == position);
    }

    public int getPosition() {
        return position;
    }

    /** Selects the segment at this index (its child view). */
    public void setPosition(int position) {
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == position);
    }
}
