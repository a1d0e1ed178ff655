// Stand-in for com.github.nisrulz:stackedhorizontalprogressbar (not served here): a horizontal progress
// bar showing progress over secondary progress, which is what the platform's horizontal style draws.
package github.nisrulz.stackedhorizontalprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class StackedHorizontalProgressBar extends ProgressBar {
    public StackedHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
