/*
 * Wraps a two-button RadioGroup inflated from a layout. The initial selection and button texts
 * come from XML attributes. The checked button's text is black and the other's white, and every
 * checked change is reported as LEFT or RIGHT to an optional listener.
 */
package fm.qingting.live.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import fm.qingting.live.R;

/**
 * 圆角按钮组
 */

public class RoundRadioGroup extends FrameLayout implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup group;
    private RadioButton leftButton;
    private RadioButton rightButton;
    private OnSelectionListener listener;

    public RoundRadioGroup(Context context) {
        super(context);
        init(null);
    }

    public RoundRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RoundRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_round_radio_group, this);

        group = (RadioGroup) findViewById(R.id.content);
        leftButton = (RadioButton) findViewById(R.id.rb_left);
        rightButton = (RadioButton) findViewById(R.id.rb_right);

        // Set before the setChecked calls below, so those calls also run onCheckedChanged. The
        // listener is still null then, so only the colours update.
        group.setOnCheckedChangeListener(this);


        // Without attrs, no button is checked by this code.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RoundRadioGroup, 0, 0);
            try {
                // Attributes are read by index in the styleable array. A selection of 0 checks
                // left; any other value checks right.
                int defaultSelection = typedArray.getInt(0, 0);
                String leftButtonText = typedArray.getString(1);
                String rightButtonText = typedArray.getString(2);
                if (defaultSelection == 0) {
                    leftButton.setChecked(true);
                } else {
                    rightButton.setChecked(true);
                }
                leftButton.setText(leftButtonText);
                rightButton.setText(rightButtonText);
            } finally {
                typedArray.recycle();
            }
        }

        // Also needed when attrs is null, since no checked change then fires.
        updateTextColors();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (listener != null) {
            // Any id other than rb_left maps to RIGHT, including -1 when the group is cleared.
            Selection selection = checkedId == R.id.rb_left ? Selection.LEFT : Selection.RIGHT;
            listener.onSelectionChanged(selection);
        }
        updateTextColors();
    }

    /**
     * Replaces any earlier listener; null stops reporting.
     */
    public void setOnCheckedChangeListener(OnSelectionListener listener) {
        this.listener = listener;
    }

    private void updateTextColors() {
        leftButton.setTextColor(leftButton.isChecked() ? Color.BLACK : Color.WHITE);
        rightButton.setTextColor(rightButton.isChecked() ? Color.BLACK : Color.WHITE);
    }

    public Selection getCurrentSelection() {
        // Returns RIGHT when neither button is checked.
        return leftButton.isChecked() ? Selection.LEFT : Selection.RIGHT;
    }

    public enum Selection {
        LEFT, RIGHT
    }

    public interface OnSelectionListener {
        void onSelectionChanged(Selection selection);
    }
}
