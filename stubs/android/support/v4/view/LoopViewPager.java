// Stand-in for the vendor SDK's looping ViewPager. The module's adapters do the looping themselves
// (a very large count and position % size), so a plain ViewPager serves.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class LoopViewPager extends ViewPager {

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
