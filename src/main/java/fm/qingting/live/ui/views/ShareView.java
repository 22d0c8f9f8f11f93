/*
 * An overlay view that inflates a panel of share buttons, placed at the bottom or the centre by a
 * styled attribute, and hides itself when the overlay is tapped or after a share button is
 * handled. show stores a Program and makes the view visible, and hide sets it to GONE.
 */
package fm.qingting.live.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import fm.qingting.live.R;
import fm.qingting.live.api.model.Program;
import fm.qingting.live.util.AppUtils;

public class ShareView extends FrameLayout implements View.OnClickListener {
    private int layoutMode = 0;
    private Program listener;

    public ShareView(Context context) {
        super(context);
        init(null, 0);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.ShareView, defStyle, 0);
        try {
            // Index 0 of the ShareView styleable; 0, the default when unset, places the panel at
            // bottom centre, and any other value centres it.
            layoutMode = a.getInt(0, 0);
        } finally {
            // Recycling in finally returns the TypedArray even if reading it throws.
            a.recycle();
        }

        // Passing false for attachToRoot makes inflate return the LinearLayout itself, so its
        // gravity can be set before addView.
        LinearLayout ll = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_share, this, false);
        if (layoutMode == 0) ll.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        else ll.setGravity(Gravity.CENTER);

        // Being clickable lets taps on the overlay reach onClick, which hides it.
        setClickable(true);
        setOnClickListener(this);
        addView(ll);
        // setElevation exists only from API level 21.
        if (AppUtils.hasApiLevel(21)) {
            setElevation(getResources().getDimension(R.dimen.elevation_view_top_most));
        }

        // Lookups run after addView, so these buttons must sit inside view_share; missing ids are
        // skipped by the null check.
        bindShareButton(R.id.btn_social_pyq);
        bindShareButton(R.id.btn_social_wechat);
    }

    @Override
    public void onClick(View v) {
        if (getVisibility() == VISIBLE) {
            hide();
        }
    }

    public void show(Program listener) {
        this.listener = listener;
        setVisibility(VISIBLE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void hide() {
        setVisibility(GONE);
    }

    // Subscribes to click events of the child view with the given id
    private void bindShareButton(int rId) {
        View v = AppUtils.findView(this, rId);
        if (v != null) {
            com.b.a.b.a_2.a(v).c(aVoid -> handleShareClick(rId, aVoid));
        }
    }

    private void handleShareClick(int rId, Void aVoid) {
        performShare(rId);
    }

    private void performShare(int rId) {
        if (listener != null) switch (rId) {
            default:
                break;
        }
        // Hiding runs whether or not a listener is set.
        hide();
    }
}
